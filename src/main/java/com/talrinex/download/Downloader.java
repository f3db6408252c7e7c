/*
 * Uses the system DownloadManager, so the transfer continues outside the app and ends with a
 * notification.
 */
package com.talrinex.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.talrinex.R;

/**
 * Saves a file from the web into the public Downloads folder under the given name, where the
 * screens look for it before downloading again.
 */
public class Downloader {

    /**
     * Only queues the download with DownloadManager and says so in a snackbar on the given view.
     */
    public static void downloadFile(Activity activity, String url, String fileName, View view) {
        try {
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            downloadManager.enqueue(request);
            // Shown right after the request is queued, before any data arrives, so it reports that
            // the download started, not that it finished.
            Snackbar.make(view, activity.getString(R.string.devices_downloading, fileName), Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure, such as a URL that is not http or https, is printed and swallowed: the
            // caller gets no signal and no snackbar appears.
            e.printStackTrace();
        }
    }
}
