package com.talrinex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.backend.BackendStandIn;
import com.talrinex.controller.TalriNex;
import com.talrinex.services.RetrofitClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Log-in: a registered number gets its OTP and goes on to OTPActivity; no number, no call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aRegisteredNumberGoesToTheOtpScreenWithItsOtp() throws Exception {
        String phone = "9" + (100000000 + System.nanoTime() % 800000000);
        String userId = new JSONObject(RetrofitClient.getInstance().getApi().register(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "device", "",
                "Ramesh", "", phone, "hi", "", "", "", "", "", "", "", "", "[]", "", "", "wifi").execute().body().string())
                .getJSONObject("data").getJSONObject("result").getString("user_id");

        ((EditText) activity.findViewById(R.id.editTextPhonenumber)).setText(phone);
        activity.findViewById(R.id.txtLogin).performClick();
        Intent next = null;
        for (long deadline = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("mobileNumber"));
        assertEquals(4, next.getStringExtra("otp").length());
        assertEquals(userId, RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE)
                .getString("SharedPreference_UserId", ""));
    }

    @Test
    public void anEmptyNumberIsRefused() {
        activity.findViewById(R.id.txtLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.str_please_enter_you_number),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
