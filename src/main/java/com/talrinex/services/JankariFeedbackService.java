/*
 * Sends every stored feedback row with one blocking Retrofit call through the shared
 * RetrofitClient and counts the replies the server accepts. Each call joins the row's fields to
 * the season, language, app version, device id and FCM token that TalriNex holds when the row is
 * sent, not when it was queued. Rows are neither deleted nor marked here. The broadcast hands back
 * the count and the full list for a receiver to act on.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.Constants;
import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.database.AppDatabase;

import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

import static com.talrinex.services.FileUploadService.statusZero;

/**
 * Sends the advisory and expert-answer feedback queued offline (JankariFeedBackData). Each row
 * names its endpoint in typeURL: saveExpertResponseFeedback (sent as PostDetailsActivity does,
 * any reply taken) or saveAdvisoryFeedback (as KeywordDetailDialog does, status_code "0"). The
 * count goes out on "my.own.broadcast.jankari".
 */
public class JankariFeedbackService extends JobIntentService {

    /**
     * JobIntentService ties each enqueued class to one job ID. The other offline services use 104
     * and 108 to 110, so this one stays distinct.
     */
    public static final int JOB_ID = 107;

    /**
     * The intent is passed on but never read, because the work always sends the whole table.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, JankariFeedbackService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        SharedPreferences sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);
        // This is a synchronous read, which is allowed because onHandleWork runs off the main
        // thread. An empty table still ends in a broadcast with a count of 0.
        List<JankariFeedBackData> feedBackData = AppDatabase.getDatabase(this).jankariFeedbackDao().getAllData();
        int count = 0;
        for (JankariFeedBackData data : feedBackData) {
            try {
                if (Constants.saveExpertResponseFeedback.equals(data.getTypeURL())) {
                    if (RetrofitClient.getInstance().getApi().saveExpertResponseFeedback(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(), data.getPost_id(),
                            data.getUserResponse(), data.getIs_applied(), TalriNex.getUserId_2()).execute().isSuccessful()) {
                        count++;
                    }
                } else {
                    // Season id and crop week come from shared preferences and default to an empty
                    // string and "0" when they were never stored.
                    Response<ResponseBody> response = RetrofitClient.getInstance().getApi().saveAdvisoryFeedback(TalriNex.getSeasonName(),
                            TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(),
                            TalriNex.getUserId_2(), sharedPreferences.getString("SharedPreferences_SEASON_ID", ""),
                            sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"), data.getP_crop_id(), data.getKeyword_id(),
                            data.getUserResponse()).execute();
                    // The body stream is read only once, here. A successful reply with a null body
                    // throws, and the catch below treats that row as not sent.
                    if (response.isSuccessful() && statusZero(response.body().string())) {
                        count++;
                    }
                }
            } catch (Exception e) {
                // Any failure, from a network error to a bad body, is logged and skips only this
                // row, so the loop still tries the rest.
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.broadcast.jankari");
        result.putExtra("que_jankari_count", count);
        // The whole list goes out, sent and unsent rows alike, so only the count tells how many
        // reached the server.
        result.putExtra("jankariFeedBackData", (Serializable) feedBackData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
