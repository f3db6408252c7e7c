/*
 * Tests LoginActivity on its own: a registered number, an unregistered number and an empty field.
 * Each test types into the phone field, taps the login button, and then inspects either the
 * started intent through shadowOf or the snackbar text.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log-in: a registered number gets its OTP and goes on to OTPActivity; an empty number is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so the activity's startup runs after it.
        host();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aRegisteredNumberGoesToTheOtpScreenWithItsOtp() throws Exception {
        // The id returned by register is compared at the end with the user id the app keeps after
        // login.
        String userId = register("", "");
        ((EditText) activity.findViewById(R.id.editTextPhonenumber)).setText(phone);
        tap(activity.findViewById(R.id.txtLogin));
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first non-null result is kept in a
        // one-element array; a lambda cannot assign a local variable.
        assertTrue(await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));

        assertEquals(OTPActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(phone, next[0].getStringExtra("mobileNumber"));
        assertEquals(4, next[0].getStringExtra("otp").length());
        assertEquals(userId, TalriNex.getUserId_2());
    }

    @Test
    public void aNumberNoOneRegisteredIsRefusedInThePersonsLanguage() throws Exception {
        ((EditText) activity.findViewById(R.id.editTextPhonenumber)).setText("7000000001");
        tap(activity.findViewById(R.id.txtLogin));
        // The snackbar appears only after the login request answers, so until waits for it.
        until(() -> activity.findViewById(R.id.snackbar_text) != null);
        // The refusal must come in Hindi, so the app's language at this point decides the expected
        // text.
        assertEquals("यह नंबर रजिस्टर नहीं है", text(activity.getWindow().getDecorView(), R.id.snackbar_text));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyNumberIsRefused() throws Exception {
        tap(activity.findViewById(R.id.txtLogin));
        // The empty-field check needs no request, so the snackbar is read after idle(0) rather
        // than after a wait.
        idle(0);
        assertEquals(activity.getString(R.string.str_please_enter_you_number), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
