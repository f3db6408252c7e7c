/*
 * Runs as a JobIntentService that reads the stored crop-area entries through
 * SharedPreferencesUtils and starts a Glide load for each entry's image. Callers start it through
 * enqueueWork with the fixed job ID. The service lifecycle runs onCreate, which opens the private
 * preferences, before onHandleWork processes the intent.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrinex.controller.GlideApp;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.controller.SharedPreferencesUtils;

import java.util.List;

public class CropImagesServices extends JobIntentService {

    /**
     * Every enqueueWork call for this service must pass this same ID, because JobIntentService
     * ties the ID to the service class.
     */
    public static final int JOB_ID = 101;
    public SharedPreferences sharedPreferences;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, CropImagesServices.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);

    }

    // Preloads the stored crop focus area images into the Glide cache.
    @Override
    public void onHandleWork(Intent intent) {
        List<CropAreaFocusedData> cropAreaArrayList;
        cropAreaArrayList = SharedPreferencesUtils.getCropArea(this, "SharedPreferences_CROP_FOCUSED_AREA");
        // A null or empty stored list means there is nothing to preload, so the method returns
        // without starting any load.
        if (cropAreaArrayList != null && cropAreaArrayList.size() > 0) {

            for (int i = 0; i < cropAreaArrayList.size(); i++) {
                // Calling submit() starts each load without a view target and without waiting for
                // it, so the loop queues every image and returns; the futures it returns are not
                // kept.
                GlideApp.with(this)
                        .load(cropAreaArrayList.get(i).getImage())
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks return false, so Glide keeps its default handling of
                            // failed and finished loads.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).submit();
            }
        }
    }


}
