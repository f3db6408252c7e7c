/*
 * Decodes the source twice. The first pass reads only width and height, from which
 * Functions.calculateInSampleSize picks a sample size for 612 by 816; the second decodes at that
 * size. The result overwrites any earlier file of the same name in the images cache folder.
 */
package com.talrinex.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload: decoded at a sample size that fits 612x816, then written as a
 * JPEG at quality 80 under the app's cache folder "images", keeping the file name. The source
 * file is left as it is.
 */
public class ImageCompresser {

    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static final int QUALITY = 80;

    private final Context activity;

    public ImageCompresser(Context activity) {
        this.activity = activity;
    }

    public File compressToFile(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // The sample size divides each side; for example, a size of 2 turns a 2448 by 3264 photo
        // into 1224 by 1632.
        options.inSampleSize = Functions.calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + imageFile);
        }
        File folder = new File(activity.getCacheDir(), "images");
        folder.mkdirs();
        File compressed = new File(folder, imageFile.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        return compressed;
    }
}
