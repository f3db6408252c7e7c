/*
 * Rebuilds each queued comment as a map of multipart text parts and sends it with one blocking
 * savePostComment call per row, counting the accepted ones. User, post and comment text come from
 * the row. Device id, FCM token, version, language and season are the current ones. Rows stay in
 * the table, and the broadcast returns the count with every row.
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
import com.talrinex.data.OfflineCommentData;
import com.talrinex.database.AppDatabase;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.talrinex.services.FileUploadService.text;

/**
 * Sends the comments queued offline (OfflineCommentData) to savePostComment with the parts the
 * online comment sends; the callers keep the recording path in the row's view field. The count
 * goes out on "my.own.broadcast.comment".
 */
public class OfflineCommentService extends JobIntentService {

    /**
     * This job ID is distinct from the other offline services, as JobIntentService needs one ID
     * per class.
     */
    public static final int JOB_ID = 109;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, OfflineCommentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<OfflineCommentData> commentData = AppDatabase.getDatabase(this).offlineCommentDao().getAllComment();
        int count = 0;
        for (OfflineCommentData data : commentData) {
            try {
                // A fresh map is built for each row, so one row's audio parts never carry over
                // into the next.
                Map<String, RequestBody> map = new HashMap<>();
                // trim() throws on a null user id, and the catch then skips that row.
                map.put("user_id", text(data.getUser_id().trim()));
                map.put("device_id", text(Functions.getDeviceid(this)));
                map.put("fcm_token", text(TalriNex.getFCMToken()));
                map.put("app_version", text(TalriNex.getAppVersion()));
                map.put("app_language", text(TalriNex.getDefaultLanguage()));
                map.put("post_id", text(data.getPost_id()));
                map.put("comment_text", text(data.getComment_text()));
                map.put("season_name", text(TalriNex.getSeasonName()));
                // An empty or null recording path means a text-only comment with no audio parts.
                if (!TextUtils.isEmpty(data.getView())) {
                    map.put("recording_key", text(data.getView()));
                    map.put("audio_path[]", text(data.getView()));
                    File audio = new File(data.getView());
                    // The key embeds "; filename=" and the file's name, so the part header names
                    // the file. A missing file fails only this row's call, not the loop.
                    map.put("audio[]\"; filename=\"" + audio.getName(), RequestBody.create(audio, MediaType.parse("audio/*")));
                }
                if (RetrofitClient.getInstance().getApi().savePostComment(map).execute().isSuccessful()) {
                    count++;
                }
            } catch (Exception e) {
                // The failing comment is logged and the remaining rows are still sent.
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.broadcast.comment");
        result.putExtra("que_comment_count", count);
        result.putExtra("offlineCommentData", (Serializable) commentData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
