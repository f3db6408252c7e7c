/*
 * Drives the number change in Robolectric through two screens: ProfileActivity's number dialog,
 * and the ChangeNumberDialog that WeatherActivity opens for a user made without a number. Each
 * test types a number, taps the send control, and reads the OTP back through sms. It then types
 * that code, or one chosen to differ from it, into the same sheet. Accepted codes are checked on
 * the server profile's phone_number and on TalriNex.getUserNumber; refused ones by the latest
 * toast and an unchanged stored number. Field a is only set by profileDialog, so the tests that
 * read it call that helper first.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Number change: the profile's number dialog and ChangeNumberDialog, number → OTP → saved; a wrong OTP or number refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class NumberChangeTest {

    /** The OTP the stand-in sent to the number (a resend repeats it). */
    private static String sms(String number) throws Exception {
        // Asks updatePhoneNumber again for the same number with the static id and reads
        // result.otp. Because a resend repeats the code, the value returned is the one the screen
        // is already waiting for.
        return data(api().updatePhoneNumber(SEASON, "hi", VERSION, "device", "", number, id, "")).getJSONObject("result").getString("otp");
    }

    /**
     * With a non-negative nanoTime the sum lies between 100000000 and 899999999, so the result is
     * ten digits starting with 7. For example, nanoTime 1234567890123 leaves 167890123, which
     * gives "7267890123".
     */
    private static String newNumber() {
        return "7" + (100000000 + System.nanoTime() % 800000000);
    }

    /**
     * Set by profileDialog; the tests read fromOTP and string resources from it.
     */
    private ProfileActivity a;

    /** The profile's number dialog with the number entered and sent. */
    private Dialog profileDialog(String number) throws Exception {
        // The two-argument make is used here, while the ChangeNumberDialog tests pass false as a
        // third argument. aWrongOtpIsRefused expects this user's profile to hold phone.
        make("Lucknow", "Uttar Pradesh");
        a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waits for tvUserNumber to show text before the number control is tapped.
        await(() -> a.tvUserNumber.length() > 0);
        tap(a.findViewById(R.id.tvNumberChange));
        // The dialog opened by the tap is taken as the newest one Robolectric saw.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.editTextPhonenumber)).setText(number);
        // The number is checked on this tap: for nine digits the refusal toast is already there
        // when the helper returns.
        tap(sheet.findViewById(R.id.tvDarjKare));
        return sheet;
    }

    @Test
    public void theProfilesNumberDialogChangesTheNumberOnceItsOtpIsEntered() throws Exception {
        String number = newNumber();
        Dialog sheet = profileDialog(number);
        // A non-empty fromOTP is the sign that the send step came back, so the OTP field is only
        // filled after it.
        assertTrue(await(() -> !a.fromOTP.isEmpty()));
        ((EditText) sheet.findViewById(R.id.ediTextOTP)).setText(sms(number));
        tap(sheet.findViewById(R.id.txtVerify));

        assertTrue(await(() -> sheet.findViewById(R.id.llSuccessView).getVisibility() == View.VISIBLE));
        assertEquals(number, profile().getString("phone_number"));
        assertEquals(number, TalriNex.getUserNumber());
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        String number = newNumber();
        Dialog sheet = profileDialog(number);
        String otp = sms(number);
        await(() -> !a.fromOTP.isEmpty());
        ((EditText) sheet.findViewById(R.id.ediTextOTP)).setText(otp.equals("1111") ? "2222" : "1111");
        tap(sheet.findViewById(R.id.txtVerify));

        assertEquals(a.getString(R.string.str_please_enter_valid_otp), ShadowToast.getTextOfLatestToast());
        // phone is the user's original number, so a refused code must leave the profile as it was.
        assertEquals(phone, profile().getString("phone_number"));
    }

    @Test
    public void aNumberOfNineDigitsIsRefused() throws Exception {
        Dialog sheet = profileDialog("987654321");
        assertEquals(a.getString(R.string.str_please_enter_valid_number), ShadowToast.getTextOfLatestToast());
        // llNumberVerify staying GONE shows the OTP part was never opened for the refused number.
        assertEquals(View.GONE, sheet.findViewById(R.id.llNumberVerify).getVisibility());
    }

    @Test
    public void aUserWithoutANumberAddsOneThroughChangeNumberDialog() throws Exception {
        make("Lucknow", "Uttar Pradesh", false);
        WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        tap(w.findViewById(R.id.rlPhotoUploadView));
        // The fragment is looked up by its tag until it appears, because a DialogFragment's show
        // commits its transaction asynchronously.
        await(() -> w.getSupportFragmentManager().findFragmentByTag("changeNumberDialog") != null);
        Dialog sheet = ((DialogFragment) w.getSupportFragmentManager().findFragmentByTag("changeNumberDialog")).getDialog();
        String number = newNumber();
        ((EditText) sheet.findViewById(R.id.editTextPhonenumber)).setText(number);
        tap(sheet.findViewById(R.id.tvDarjKare));
        // Closing of the latest dialog is taken as the send having finished, before the OTP is
        // read and typed.
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) sheet.findViewById(R.id.ediTextOTP)).setText(sms(number));
        tap(sheet.findViewById(R.id.txtVerify));

        assertTrue(await(() -> number.equals(TalriNex.getUserNumber())));
        assertEquals(id, TalriNex.getUserId_2());
        assertEquals(number, profile().getString("phone_number"));
        // The default "" makes a missing flag fail as well as a wrong one.
        assertEquals("Y", prefs().getString("SharedPreferences_VERIFY_OTP", ""));
        // The profile fetched after the number (its progress dialog) lands here, not in the next test.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The weather screen with ChangeNumberDialog open, as it opens it for a user without a number. */
    private static ActivityController<WeatherActivity> weatherWithNumberSheet() throws Exception {
        make("Lucknow", "Uttar Pradesh", false);
        // Returns the controller rather than the activity so a caller can recreate the screen.
        ActivityController<WeatherActivity> weather = Robolectric.buildActivity(WeatherActivity.class).setup();
        tap(weather.get().findViewById(R.id.rlPhotoUploadView));
        await(() -> weather.get().getSupportFragmentManager().findFragmentByTag("changeNumberDialog") != null);
        return weather;
    }

    /** ChangeNumberDialog's sheet on w, the number entered and sent. */
    private static Dialog numberSent(WeatherActivity w, String number) throws Exception {
        // The sheet is fetched from the fragment on w each time, so after a recreate it is the
        // restored dialog, not the old one.
        Dialog sheet = ((DialogFragment) w.getSupportFragmentManager().findFragmentByTag("changeNumberDialog")).getDialog();
        ((EditText) sheet.findViewById(R.id.editTextPhonenumber)).setText(number);
        tap(sheet.findViewById(R.id.tvDarjKare));
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return sheet;
    }

    @Test
    public void todaysDayAndMonthAreNoOtpInChangeNumberDialog() throws Exception {
        String number = newNumber();
        Dialog sheet = numberSent(weatherWithNumberSheet().get(), number);
        // Formats today as day then month, e.g. 5 March gives "0503". assumeFalse skips the run on
        // the rare day the real OTP equals it, so the refusal cannot be hidden by typing the true
        // code.
        String today = new SimpleDateFormat("ddMM", Locale.US).format(new Date());
        assumeFalse(today.equals(sms(number)));
        ((EditText) sheet.findViewById(R.id.ediTextOTP)).setText(today);
        tap(sheet.findViewById(R.id.txtVerify));

        assertEquals(sheet.getContext().getString(R.string.str_please_enter_valid_otp), ShadowToast.getTextOfLatestToast());
        // Lets pending work run for 500 ms so a wrong save would show up. The number must still be
        // "" because this user started without one.
        idle(500);
        assertEquals("", TalriNex.getUserNumber());
    }

    @Test
    public void changeNumberDialogAddsTheNumberAfterItsScreenIsRecreated() throws Exception {
        ActivityController<WeatherActivity> weather = weatherWithNumberSheet();
        // The screen is recreated before any number is sent, so the whole send and verify flow
        // runs on the restored ChangeNumberDialog.
        weather.recreate();
        String number = newNumber();
        Dialog sheet = numberSent(weather.get(), number);
        ((EditText) sheet.findViewById(R.id.ediTextOTP)).setText(sms(number));
        tap(sheet.findViewById(R.id.txtVerify));

        assertTrue(await(() -> number.equals(TalriNex.getUserNumber())));
        assertEquals(number, profile().getString("phone_number"));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
