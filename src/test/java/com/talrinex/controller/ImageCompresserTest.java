/*
 * Writes a 1600×1200 photo of random pixels as a quality-95 JPEG and passes it through
 * ImageCompresser. The result must be smaller on disk, still decode as a JPEG, and be narrower
 * than the source.
 */
package com.talrinex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** Photos are shrunk before upload (questions, profile picture, offline queue). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompresserTest {

    @Test
    public void writesASmallerJpegThatDecodes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        int[] pixels = new int[1600 * 1200];
        // Random pixels keep the source JPEG large, and seed 1 makes it the same file on every
        // run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // 0xFF000000 sets full alpha; nextInt(0xFFFFFF) fills the colour bits.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        File zipped = new ImageCompresser(activity).compressToFile(photo);

        assertTrue(zipped.length() < photo.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, giving the type and size without decoding
        // pixels; the class requests native graphics so real decoding happens.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(zipped.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(options.outWidth > 0 && options.outWidth < 1600);
    }
}
