/*
 * Runs on the JobIntentService worker thread: it reads the rows getAllData returns, builds each
 * row's multipart parts, and posts them synchronously one row at a time. A row counts only when
 * the call succeeds and statusZero accepts the body. Any exception leaves that row uncounted, and
 * the loop goes on. The broadcast then carries the count together with the whole list read at the
 * start, sent or not, so a receiver can compare the two.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.FeedbackData;
import com.talrinex.database.AppDatabase;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static com.talrinex.services.FileUploadService.statusZero;
import static com.talrinex.services.FileUploadService.text;

/**
 * Sends the app feedback queued offline (FeedbackData) to saveFeedback as a multipart upload,
 * with its voice note, then reports the count on "my.own.broadcast.feedback". The row keeps no
 * type, so the default "0" of FeedbackActivity is sent; rate goes only when the row has one.
 */
public class FeedBackService extends JobIntentService {

    /**
     * JobIntentService needs the same id on every enqueue of a given service class. The other
     * queue services here use 102, 103 and 106.
     */
    public static final int JOB_ID = 105;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, FeedBackService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<FeedbackData> feedbackData = AppDatabase.getDatabase(this).feedbackDao().getAllData();
        int count = 0;
        for (FeedbackData data : feedbackData) {
            try {
                Map<String, RequestBody> map = new HashMap<>();
                // The user id comes from the stored row, while the other queue services take it
                // from the current session.
                map.put("user_id", text(data.getUserid()));
                map.put("feedback", text(data.getFeedbackText()));
                map.put("device_id", text(Functions.getDeviceid(this)));
                map.put("fcm_token", text(TalriNex.getFCMToken()));
                map.put("app_version", text(TalriNex.getAppVersion()));
                map.put("type", text("0"));
                if (data.getRate() != null) {
                    map.put("rate", text(data.getRate()));
                }
                map.put("post_id", text(""));
                map.put("app_language", text(TalriNex.getDefaultLanguage()));
                map.put("season_name", text(TalriNex.getSeasonName()));
                // isEmpty covers both null and "", so a row without a recording sends no audio
                // parts at all.
                if (!TextUtils.isEmpty(data.getRecording_local_path())) {
                    File audio = new File(data.getRecording_local_path());
                    map.put("audio_path[]", text(data.getRecording_local_path()));
                    // When the map is sent as multipart parts, the key is written inside the name
                    // quotes. This key closes that quote and adds the file's own name as its
                    // filename.
                    map.put("audio[]\"; filename=\"" + audio.getName(), RequestBody.create(audio, MediaType.parse("audio/*")));
                }
                Response<ResponseBody> response = RetrofitClient.getInstance().getApi().uploadFeedBack(map).execute();
                if (response.isSuccessful() && statusZero(response.body().string())) {
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.broadcast.feedback");
        result.putExtra("que_feedback_count", count);
        result.putExtra("feedBackData", (Serializable) feedbackData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
