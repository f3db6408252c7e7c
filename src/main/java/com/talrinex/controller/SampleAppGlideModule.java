/*
 * Registers app-wide Glide settings: default request options applied to every load, and an OkHttp
 * client with 20-second read and connect timeouts for URL fetches.
 */
package com.talrinex.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.talrinex.R;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class SampleAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The options built by requestOptions become the defaults that each request starts from.
        builder.setDefaultRequestOptions(requestOptions(context));
    }

    @Override
    public void registerComponents(
            Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20,TimeUnit.SECONDS)
                .build();
        // Replaces Glide's default loader for GlideUrl models, so URL images are fetched through
        // this OkHttp client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }


    private static RequestOptions requestOptions(Context context) {
        RequestOptions requestOptions = new RequestOptions();

        // The same placeholder shows while loading and on error; DATA caches the fetched source
        // bytes on disk rather than decoded results, and no transformation or animation is
        // applied.
        return requestOptions.dontAnimate()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .dontTransform()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .encodeQuality(100)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_ARGB_8888).skipMemoryCache(false);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Stops Glide from scanning the manifest for older module declarations.
        return false;
    }
}
