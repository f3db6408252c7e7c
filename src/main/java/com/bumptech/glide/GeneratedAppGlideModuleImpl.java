/*
 * Every setup hook Glide calls is forwarded unchanged to one SampleAppGlideModule made in the
 * constructor, so the options, components and manifest choice all come from that one object. Only
 * the request-manager factory adds code of its own.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.talrinex.controller.GlideRequests;
import com.talrinex.controller.SampleAppGlideModule;

/**
 * Written by hand in place of the class Glide's annotation processor generates for the app's
 * module (no processor runs in this build). Glide looks this class up by name when it starts, so
 * SampleAppGlideModule's options and components apply to every request, and every RequestManager
 * it creates is a GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The one module instance that every forwarded hook calls, so the builder options and the
     * registry additions come from the same object.
     */
    private final SampleAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SampleAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module decides whether Glide also reads modules declared in the manifest;
        // nothing is decided here.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each build returns a GlideRequests made from the same four arguments a plain
        // RequestManager takes, so every manager the retriever hands out is of that type.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
