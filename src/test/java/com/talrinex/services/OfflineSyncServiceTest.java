package com.talrinex.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talrinex.activities.HomeActivity;
import com.talrinex.backend.BackendStandIn;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.FeedbackData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.database.AppDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import okhttp3.ResponseBody;

/** The offline queue sync: HomeActivity's receivers clear a table when its service reports every row sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class OfflineSyncServiceTest {

    private Api api;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        api = RetrofitClient.getInstance().getApi();
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @Test
    public void queuedLikeReachesTheServerAndItsTableIsCleared() throws Exception {
        String userId = newUser();
        String postId = body(api.postQuestion(question(userId))).getJSONObject("data").getString("post_id");
        db.offlineLikeDao().insertAll(List.of(new OfflineLikeData(1, postId, "1", "", "2024-11-02 10:00:00")));

        Robolectric.setupService(OfflineLikeService.class).onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, db.offlineLikeDao().getAllLike().size());
        JSONObject post = body(api.getSingleCommunityPost(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), userId, postId))
                .getJSONObject("data").getJSONObject("result").getJSONArray("posts").getJSONObject(0);
        assertEquals("1", post.getString("likes"));
        assertEquals("1", post.getString("vote_type"));
    }

    @Test
    public void aRowTheServerRefusesKeepsTheWholeTable() throws Exception {
        db.feedbackDao().insertAll(List.of(new FeedbackData(0, newUser(), "5.0", "Achha laga", ""),
                new FeedbackData(0, "no-such-user", "4.0", "Theek hai", "")));

        Robolectric.setupService(FeedBackService.class).onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, db.feedbackDao().getAllData().size());
    }

    /** A user of the stand-in, signed in on the device. */
    private String newUser() throws Exception {
        String userId = body(api.register_later(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "device", "", "hi", "[]", "", "", "wifi"))
                .getJSONObject("data").getJSONObject("result").getString("user_id");
        RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE).edit()
                .putString("SharedPreference_UserId", userId).commit();
        return userId;
    }

    private static Map<String, RequestBody> question(String userId) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(userId, MediaType.parse("text/plain")));
        map.put("crop_id", RequestBody.create("1", MediaType.parse("text/plain")));
        map.put("picture[]\"; filename=\"leaf.jpg", RequestBody.create(("leaf of " + userId).getBytes(), MediaType.parse("image/*")));
        return map;
    }

    private static JSONObject body(Call<ResponseBody> call) throws Exception {
        return new JSONObject(call.execute().body().string());
    }
}
