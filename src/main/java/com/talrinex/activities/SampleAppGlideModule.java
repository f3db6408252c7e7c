/*
 * Configures the app's Glide instance through an annotated AppGlideModule. applyOptions installs
 * default request options that every Glide load inherits unless it overrides them.
 * registerComponents replaces Glide's network loader, so every GlideUrl is fetched through an
 * OkHttp client with 20-second connect and read timeouts. Manifest parsing is off, so this module
 * is the only source of Glide configuration.
 */
package com.talrinex.activities;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.talrinex.R;

import org.jetbrains.annotations.NotNull;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@com.bumptech.glide.annotation.GlideModule
public class SampleAppGlideModule  extends AppGlideModule {

    /**
     * The same drawable serves as placeholder and error image; DiskCacheStrategy.DATA caches only
     * the fetched source bytes, not transformed results, and ARGB_8888 decodes at full colour
     * depth.
     */
    private static RequestOptions requestOptions(Context context) {
        return new RequestOptions()
                .dontAnimate()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.placeholderbg)
                .error(R.drawable.placeholderbg)
                .dontTransform()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .encodeQuality(100)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(false);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions requestOptions = requestOptions(context);
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void registerComponents(@NotNull Context context, @NotNull Glide glide, @NotNull Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Applies to connect and read only; the write timeout keeps OkHttp's default.
        long timeout = 20;
        TimeUnit timeunit = TimeUnit.SECONDS;
        builder.connectTimeout(timeout, timeunit);
        builder.readTimeout(timeout, timeunit);

        OkHttpClient client = new OkHttpClient(builder);
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(client);
        // replace removes the existing GlideUrl to InputStream loaders and registers this factory,
        // so every network image load goes through this client.
        glide.getRegistry().replace(GlideUrl.class, InputStream.class, factory);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from scanning AndroidManifest for other module declarations.
        return false;
    }
}
