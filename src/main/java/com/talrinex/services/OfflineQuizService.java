/*
 * Replays the stored daily quiz answers with one blocking updateDailyQuizResponse call per row,
 * counting the replies with a success status. Each row supplies the quiz, crop, crop week and day,
 * answer, correctness flag and metadata. Season, language, version, user and device id are read
 * when the row is sent. Rows stay in the table, and the broadcast returns the count with every
 * row.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.OfflineQuizData;
import com.talrinex.database.AppDatabase;

import java.io.Serializable;
import java.util.List;

/**
 * Sends the daily quiz answers queued offline (OfflineQuizData) to updateDailyQuizResponse, then
 * reports the count on "my.own.broadcast.quiz".
 */
public class OfflineQuizService extends JobIntentService {

    /**
     * One job ID per service class, distinct from the other offline queues.
     */
    public static final int JOB_ID = 108;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, OfflineQuizService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // An empty table still reaches the broadcast, with a count of 0.
        List<OfflineQuizData> quizData = AppDatabase.getDatabase(this).offlineQuizDao().getAllQuizData();
        int count = 0;
        for (OfflineQuizData data : quizData) {
            try {
                if (RetrofitClient.getInstance().getApi().updateDailyQuizResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(), TalriNex.getUserId_2(), Functions.getDeviceid(this), data.getQuizID(),
                        data.getCropId(), data.getPcropId(), data.getCropWeek(), data.getCropDay(), data.getAnsValue(),
                        data.getIs_true(), data.getMetaData()).execute().isSuccessful()) {
                    count++;
                }
            } catch (Exception e) {
                // A failing row is logged and skipped, and the rest are still sent.
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.broadcast.quiz");
        result.putExtra("que_quiz_count", count);
        result.putExtra("offlineQuizData", (Serializable) quizData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
