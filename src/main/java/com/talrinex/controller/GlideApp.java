/*
 * Static typed front for Glide.with. Each overload passes its argument to Glide unchanged and
 * casts the RequestManager to GlideRequests, so the choice of Context, Activity or
 * FragmentActivity only decides which lifecycle Glide ties the requests to. The private
 * constructor prevents instances.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for the app's typed Glide API, written by hand in place of the one Glide's
 * annotation processor would generate. Glide builds every RequestManager through the factory in
 * com.bumptech.glide.GeneratedAppGlideModuleImpl, so the managers it returns are GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
