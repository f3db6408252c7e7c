package com.talrinex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.LanguageActivity;
import com.talrinex.activities.LaunchActivity;
import com.talrinex.activities.LocationActivity;
import com.talrinex.activities.LoginActivity;
import com.talrinex.activities.OTPActivity;
import com.talrinex.activities.RegisterActivity;
import com.talrinex.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the app the way a person does, against the backend stand-in. The app starts
 * its own screens; {@link #next} starts the one it asked for, and {@link #play} does the person's
 * part on a screen that waits for one (a tap, a name and number, the OTP, a crop), through the UI.
 */
public final class AppRun {
    /** The phone number the last {@link #play} on RegisterActivity entered. */
    public static String phone;

    /**
     * Sleep-and-idle on the paused main looper until done holds or ms pass; returns done. The
     * looper's clock moves with the time slept, so delayed posts run as they would on a device.
     */
    public static boolean idleUntil(long ms, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > deadline) return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next screen of this app that it starts within ms, started; null if none. */
    public static Activity next(long ms) throws Exception {
        Intent[] found = new Intent[1];
        idleUntil(ms, () -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.talrinex.")) found[0] = i;
            }
            return found[0] != null;
        });
        if (found[0] == null) return null;
        Class<? extends Activity> c = Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, found[0]).setup().get();
        idleUntil(300, () -> false);
        return a;
    }

    /**
     * The host's part that Robolectric leaves out: a device creates the content providers of the
     * app's manifest when the process starts (Firebase's and Facebook's init providers among them),
     * and an installed app is signed (OTPActivity hashes its signature for the SMS retriever).
     */
    public static void host() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app == hosted) return;
        hosted = app;
        BackendStandIn.start();
        // A phone on Wi-Fi with an ANDROID_ID (Robolectric has none, and its default network is EDGE).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    private static Application hosted;

    /** LaunchActivity as the launcher starts it. */
    public static Activity launch(Bundle extras) throws Exception {
        host();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens asked for before this launch are not followed
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** Does the person's part on screen a; false when it waits for none. */
    public static boolean play(Activity a) {
        // A person acts a second after the screen appears (Functions.doubleTapCheck).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (a instanceof LanguageActivity) {
            a.findViewById(R.id.tvHindi).performClick();
        } else if (a instanceof LoginActivity) {
            a.findViewById(R.id.txtRegisterHyperLink).performClick();
        } else if (a instanceof RegisterActivity) {
            phone = "9" + (100000000 + System.nanoTime() % 800000000);
            ((EditText) a.findViewById(R.id.editTextFirstName)).setText("Ramesh");
            ((EditText) a.findViewById(R.id.editTextPhonenumber)).setText(phone);
            a.findViewById(R.id.txtRegister).performClick();
        } else if (a instanceof OTPActivity) {
            // The OTP the stand-in sent, as the registration reply carried it to this screen.
            ((EditText) a.findViewById(R.id.ediTextOTP)).setText(a.getIntent().getStringExtra("otp"));
            a.findViewById(R.id.rlVerifyOtp).performClick();
        } else if (a instanceof LocationActivity) {
            a.findViewById(R.id.tvNa).performClick();
        } else if (a instanceof HomeActivity && a.getIntent().getStringExtra("pageType") != null
                && a.getIntent().getStringExtra("pageType").equals("salah")) {
            tap(a.getWindow().getDecorView(), a.getString(R.string.phasal));
        } else if (a instanceof CropSelectionActivity) {
            RecyclerView crops = a.findViewById(R.id.rcvCrop);
            idleUntil(5000, () -> crops.getChildCount() > 0);
            crops.getChildAt(0).findViewById(R.id.llCropView).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(R.id.txtDarjKare).performClick();
        } else {
            return false;
        }
        return true;
    }

    /** Taps the view showing text (its nearest clickable ancestor); false if none shows it. */
    public static boolean tap(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A fresh install run through to Home on the advisory tab: a registered user with a crop. */
    public static HomeActivity registeredUserOnHome() throws Exception {
        Activity a = launch(null);
        for (Activity n; (n = next(10000)) != null; ) {
            a = n;
            if (!play(a)) break;
        }
        return (HomeActivity) a;
    }
}
