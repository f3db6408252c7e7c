package com.talrinex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import okhttp3.ResponseBody;

/** A verified user of the backend stand-in with crop 1 sown today, in the app's prefs as its own calls store him. */
public final class RegisteredUser {
    public static String id, phone;

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
    }

    public static JSONObject call(Call<ResponseBody> call) throws Exception {
        return new JSONObject(call.execute().body().string());
    }

    public static void make(String city, String state) throws Exception {
        make(city, state, true);
    }

    /** withNumber false: a user the stand-in knows by his device alone (registerLater), with no number yet. */
    public static void make(String city, String state, boolean withNumber) throws Exception {
        AppRun.host();
        // Normal permissions are granted at install; the host grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        String device = withNumber ? "device" : "device-" + System.nanoTime();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        Api api = RetrofitClient.getInstance().getApi();
        String season = TalriNex.getSeasonName(), version = TalriNex.getAppVersion();
        phone = "8" + (100000000 + System.nanoTime() % 800000000);
        if (withNumber) {
            id = call(api.register(season, "hi", version, device, "", "Ramesh", "", phone, "hi", city, state, "India", "", "", state, city, "",
                    "[]", "", "", "wifi")).getJSONObject("data").getJSONObject("result").getString("user_id");
            call(api.verifyOTP(season, "hi", version, device, "", phone, id, "wifi", ""));
        } else {
            id = call(api.register_later(season, "hi", version, device, "", "hi", "[]", "", "", "wifi")).getJSONObject("data")
                    .getJSONObject("result").getString("user_id");
            call(api.updateProfile(season, "hi", version, device, "", id, city, state, "India", "", "", "", state, city, ""));
        }
        call(api.startNewCropSeason(season, "hi", version, id, "0", "0", "1", "yes",
                new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(new Date()), "", ""));
        prefs().edit().putString("SharedPreference_UserId", id).putString("SharedPreferences_VERIFY_OTP", "Y")
                .putString("SharedPreferences_CROP_ID", "1").commit();
        TalriNex.getMasterCropData();
        TalriNex.getMasterDropDownData();
        TalriNex.getProfile();
        TalriNex.getProfileCrop();
        await(() -> prefs().contains("SharedPreferences_SelectedCropData") && prefs().contains("SharedPreference_profileResultData")
                && prefs().contains("SharedPreferences_StateCityData"));
    }

    /** The app started again from its launcher for this user: Home on its dashboard tab, the assistant button showing. */
    public static HomeActivity home() throws Exception {
        AppRun.launch(null);
        HomeActivity home = (HomeActivity) AppRun.next(10000);
        await(() -> home.findViewById(R.id.llExpertView).getVisibility() == View.VISIBLE);
        return home;
    }

    /** A person's tap, a second or more after the last one (screens ignore taps in quick succession). */
    public static void tap(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Idles the main looper, its clock going on as the real one, until the condition holds (10 s at most); returns it. */
    public static boolean await(Check done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            if (done.holds()) {
                return true;
            }
        }
        return false;
    }

    public interface Check {
        boolean holds() throws Exception;
    }
}
