/*
 * Queues downloads with Android's DownloadManager, one method per media type. Each method builds a
 * request that allows Wi-Fi and mobile data but not roaming, shows a notification titled with the
 * file name, and sets a fixed destination and extension. The images and video methods skip the
 * request when the target file already exists, while the audio and hidden-folder image methods
 * always enqueue. Any exception is printed and swallowed, so callers learn nothing of a failure,
 * and the download id returned by enqueue is discarded.
 */
package com.talrinex.saveFileLocal;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.talrinex.views.Log;

import java.io.File;

public class FileDownloader {


    public static void audioFileDownloader(Context context, String filename, String url) {
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // The destination is Music/<filename>.mp3, the folder CheckGetLocalFile reads audio
            // from, so callers checking there must pass the name with .mp3 added.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(filename)
                    .setMimeType("audio/mp3")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, File.separator + filename + ".mp3");

            // enqueue returns at once, and the file appears only after the system finishes the
            // transfer.
            downloadManager.enqueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void imageFileDownloader(Context context, String filename, String url) {
        try {
            // The leading dot makes the folder hidden by Unix naming convention, and mkdirs
            // ensures it exists before the destination URI points into it.
            File folder = new File(Environment.getExternalStorageDirectory().getPath()+ "/.RongoImage/");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // Unlike the other methods, this one sets the destination as a file URI into that
            // folder rather than a public directory.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false).setTitle(filename)
                    .setMimeType("image/jpeg")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

                    .setDestinationUri(Uri.fromFile(new File(folder, filename + ".jpg")));

            downloadManager.enqueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void imagesDownloader(Context context, String filename, String url) {
        try {
            // This is the same path that getAdvisoryImagePath checks, so an image already on disk
            // is not fetched again.
            File targetFile = new File(Environment.getExternalStorageDirectory().getPath()+ "/Pictures/Rongo/" + filename + ".jpg");
            if (!targetFile.exists()) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(url);

                DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle(filename)
                        .setMimeType("image/jpeg")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + "Rongo/" + filename + ".jpg");

                downloadManager.enqueue(request);
                // The log line is written only when a request was actually queued.
                Log.v("filename1",filename+ " -- "+url+ " = "+targetFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void videoDownloader(Context context, String filename, String url) {
        try {
            // The existence check is on Download/<filename>.mp4; checkVideoFile and getVideoPath
            // use this folder but add no extension, so their callers must pass the full name.
            File targetFile = new File(Environment.getExternalStorageDirectory().getPath()+ "/Download/" + filename + ".mp4");
            if (!targetFile.exists()) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(url);

                DownloadManager.Request request = new DownloadManager.Request(downloadUri);



                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle(filename)
                        .setMimeType("video/mp4")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, File.separator + filename + ".mp4");

                downloadManager.enqueue(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
