/*
 * Replays each queued growth audio play as one synchronous audioContentActivity call. Each call
 * carries the current season, language, app version and user, plus the row's audio id.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.TalriNex;
import com.talrinex.data.OfflineGrowthData;
import com.talrinex.database.AppDatabase;

import java.io.Serializable;
import java.util.List;

/**
 * Sends the growth (pragati) audio plays queued offline (OfflineGrowthData) to
 * audioContentActivity, the one endpoint that takes an audio content id, then reports the count
 * on "my.own.broadcast.pragati".
 */
public class FileUploadINGrowthService extends JobIntentService {

    public static final int JOB_ID = 103;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, FileUploadINGrowthService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<OfflineGrowthData> growthData = AppDatabase.getDatabase(this).offlineGrowthDao().getAllData();
        int count = 0;
        for (OfflineGrowthData data : growthData) {
            try {
                // Here an HTTP 2xx alone counts as sent: the body is not read and no status_code
                // is checked, unlike in the multipart queue services.
                if (RetrofitClient.getInstance().getApi().audioContentActivity(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(), TalriNex.getUserId_2(), data.getAudio_id()).execute().isSuccessful()) {
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list read at the start goes out whole, so a receiver can compare que_pragati_count
        // with its size. An exception on one row only leaves that row out of the count.
        Intent result = new Intent("my.own.broadcast.pragati");
        result.putExtra("que_pragati_count", count);
        result.putExtra("OfflineGrowthData", (Serializable) growthData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
