/*
 * Drives the app from tests through Robolectric. host() prepares the process once per Application,
 * and launch, next and play then walk the screens the app starts, advancing the paused main looper
 * by hand. The backend helpers call the app's own Retrofit Api synchronously on the test thread.
 * They leave the user in the static id and phone and in the app's shared preferences, which later
 * helpers such as profile and sowAndFetch read. await sits under every helper that waits.
 */
package com.talrinex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.LanguageActivity;
import com.talrinex.activities.LaunchActivity;
import com.talrinex.activities.LocationActivity;
import com.talrinex.activities.LoginActivity;
import com.talrinex.activities.OTPActivity;
import com.talrinex.activities.RegisterActivity;
import com.talrinex.backend.BackendStandIn;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.network.DroidNet;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The tests' harness. The host's part that Robolectric leaves out (providers, signature, network,
 * jobs); a person's part on the screens (taps, and {@link #play} on a screen that waits for one, so
 * that {@link #next} follows the screens the app starts); and the backend stand-in's users, posts
 * and answers, made through its API as the app's own calls make them.
 */
public final class AppRun {
    /**
     * Both are read once, when the class loads, and go into the first and third arguments of every
     * Api call below.
     */
    public static final String SEASON = TalriNex.getSeasonName(), VERSION = TalriNex.getAppVersion();
    /** The last user made (make, signUp) or registered on RegisterActivity (play): id at the stand-in, number. */
    public static String id, phone;
    /**
     * This holds the Application last prepared. Comparing it with the current one makes host() run
     * once per test, however many helpers call it.
     */
    private static Application hosted;
    /** When the last tap was (the clock starts again with each test). */
    private static long lastTap;

    /**
     * A RuntimeException thrown by holds() counts as "not yet" in await. A checked exception
     * escapes await and fails the test.
     */
    public interface Check {
        boolean holds() throws Exception;
    }

    // ---- The host

    /**
     * Once a test (each has a new Application): the backend stand-in started; a phone on Wi-Fi with
     * an ANDROID_ID (Robolectric has none, and its default network is EDGE) and the normal
     * permissions granted at install; the app signed (OTPActivity hashes its signature for the SMS
     * retriever) and its manifest's content providers created (Firebase's and Facebook's init
     * providers among them); the database empty, DroidNet and the snackbar queue new (all kept per process); any
     * recording playable (Robolectric's MediaPlayer wants each source announced); and the phone in
     * Lucknow, a city the backend stand-in knows.
     */
    public static void host() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Calling host() again within a test returns here, so it cannot clear data the test has
        // already created.
        if (app == hosted) return;
        hosted = app;
        // BackendStandIn starts before anything below, or any app code, calls the Api.
        BackendStandIn.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        network(true);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        // Every provider in the manifest is loaded by class name and created with its own
        // ProviderInfo. A class missing from the test classpath fails host().
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
        AppDatabase.getDatabase(app).clearAllTables();
        // The instance DroidNet keeps in a static field is dropped. Without this it would stay
        // tied to the previous test's Application.
        ReflectionHelpers.setStaticField(DroidNet.class, "mInstance", null);
        // Material's snackbar queue, kept per process too: a snackbar of the last test would hold back the next.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // Every source reports a 1000 ms duration and no preparation delay, so any path or URI can
        // be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        phoneAt(26.85, 80.95);
    }

    /** The phone's location, as its GPS gives it to the platform's LocationManager. */
    public static void phoneAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The fix becomes the GPS provider's latest, and listeners already registered with
        // LocationManager receive it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Wi-Fi, or no network. */
    public static void network(boolean online) {
        // Offline means no active network at all, rather than a disconnected one.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** The network comes back: DroidNet's callback and the connectivity broadcast, as on a phone. */
    public static void reconnect() {
        // The network is set first so that callbacks and receivers that query ConnectivityManager
        // see Wi-Fi.
        network(true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Robolectric does not call these itself, so each registered callback gets onAvailable
            // directly.
            callback.onAvailable(cm.getActiveNetwork());
        }
        // Idling after each step runs what the callbacks and receivers posted before the next step
        // starts.
        shadowOf(getMainLooper()).idle();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the work the app handed to JobScheduler, as the platform would (Robolectric does not). */
    @SuppressWarnings("unchecked")
    public static void runJobs() throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // onHandleWork is protected, so it is reached through reflection.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Each job's service is created through its lifecycle and handed an empty Intent. The
            // job's queued work items are not passed to it.
            work.invoke(Robolectric.setupService((Class<Service>) Class.forName(job.getService().getClassName())), new Intent());
            // Cancelling stops a later runJobs from running the same job again.
            scheduler.cancel(job.getId());
        }
        shadowOf(getMainLooper()).idle();
    }

    /** A phone with a camera, its camera and microphone allowed. */
    public static void allowCameraAndMic() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    // ---- Time and a person's taps

    /**
     * Runs the paused main looper, its clock going on 50 ms a turn as the real one does, until done
     * holds (a RuntimeException counts as not yet: a view or row not there yet) or ms pass; returns done.
     */
    public static boolean await(long ms, Check done) throws Exception {
        // Each turn advances the looper's clock by 50 ms, checks done, then sleeps 50 ms of real
        // time so that background threads such as network replies can land. done is checked at
        // least once even when ms is 0.
        for (long end = System.currentTimeMillis() + ms; ; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (done.holds()) return true;
            } catch (RuntimeException notYet) {
                // not yet
            }
            // The deadline is wall-clock time, so a 10000 ms wait runs at most about 100 turns,
            // fewer on a slow machine.
            if (System.currentTimeMillis() > end) return false;
        }
    }

    public static boolean await(Check done) throws Exception {
        return await(10000, done);
    }

    /** await, failing after 10 s. */
    public static void until(Check done) throws Exception {
        assertTrue("timed out", await(done));
    }

    /** ms pass, then (a slow machine's) answers of the backend stand-in still on their way land too. */
    public static void idle(long ms) throws Exception {
        // A condition that never holds makes this wait the full ms. It then waits up to 10 s more
        // for the backend to go quiet.
        await(ms, () -> false);
        if (!BackendStandIn.quiet(300)) await(() -> BackendStandIn.quiet(300));
    }

    /**
     * A person's tap on a view on screen, a second or more after the last one (Functions.doubleTapCheck): it is
     * scrolled into sight, as a finger scrolls, then a touch goes down and up at its centre through its
     * window, so a view of no size, hidden or under another gets nothing; then idle. Whether the
     * window took the touch.
     */
    public static boolean tap(View view) {
        return tapAt(view, 0.5f, 0.5f);
    }

    /** tap, at that fraction of the view's width and height from its top left. */
    public static boolean tapAt(View view, float across, float downward) {
        long now = SystemClock.uptimeMillis();
        // A lastTap ahead of the clock belongs to a previous test whose clock was reset, so it is
        // treated as 0.
        lastTap = lastTap > now ? 0 : lastTap;
        // With the last tap at 5200 ms and now at 5700, the looper advances 500 ms. Once a second
        // has already passed, it advances nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, lastTap + 1000 - now)));
        assertTrue("not on screen: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        // With immediate set to true, scrolling ancestors jump rather than animate, and the idle
        // that follows applies the new layout before the position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() * downward;
        View window = view.getRootView();
        // The point must fall inside the root view, or the window could not deliver the touch.
        assertTrue("off screen at " + x + "," + y + " of " + window.getWidth() + "x" + window.getHeight() + ": " + view, x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean took = window.dispatchTouchEvent(down);
        // The 50 ms gap between down and up keeps the gesture well short of a long press, so it
        // registers as a click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        // The up event reuses the down's time t as its downTime, making both events one gesture.
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        // The tap counts as taken only if both down and up were consumed.
        took &= window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(getMainLooper()).idle();
        // The time is taken after the final idle, so the next tap's one-second gap counts from
        // when this tap's effects ran.
        lastTap = SystemClock.uptimeMillis();
        return took;
    }

    /** Taps the view showing text (its nearest clickable ancestor); false if none shows it. */
    public static boolean tap(View root, String text) {
        // The climb stops at the first clickable view. If none is clickable, it ends at the root
        // view, and the root is tapped.
        View v = showing(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v != null && tap(v);
    }

    /** A person's pick from a drop-down: a tap on it, then on the item at position in the list it opens. */
    public static void pick(View dropDown, int position) throws Exception {
        tap(dropDown);
        idle(300);
        // The drop-down opens in a window of its own. The newest root in WindowManagerGlobal's
        // list is taken to be that popup.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // dropDown must be a Spinner. The item's toString must match the popup row's text exactly.
        String item = ((Spinner) dropDown).getItemAtPosition(position).toString();
        tap(showing(windows.get(windows.size() - 1), item));
        idle(300);
    }

    /** The view under root that shows text (a snackbar's message, say), or null. */
    public static View showing(View root, String text) {
        // The text must match in full; a substring does not count. The search goes depth-first,
        // and the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = showing(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The showing dialog holding the view id, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and later dismissed can still be listed, so isShowing
            // filters them out.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    public static String text(View root, int id) {
        // A missing id throws a RuntimeException, which await treats as "not yet".
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id in row item of list. */
    public static String text(View root, int list, int item, int id) {
        // item is an index among the rows currently laid out, not an adapter position.
        return text(((RecyclerView) root.findViewById(list)).getChildAt(item), id);
    }

    // ---- The app's screens

    /** LaunchActivity as the launcher starts it; screens asked for before are not followed. */
    public static Activity launch(Bundle extras) throws Exception {
        host();
        // Earlier starts are drained here, so next() can only return a screen started after this
        // launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        if (extras != null) intent.putExtras(extras);
        // setup() runs create, start, resume and visible before the activity is returned.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** The next screen of this app that it starts within ms, started; null if none. */
    public static Activity next(long ms) throws Exception {
        // A one-element array lets the lambda store its result despite the effectively-final rule.
        Intent[] found = new Intent[1];
        await(ms, () -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Intents with no component, or for classes outside the app's package, are
                // consumed and skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.talrinex.")) found[0] = i;
            }
            return found[0] != null;
        });
        if (found[0] == null) return null;
        Class<? extends Activity> c = Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class);
        // The screen is built from the intent that started it, so its extras reach it.
        Activity a = Robolectric.buildActivity(c, found[0]).setup().get();
        idle(300);
        return a;
    }

    /** Does the person's part on screen a (a tap, a name, number and address, the OTP, "allow", a crop); false when it waits for none. */
    public static boolean play(Activity a) throws Exception {
        // A person acts a second after the screen appears (Functions.doubleTapCheck).
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (a instanceof LanguageActivity) {
            tap(a.findViewById(R.id.tvHindi));
        } else if (a instanceof LoginActivity) {
            tap(a.findViewById(R.id.txtRegisterHyperLink));
        } else if (a instanceof RegisterActivity) {
            // 100000000 plus a remainder below 800000000 keeps nine digits, giving a 10-digit
            // number that starts with 9, such as 9123456789.
            phone = "9" + (100000000 + System.nanoTime() % 800000000);
            ((EditText) a.findViewById(R.id.editTextFirstName)).setText("Ramesh");
            ((EditText) a.findViewById(R.id.editTextPhonenumber)).setText(phone);
            // The state and the district from the lists the app keeps.
            pick(a.findViewById(R.id.spinnerState), 0);
            // The district is picked only after the state, as a person fills the form.
            pick(a.findViewById(R.id.spinnerCity), 0);
            tap(a.findViewById(R.id.txtRegister));
        } else if (a instanceof OTPActivity) {
            // The OTP the stand-in sent, as the registration reply carried it to this screen.
            ((EditText) a.findViewById(R.id.ediTextOTP)).setText(a.getIntent().getStringExtra("otp"));
            tap(a.findViewById(R.id.rlVerifyOtp));
        } else if (a instanceof LocationActivity) {
            // "Allow", then allow on the system's prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // The permissions are granted before the tap, so the app's permission check passes
            // without a system prompt.
            tap(a.findViewById(R.id.tvHa));
        } else if (a instanceof HomeActivity && "salah".equals(a.getIntent().getStringExtra("pageType"))) {
            tap(a.getWindow().getDecorView(), a.getString(R.string.phasal));
        } else if (a instanceof CropSelectionActivity) {
            RecyclerView crops = a.findViewById(R.id.rcvCrop);
            // The crop rows load asynchronously, so this waits up to 5 s for the first row.
            await(5000, () -> crops.getChildCount() > 0);
            tap(crops.getChildAt(0).findViewById(R.id.llCropView));
            // The confirm button sits in the newest dialog, the one the crop tap opened.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtDarjKare));
        } else {
            // false tells registeredUserOnHome that this screen waits for nothing the harness
            // knows how to do.
            return false;
        }
        return true;
    }

    /**
     * The place search that screen a opened for its result (Places' autocomplete screen): the text
     * typed, the first place listed tapped, and the screen's answer handed back to a.
     */
    public static void choosePlace(Activity a, String typed) throws Exception {
        // This consumes the pending request. Its intent carries the request code that
        // receiveResult matches.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        Activity search = Robolectric.buildActivity(AutocompleteActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(android.R.id.edit)).setText(typed);
        tap(((ViewGroup) search.findViewById(android.R.id.list)).getChildAt(0));
        // The result goes to a's onActivityResult as if the search screen had finished.
        shadowOf(a).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(500);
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

    /** The app started again from its launcher for the user made: Home on its dashboard tab, its rings bound. */
    public static HomeActivity home() throws Exception {
        launch(null);
        HomeActivity home = (HomeActivity) next(10000);
        // The quiz ring's click listener is taken as the sign that Home has finished binding the
        // dashboard.
        await(() -> home.findViewById(R.id.llQuizView).hasOnClickListeners());
        return home;
    }

    /** The dashboard's assistant sheet, opened by a tap on its button. */
    public static Dialog assistant(HomeActivity home) throws Exception {
        // The button appears only once the dashboard has loaded, so the tap waits for it.
        await(() -> home.findViewById(R.id.llExpertView).isShown());
        tap(home.findViewById(R.id.llExpertView));
        return ShadowDialog.getLatestDialog();
    }

    /** Home opened on the tab pageType names. */
    public static HomeActivity home(String pageType) {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("pageType", pageType)).setup().get();
    }

    /** Home on its advisory tab for a user made in Lucknow whose maize was sown days ago. */
    public static HomeActivity advisoryTab(int days) throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // The days are multiplied as a long. At 30 days the product, 2,592,000,000 ms, would
        // overflow an int. The hh pattern is the 12-hour clock.
        String sown = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - days * 86400000L));
        call(api().startNewCropSeason(SEASON, "hi", VERSION, id, "0", "0", "1", "yes", sown, "", ""));
        // The cached crop is removed first, so the wait below sees the fresh fetch rather than an
        // old value.
        prefs().edit().remove("SharedPreferences_SelectedCropData").commit();
        TalriNex.getProfileCrop();
        await(() -> prefs().contains("SharedPreferences_SelectedCropData"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("pageType", "phasal_detail").putExtra("fromLaunch", "Y")).setup().get();
        // Two seconds let the advisory tab's loads and their replies settle before the screen is
        // returned.
        idle(2000);
        return home;
    }

    // ---- The backend stand-in

    public static Api api() {
        return RetrofitClient.getInstance().getApi();
    }

    public static JSONObject call(Call<ResponseBody> call) throws Exception {
        // The call runs synchronously on the test thread. An unsuccessful reply has no body, so
        // this throws.
        return new JSONObject(call.execute().body().string());
    }

    /** The reply's "data". */
    public static JSONObject data(Call<ResponseBody> call) throws Exception {
        return call(call).getJSONObject("data");
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
    }

    /** A new number registered on this device, as RegisterActivity registers it; its user id. */
    public static String register(String city, String state) throws Exception {
        // The number is built as in play, but starts with 8.
        phone = "8" + (100000000 + System.nanoTime() % 800000000);
        return data(api().register(SEASON, "hi", VERSION, "device", "", "Ramesh", "", phone, "hi", city, state, "India", "", "", state, city, "",
                "[]", "", "", "wifi")).getJSONObject("result").getString("user_id");
    }

    /**
     * A user signed up and signed in as the app's own calls leave him: with a number, verified; or
     * (withNumber false) known by his device alone (registerLater) and placed by a profile update.
     */
    public static void signUp(String city, String state, boolean withNumber) throws Exception {
        host();
        // With a number, the device is always "device". Without one, each call gets a new device
        // id, so register_later makes a new user every time.
        String device = withNumber ? "device" : "device-" + System.nanoTime();
        // ANDROID_ID is set to match the device sent, so the app's later calls present the same
        // device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        if (withNumber) {
            id = register(city, state);
            call(api().verifyOTP(SEASON, "hi", VERSION, device, "", phone, id, "wifi", ""));
        } else {
            id = data(api().register_later(SEASON, "hi", VERSION, device, "", "hi", "[]", "", "", "wifi")).getJSONObject("result").getString("user_id");
            call(api().updateProfile(SEASON, "hi", VERSION, device, "", id, city, state, "India", "", "", "", state, city, ""));
        }
        // These keys are what the app reads as a signed-in, verified user.
        prefs().edit().putString("SharedPreference_UserId", id).putString("SharedPreferences_VERIFY_OTP", "Y").commit();
    }

    /** signUp, then sowAndFetch. */
    public static void make(String city, String state, boolean withNumber) throws Exception {
        signUp(city, state, withNumber);
        sowAndFetch();
    }

    /** For the user signed up: crop 1 sown today; the profile, crop and master data fetched by the app's own calls. */
    public static void sowAndFetch() throws Exception {
        call(api().startNewCropSeason(SEASON, "hi", VERSION, id, "0", "0", "1", "yes",
                new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(new Date()), "", ""));
        // The crop id is stored so that the fetches below ask for crop 1.
        prefs().edit().putString("SharedPreferences_CROP_ID", "1").commit();
        TalriNex.getMasterCropData();
        TalriNex.getMasterDropDownData();
        TalriNex.getProfile();
        TalriNex.getProfileCrop();
        // The fetches above return before their replies arrive. This waits until all three results
        // are stored.
        await(() -> prefs().contains("SharedPreferences_SelectedCropData") && prefs().contains("SharedPreference_profileResultData")
                && prefs().contains("SharedPreferences_StateCityData"));
    }

    public static void make(String city, String state) throws Exception {
        make(city, state, true);
    }

    /** The signed-in user's profile at the stand-in. */
    public static JSONObject profile() throws Exception {
        // TalriNex.getUserId_2 supplies the user id, so this reads whichever user the preferences
        // hold. Only the first profile entry is returned.
        return data(api().getProfile(SEASON, "hi", VERSION, "device", "", TalriNex.getUserId_2())).getJSONArray("profile").getJSONObject(0);
    }

    /** The signed-in user's reward points at the stand-in. */
    public static int points() throws Exception {
        return profile().getInt("reward_points");
    }

    /** The stand-in's active crops of the signed-in user. */
    public static JSONObject profileCrop() throws Exception {
        return call(api().getProfileCrop(SEASON, "hi", VERSION, "", "", TalriNex.getUserId_2(), "1", "1"));
    }

    /** A new user known by his device alone, not signed in. */
    public static String newUser() throws Exception {
        // This always uses the device id "device", the same one signUp uses with a number.
        return data(api().register_later(SEASON, "hi", VERSION, "device", "", "hi", "[]", "", "", "wifi")).getJSONObject("result").getString("user_id");
    }

    /** A new user, signed in on the device. */
    public static String signIn() throws Exception {
        String user = newUser();
        prefs().edit().putString("SharedPreference_UserId", user).commit();
        return user;
    }

    /** A question with one picture; a known keyword gets the expert's answer at once. */
    public static String ask(String userId, String keyword, String description) throws Exception {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(userId, MediaType.parse("text/plain")));
        map.put("crop_id", RequestBody.create("1", MediaType.parse("text/plain")));
        map.put("keyword", RequestBody.create(keyword, MediaType.parse("text/plain")));
        map.put("description", RequestBody.create(description, MediaType.parse("text/plain")));
        // Retrofit copies a part-map key into the part's Content-Disposition, so this key adds a
        // filename to the picture[] part. The bytes derive from userId and description, which
        // differs for each question.
        map.put("picture[]\"; filename=\"leaf.jpg", RequestBody.create((userId + description).getBytes(), MediaType.parse("image/*")));
        return data(api().postQuestion(map)).getString("post_id");
    }

    /** The first page of the community feed as the viewer sees it. */
    public static JSONArray posts(String viewer) throws Exception {
        return data(api().getCommunityPosts(SEASON, "hi", VERSION, viewer, "1")).getJSONObject("result").getJSONArray("posts");
    }

    public static JSONObject post(String viewer, String postId) throws Exception {
        // The first entry of the single-post reply is returned.
        return data(api().getSingleCommunityPost(SEASON, "hi", VERSION, viewer, postId)).getJSONObject("result").getJSONArray("posts").getJSONObject(0);
    }
}
