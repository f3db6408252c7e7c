/*
 * Narrows the return types of the superclass's request-building methods so that callers receive
 * GlideRequests and GlideRequest objects without casting. Almost every override calls the same
 * method on super and casts the result. The exceptions are as(Class), which builds a new
 * GlideRequest itself, and setRequestOptions, which wraps options that are not already
 * GlideOptions. Each typed load(...) overload returns Object and forwards to a numbered load_N
 * method, which returns a GlideRequest<Drawable>.
 */
package com.talrinex.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import f.b.a.j_2;
import f.b.a.p.h_2;
import f.b.a.p.m_2;
import f.b.a.s.g_2;

import java.io.File;
import java.net.URL;

public class GlideRequests extends j_2 {
    /**
     * All four arguments go unchanged to the superclass constructor.
     */
    public GlideRequests(@NonNull f.b.a.c_2 glide, @NonNull h_2 lifecycle, @NonNull m_2 requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void setRequestOptions(@NonNull f.b.a.s.h_2 toSet) {
        // Options that are already a GlideOptions are stored as they are. Any other options object
        // is passed to apply on a fresh GlideOptions, and that result is what the superclass
        // receives.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(g_2<Object> listener) {
        // The cast succeeds only when the superclass returns an instance of this class. Otherwise
        // it throws ClassCastException at run time.
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    synchronized public GlideRequests applyDefaultRequestOptions(@NonNull f.b.a.s.h_2 options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the request directly from the inherited glide and context fields, with this
        // object as owner. Callers therefore get a GlideRequest for any resource class they ask
        // for.
        return new GlideRequest<>(this.glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // The same casting pattern serves asDrawable, asFile, asGif, download and downloadOnly.
        // Each one relies on the superclass handing back a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<f.b.a.o.q.g.c_2> asGif() {
        return (GlideRequest<f.b.a.o.q.g.c_2>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    synchronized public GlideRequests setDefaultRequestOptions(@NonNull f.b.a.s.h_2 options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @Nullable
    @Override
    public Object load(@Nullable Bitmap bitmap) {
        // Overloads map to numbered methods as follows: Bitmap to load_2, Drawable to load_3,
        // String to load_4, Uri to load_5, File to load_6, Integer to load_7, URL to load_8,
        // byte[] to load_9, and Object to load_10.
        return load_2(bitmap);
    }

    @Nullable
    @Override
    public Object load(@Nullable Drawable drawable) {
        return load_3(drawable);
    }

    @Nullable
    @Override
    public Object load(@Nullable Uri uri) {
        return load_5(uri);
    }

    @Nullable
    @Override
    public Object load(@Nullable File file) {
        return load_6(file);
    }

    @Nullable
    @Override
    public Object load(@DrawableRes @RawRes Integer resourceId) {
        // A boxed Integer is accepted, so a null resource id passes through to load_7 unchanged.
        return load_7(resourceId);
    }

    @Nullable
    @Override
    public Object load(@Nullable Object model) {
        // Java overload resolution picks this overload only when the argument's static type
        // matches none of the more specific overloads.
        return load_10(model);
    }

    @Nullable
    @Override
    public Object load(@Nullable String string) {
        return load_4(string);
    }

    @Deprecated
    @Nullable
    @Override
    public Object load(@Nullable URL url) {
        // Kept deprecated to match the deprecated load_8 it forwards to.
        return load_8(url);
    }

    @Nullable
    @Override
    public Object load(@Nullable byte[] model) {
        return load_9(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_2(@Nullable Bitmap bitmap) {
        // Each load_N method casts the superclass result to GlideRequest<Drawable>. Every model
        // type above therefore yields a Drawable request unless the caller changes the type
        // afterwards.
        return (GlideRequest<Drawable>) super.load_2(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_3(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load_3(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_4(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load_4(string);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_5(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load_5(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_6(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load_6(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_7(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load_7(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> load_8(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load_8(url);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_9(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load_9(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load_10(@Nullable Object model) {
        // Catch-all for models of any other type. The cast has the same requirement as the other
        // load_N methods.
        return (GlideRequest<Drawable>) super.load_10(model);
    }
}
