package com.talrinex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.network.DroidNet;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/** Tests' view of the backend stand-in (users, questions, posts, surveys) and of a phone's network, jobs and taps. */
public class Stand {
    public final Api api;

    public Stand() throws Exception {
        AppRun.host();
        api = RetrofitClient.getInstance().getApi();
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        // A phone plays any recording (Robolectric's MediaPlayer wants each source announced);
        // DroidNet is kept per process, and each test has a new one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ReflectionHelpers.setStaticField(DroidNet.class, "mInstance", null);
    }

    /** Wi-Fi, or no network. */
    public static void network(boolean online) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    public String newUser() throws Exception {
        return body(api.register_later(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "device", "", "hi", "[]", "", "", "wifi"))
                .getJSONObject("result").getString("user_id");
    }

    /** A new user, signed in on the device. */
    public String signIn() throws Exception {
        String id = newUser();
        RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE).edit()
                .putString("SharedPreference_UserId", id).commit();
        return id;
    }

    /** A question with one picture; a known keyword gets the expert's answer at once. */
    public String ask(String userId, String keyword, String description) throws Exception {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(userId, MediaType.parse("text/plain")));
        map.put("crop_id", RequestBody.create("1", MediaType.parse("text/plain")));
        map.put("keyword", RequestBody.create(keyword, MediaType.parse("text/plain")));
        map.put("description", RequestBody.create(description, MediaType.parse("text/plain")));
        map.put("picture[]\"; filename=\"leaf.jpg", RequestBody.create((userId + description).getBytes(), MediaType.parse("image/*")));
        return body(api.postQuestion(map)).getString("post_id");
    }

    /** The first page of the community feed as the viewer sees it. */
    public JSONArray posts(String viewer) throws Exception {
        return body(api.getCommunityPosts(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), viewer, "1"))
                .getJSONObject("result").getJSONArray("posts");
    }

    public JSONObject post(String viewer, String postId) throws Exception {
        return body(api.getSingleCommunityPost(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), viewer, postId))
                .getJSONObject("result").getJSONArray("posts").getJSONObject(0);
    }

    /** The survey questions the user has not answered. */
    public JSONObject surveys(String userId) throws Exception {
        return body(api.getSurveyQuestions(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "device", "", userId))
                .getJSONObject("result");
    }

    public static JSONObject body(Call<ResponseBody> call) throws Exception {
        return new JSONObject(call.execute().body().string()).getJSONObject("data");
    }

    /** The network comes back: DroidNet's callback and the connectivity broadcast, as on a phone. */
    public static void reconnect() {
        network(true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the work the app handed to JobScheduler, as the platform would (Robolectric does not). */
    @SuppressWarnings("unchecked")
    public static void runJobs() throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            work.invoke(Robolectric.setupService((Class<Service>) Class.forName(job.getService().getClassName())), new Intent());
            scheduler.cancel(job.getId());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's tap on a view on screen: a second after the last one (Functions.doubleTapCheck), then idle. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not on screen: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing dialog holding the view id, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** Whether a view under root shows text (a snackbar's message, say). */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the main looper (its clock 50 ms a turn) until the check holds, failing after 10 s. */
    public static void until(Check check) throws Exception {
        for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (check.ok()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // a view or row not there yet
            }
        }
        fail("timed out");
    }
}
