/*
 * Replays the stored weekly crop answers one row at a time with blocking updateWeeklyCropInfo
 * calls and counts the accepted ones. Unlike the other offline queues, it sends the user id saved
 * in the row. Season name, language, version and device id are read at send time. Rows stay in the
 * table, and the broadcast returns the count with every row.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.OfflineWeeklyCropInfoData;
import com.talrinex.database.AppDatabase;

import java.io.Serializable;
import java.util.List;

/**
 * Sends the weekly crop answers queued offline (OfflineWeeklyCropInfoData) to
 * updateWeeklyCropInfo as PragatiFragment does online, then reports the count on
 * "my.own.weeklyCropInfo".
 */
public class WeeklyCropInfoService extends JobIntentService {

    /**
     * This job ID is distinct from the other offline services, as JobIntentService needs one ID
     * per class.
     */
    public static final int JOB_ID = 104;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, WeeklyCropInfoService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // An empty table still reaches the broadcast, with a count of 0.
        List<OfflineWeeklyCropInfoData> infoData = AppDatabase.getDatabase(this).offlineWeeklyCropInfoDao().getWeeklyInfo();
        int count = 0;
        for (OfflineWeeklyCropInfoData data : infoData) {
            try {
                // Only the HTTP status decides success, and the body is not read.
                if (RetrofitClient.getInstance().getApi().updateWeeklyCropInfo(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(), Functions.getDeviceid(this), data.getUser_id(), data.getP_crop_id(),
                        data.getSeason_id(), data.getCrop_week(), data.getCrop_id(), data.getField_id(), data.getInfo_type(),
                        data.getInfo_text(), data.getInfo_value(), data.getInfo_metadata()).execute().isSuccessful()) {
                    count++;
                }
            } catch (Exception e) {
                // A failed row is logged and the loop moves on to the next.
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.weeklyCropInfo");
        result.putExtra("que_weekly_count", count);
        result.putExtra("weeklyCropInfoData", (Serializable) infoData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
