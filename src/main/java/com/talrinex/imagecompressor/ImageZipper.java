package com.talrinex.imagecompressor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload: the longer side is brought down to at most MAX_SIDE pixels and
 * the picture is written again as a JPEG of quality QUALITY in the app's cache.
 */
public class ImageZipper {

    private static final int MAX_SIDE = 816;
    private static final int QUALITY = 80;

    private final Context context;

    public ImageZipper(Activity activity) {
        this.context = activity;
    }

    /** Returns cache/images/<name>.jpg; throws when the file is not a picture. */
    public File compressToFile(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Decoding at a power-of-two fraction first keeps a large photo out of memory.
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + imageFile);
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        String name = imageFile.getName();
        int dot = name.lastIndexOf('.');
        File outFile = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return outFile;
    }
}
