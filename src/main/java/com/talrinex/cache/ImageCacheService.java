package com.talrinex.cache;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the image at the "image_url" extra on its worker thread and stores it in the disk cache
 * that ImageDownloaderAsyncTask.imageCachingProcess checks, opened with the same arguments and
 * keyed by the URL.
 */
public class ImageCacheService extends IntentService {

    public ImageCacheService() {
        super("ImageCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String imageUrl = intent.getStringExtra("image_url");
        try (InputStream in = new URL(imageUrl).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                try (DiskLruCacheHelper cacheHelper = new DiskLruCacheHelper(this, imageUrl, 1, 1, 10 * 1024 * 1024)) {
                    cacheHelper.put(imageUrl, bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
