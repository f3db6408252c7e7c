/*
 * Lives only for the camera round trip. onCreate starts the system capture intent with a
 * FileProvider URI for a fixed file, and onActivityResult decodes that file into the static bitmap
 * and finishes. Each capture writes over the same camera.jpg, and the photo travels through the
 * static field instead of the result Intent.
 */
package com.talrinex.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.talrinex.controller.Constants;

import java.io.File;

/**
 * Takes one photo with the device's camera app, full size into the app's pictures folder, and
 * hands it to the caller in {@link #bitmap} with RESULT_OK. No photo finishes with
 * RESULT_CANCELED and bitmap null.
 */
public class CameraActivity extends AppCompatActivity {
    /** The photo just taken; callers read it in onActivityResult. */
    public static Bitmap bitmap;
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg");
        // After a re-creation the camera app is already open.
        if (savedInstanceState == null) {
            // Cleared first, so a caller never reads the photo from an earlier run.
            bitmap = null;
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, Constants.providerAuthority, photoFile));
                // The camera app writes through the content URI, so it needs write permission on
                // it.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
            } catch (Exception e) {
                // If there is no camera app, or the provider authority does not cover the file,
                // control ends here; finishing without setResult gives the caller RESULT_CANCELED.
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            // A file that cannot be decoded is reported as a cancel, so RESULT_OK always comes
            // with a non-null bitmap.
            setResult(bitmap != null ? RESULT_OK : RESULT_CANCELED);
        }
        finish();
    }
}
