/*
 * Looks up media files by name in fixed folders under external storage: Pictures for images, Music
 * for audio and Download for video. The check methods return a boolean, while the get methods
 * return the absolute path or an empty string when nothing is there. Names are used as given,
 * except in getAdvisoryImagePath, which adds the Rongo subfolder and a .jpg extension, matching
 * where FileDownloader.imagesDownloader saves.
 */
package com.talrinex.saveFileLocal;

import android.os.Environment;

import java.io.File;

public class CheckGetLocalFile {

    public static boolean checkImageFile(String f) {
        String imagePath = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + f;
        File file = new File(imagePath);
        if (file.exists()) {
            return true;

        }
        return false;
    }

    public static boolean checkAudioFile(String f) {
        String audioPath = Environment.getExternalStorageDirectory().toString() + "/Music/" + f;
        File file = new File(audioPath);
        if (file.exists()) {
            // Size is computed in whole KiB by integer division: an 11263-byte file gives 10 and
            // fails the check, so only files of at least 11264 bytes count as present.
            long fileSize = file.length() / 1024;
            if (fileSize > 10) {
                return true;
            } else {
                // Files of 10 KiB or less are deleted here and then reported as absent by
                // returning false.
                file.delete();
                file.deleteOnExit();
            }
        }

        return false;
    }

    public static boolean checkVideoFile(String f) {
        String videoPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + f;
        File file = new File(videoPath);
        if (file.exists()) {
            long fileSize = file.length() / 1024;
            if (fileSize > 10) {
                return true;
            } else {
                file.delete();
                file.deleteOnExit();
            }
        }

        return false;
    }

    public static String getAudioPath(String f) {

        String audioPath = Environment.getExternalStorageDirectory().toString() + "/Music/" + f;
        File file = new File(audioPath);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // An empty string, not null, signals a missing file, so callers must test for it.
        return "";
    }

    public static String getImagePath(String f) {
        String imagePath = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + f;
        File file = new File(imagePath);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }

    public static String getAdvisoryImagePath(String f) {
        String imagePath = Environment.getExternalStorageDirectory().toString() + "/Pictures/Rongo/" + f + ".jpg";
        File file = new File(imagePath);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }


    public static String getVideoPath(String f) {
        String videoPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + f;
        File file = new File(videoPath);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }
}
