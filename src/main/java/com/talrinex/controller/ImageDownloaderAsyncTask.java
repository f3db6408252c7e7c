/*
 * Reads the advisory JSON from the app's assets on a background thread and queues each referenced
 * image for download into a Rongo folder under the public Pictures directory, skipping files
 * already there. doInBackground joins a base path from each advisory entry with an image name and
 * passes the result to setUrlImageLocalStorage, which names the file from the selected crop and
 * language. Two static helpers also work alone: imageCachingProcess asks ImageCacheService to
 * cache a URL missing from the disk cache, and cancelAllDownloads removes the download manager's
 * entries.
 */
package com.talrinex.controller;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.talrinex.cache.DiskLruCacheHelper;
import com.talrinex.cache.ImageCacheService;
import com.talrinex.views.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageDownloaderAsyncTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "TrustAsyncTask";

    public ImageDownloaderAsyncTask() {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Any failure, from a malformed document to a missing weekly_advisory array, lands in the
     * outer catch, so the task always returns null.
     */
    @Override
    protected String doInBackground(Void... results) {
        try {
            String response = null;
            // Read the advisory data from the assets
            try {
                // A read failure is only logged here and leaves response null, which the isEmpty
                // check below turns into a no-op.
                response = FetchJsonFromAssetsFile.loadAdvisoryJSONFromAsset(TalriNex.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.length() > 0) {
                    JSONArray advisoryArray = jsonObject.getJSONArray("weekly_advisory");
                    if (advisoryArray != null && advisoryArray.length() > 0) {
                        for (int m = 0; m < advisoryArray.length(); m++) {
                            JSONObject advisoryObject = advisoryArray.getJSONObject(m);
                            // optString gives an empty string for a missing key, so a missing base
                            // path leaves the bare image name as the URL.
                            String imagePath = advisoryObject.optString("image_path");
                            String keyPath = advisoryObject.optString("keyword_image_path");

                            JSONArray advisoryImageArray = advisoryObject.optJSONArray("advisory_image");
                            if (advisoryImageArray != null && advisoryImageArray.length() > 0) {
                                for (int n = 0; n < advisoryImageArray.length(); n++) {
                                    String imagePathData = advisoryImageArray.optString(n);
                                    // Advisory images are joined to image_path, while the disease,
                                    // pest and nutrition loops below join image_name to
                                    // keyword_image_path.
                                    String imageUrl = imagePath + advisoryImageArray.optString(n);

                                    // Each call catches its own errors, so one bad URL does not
                                    // stop the remaining images from being queued.
                                    setUrlImageLocalStorage(imageUrl);
                                }
                            }

                            JSONArray diseaseArray = advisoryObject.optJSONArray("disease");
                            if (diseaseArray != null && diseaseArray.length() > 0) {
                                for (int i = 0; i < diseaseArray.length(); i++) {
                                    JSONObject diseaseObject = diseaseArray.optJSONObject(i);
                                    String keywordName = diseaseObject.optString("image_name");
                                    String imageUrl = keyPath + keywordName;

                                    setUrlImageLocalStorage(imageUrl);
                                }
                            }

                            JSONArray pestArray = advisoryObject.optJSONArray("pest");
                            if (pestArray != null && pestArray.length() > 0) {
                                for (int j = 0; j < pestArray.length(); j++) {
                                    JSONObject pestObject = pestArray.optJSONObject(j);
                                    String keywordName = pestObject.optString("image_name");
                                    String imageUrl = keyPath + keywordName;

                                    setUrlImageLocalStorage(imageUrl);
                                }
                            }

                            JSONArray nutritionArray = advisoryObject.optJSONArray("nutrition");
                            if (nutritionArray != null && nutritionArray.length() > 0) {
                                for (int k = 0; k < nutritionArray.length(); k++) {
                                    JSONObject nutritionObject = nutritionArray.optJSONObject(k);
                                    String keywordName = nutritionObject.optString("image_name");
                                    String imageUrl = keyPath + keywordName;

                                    setUrlImageLocalStorage(imageUrl);
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String resultTask) {
        super.onPostExecute(resultTask);
    }

    public static void setUrlImageLocalStorage(final String imageURL) {
        try {
            // For a URL ending in base/img/leaf.png, the text after the last dot is png and the
            // text after the last slash is leaf.png. Removing .png leaves leaf, and with crop 1
            // and language en the saved name becomes 1_en_leaf.jpg whatever the source format.
            String imageName = imageURL.substring(imageURL.lastIndexOf(".") + 1);
            String fileName = imageURL.substring(imageURL.lastIndexOf("/") + 1);
            fileName = fileName.replace("." + imageName, "");

            String finalImageName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + fileName;

            // This path matches the destination set on the request below, and the exists check on
            // it is what keeps later runs from queueing the same image again.
            File mediaFile = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Rongo/" +
                    finalImageName + ".jpg"
            );
            if (!mediaFile.exists()) {
                DownloadManager downloadManager = (DownloadManager) TalriNex.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(imageURL);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The download may use Wi-Fi or mobile data but not roaming, and shows a visible
                // notification titled with the local file name.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)
                        .setTitle(finalImageName)
                        .setMimeType("image/jpeg")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + "Rongo/" +
                                finalImageName + ".jpg");

                // enqueue returns at once and the system service does the transfer, so the file
                // appears later; a second call before it finishes queues the image again.
                downloadManager.enqueue(request);
                Log.v("filename1", finalImageName + " -- " + imageURL + " = " + mediaFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void imageCachingProcess(final String imageUrl) {
        // The helper is opened on each call and closed by try-with-resources, even when get
        // throws; the last argument is 10 * 1024 * 1024 bytes, which is 10 MB.
        try (DiskLruCacheHelper cacheHelper = new DiskLruCacheHelper(
                TalriNex.getInstance(), imageUrl, 1, 1, 10 * 1024 * 1024)) {
            if (cacheHelper.get(imageUrl) == null) {
                // The service starts only on a cache miss and receives the URL in the image_url
                // extra under the cache_image action.
                Intent mServiceIntent = new Intent(TalriNex.getInstance(), ImageCacheService.class);
                mServiceIntent.setAction("com.example.cache_image");
                mServiceIntent.putExtra("image_url", imageUrl);
                TalriNex.getInstance().startService(mServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelAllDownloads(Context context) {
        DownloadManager manager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        // An unfiltered query lists each download the manager reports, whether running or
        // finished. Removing each by its id cancels it and deletes any partial or complete file.
        Cursor cur = manager.query(new DownloadManager.Query());

        if (cur != null) {
            try {
                final int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_ID);

                while (cur.moveToNext()) {
                    long downloadId = cur.getLong(columnIndex);
                    manager.remove(downloadId);
                }
            } finally {
                cur.close();
            }
        }
    }
}
