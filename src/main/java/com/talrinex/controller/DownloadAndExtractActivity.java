/*
 * Downloads a ZIP archive over HTTP with OkHttp and unpacks its entries into the app's internal
 * files directory. onCreate shows the launch layout and starts DownloadAndExtractTask. The task's
 * background thread calls downloadAndExtractZip, which streams the response body straight into
 * unzip. The URL and destination path reach the task as two positional string parameters.
 */
package com.talrinex.controller;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrinex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadAndExtractActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        // URL of the ZIP file to download
        String zipUrl = "https://example.com/assets.zip";

        // Destination directory to extract the ZIP file
        File destinationDir = getFilesDir();

        // Execute the task asynchronously
        new DownloadAndExtractTask().execute(zipUrl, destinationDir.getAbsolutePath());
    }

    /**
     * The call blocks until the response arrives, which is why it runs from the task. A non-2xx
     * response becomes an IOException before any body is read, and try-with-resources closes the
     * response once extraction returns.
     */
    public void downloadAndExtractZip(String zipUrl, File destinationDir) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(zipUrl)
                .build();

        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Failed to download file: " + response);
            }

            try (InputStream inputStream = response.body().byteStream()) {
                unzip(inputStream, destinationDir);
            }
        }
    }

    public void unzip(InputStream inputStream, File destinationDir) throws IOException {
        try (ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            // The trailing separator makes the prefix check below exact: with a destination of
            // /data/files, an entry resolving to /data/files2/x fails because it does not start
            // with /data/files/.
            String destinationPath = destinationDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                File entryFile = new File(destinationDir, entry.getName());
                // Canonical paths resolve .. segments, so an entry named ../x lands outside the
                // directory and throws. The catch at the end of unzip logs it, and no later
                // entries are read.
                if (!entryFile.getCanonicalPath().startsWith(destinationPath)) {
                    throw new IOException("Entry is outside of the target directory: " + entry.getName());
                }
                InputStream inputStream1 = getAssets().open("example.txt");


                // Read the contents of the file
                int size = inputStream1.available();
                byte[] buffer = new byte[size];
                inputStream1.read(buffer);


                // Close the stream
                inputStream1.close();

                // Convert bytes to a string
                String contents = new String(buffer);

                if (entry.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    // Each read from the ZipInputStream returns bytes of the current entry only
                    // and returns -1 at that entry's end, so this loop copies exactly one file.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(entryFile)) {
                        int bytesRead;
                        while ((bytesRead = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class DownloadAndExtractTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                // params[0] is the URL and params[1] the destination path, matching the order
                // passed to execute in onCreate.
                String zipUrl = params[0];
                String destinationDirPath = params[1];
                File destinationDir = new File(destinationDirPath);

                downloadAndExtractZip(zipUrl, destinationDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
