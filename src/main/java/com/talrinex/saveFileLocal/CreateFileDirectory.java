/*
 * Creates folders under the public DCIM directory when they are absent and returns their paths;
 * files and images go under mainFolder, while audio goes directly under DCIM.
 */
package com.talrinex.saveFileLocal;

import android.os.Environment;

import java.io.File;

public class CreateFileDirectory {
    /**
     * Both fields are public and mutable, so changing them redirects the later create calls that
     * use them.
     */
    public static String mainFolder = "Rongo";
    public static File fileDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    public CreateFileDirectory() {

    }



    public static String createAudioDirectory() {
        File audioDirectory = new File(fileDirectoryPath, File.separator + "Organic_Audio");

        if (!audioDirectory.exists()) {
            // The mkdirs result is ignored, so the path is returned even if creation failed.
            audioDirectory.mkdirs();
        }
        return audioDirectory.getPath();
    }


    public static String createFileDirectory() {
        File directory = new File(fileDirectoryPath + File.separator + mainFolder, File.separator + "Files");

        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory.getPath();

    }

    public static String createImageDirectory() {
        File imageDirectory = new File(fileDirectoryPath + File.separator + mainFolder, File.separator + "Organic_Image");
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }
        return imageDirectory.getPath();

    }




}
