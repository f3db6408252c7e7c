/*
 * Replays each queued like with one blocking likeCommunityPost call and counts the successful
 * replies. Each call carries the row's post, comment and type with the current season, language,
 * version and user. A failure is logged for its row only. The broadcast carries the count and all
 * rows, which stay queued here.
 */
package com.talrinex.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrinex.controller.TalriNex;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.database.AppDatabase;

import java.io.Serializable;
import java.util.List;

/**
 * Sends the likes queued offline (OfflineLikeData) to likeCommunityPost, the row's type being the
 * vote, then reports the count on "my.own.broadcast.like".
 */
public class OfflineLikeService extends JobIntentService {

    /**
     * This job ID is distinct from the other offline services, as JobIntentService needs one ID
     * per class.
     */
    public static final int JOB_ID = 110;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, OfflineLikeService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<OfflineLikeData> likeData = AppDatabase.getDatabase(this).offlineLikeDao().getAllLike();
        int count = 0;
        for (OfflineLikeData data : likeData) {
            try {
                // Only the HTTP status is checked, and the reply body is never read.
                if (RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(), TalriNex.getUserId_2(), data.getPost_id(), data.getComment_id(),
                        data.getType()).execute().isSuccessful()) {
                    count++;
                }
            } catch (Exception e) {
                // The failure is logged and skipped, so the remaining likes still go out.
                e.printStackTrace();
            }
        }
        Intent result = new Intent("my.own.broadcast.like");
        result.putExtra("que_like_count", count);
        result.putExtra("offlineLikeData", (Serializable) likeData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
