/*
 * Wraps Glide's request manager so every builder it hands out is a GlideRequest and every chained
 * call keeps returning GlideRequests. The as method is the one place builders are created. The
 * type-specific entry points (asBitmap, asGif, asDrawable, asFile, and the load and download
 * overloads) call the base implementation, which in Glide routes through as, so the casts on their
 * results hold. Default options pass through setRequestOptions, which stores them as GlideOptions.
 */
package com.talrinex.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the typed builder from the manager's own glide and context fields, with this
        // manager as owner, so any request started from it is tracked here.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The base method updates the defaults and returns this same manager, so the cast only
        // restores the subclass type for further chaining.
        return ((GlideRequests) super.applyDefaultRequestOptions(requestOptions));
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces rather than merges the defaults; in Glide this goes through setRequestOptions,
        // so the stored copy ends up as GlideOptions.
        return ((GlideRequests) super.setDefaultRequestOptions(requestOptions));
    }

    @NonNull
    @Override
    public synchronized GlideRequests clearOnStop() {
        return ((GlideRequests) super.clearOnStop());
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return ((GlideRequests) super.addDefaultRequestListener(listener));
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Base asBitmap calls as(Bitmap.class) and then applies decode options, so the object is
        // the GlideRequest built above and the raw cast is sound.
        return ((GlideRequest) super.asBitmap());
    }

    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return ((GlideRequest) super.asGif());
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return ((GlideRequest) super.asDrawable());
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Like the other load overloads, this goes through asDrawable and then load on that
        // builder, so the result keeps the GlideRequest type; a null model is accepted.
        return ((GlideRequest) super.load(bitmap));
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return ((GlideRequest) super.load(drawable));
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return ((GlideRequest) super.load(string));
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return ((GlideRequest) super.load(uri));
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return ((GlideRequest) super.load(file));
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return ((GlideRequest) super.load(resourceId));
    }

    @Deprecated
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return ((GlideRequest) super.load(url));
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return ((GlideRequest) super.load(model));
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return ((GlideRequest) super.load(model));
    }

    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        // downloadOnly and download build File requests that fetch the source into Glide's disk
        // cache instead of decoding it.
        return ((GlideRequest) super.downloadOnly());
    }

    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return ((GlideRequest) super.download(model));
    }

    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return ((GlideRequest) super.asFile());
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the GlideOptions type are stored as they are; any other
        // RequestOptions is copied into a fresh GlideOptions with apply, so options held by this
        // manager keep that type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions((RequestOptions) toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
