/*
 * Checks that DroidNet reports connectivity changes to its listeners, and that the dashboard shows
 * the no-connection toast when it starts offline. The first test calls the registered network
 * callback by hand and records each state passed to the listener. The second test turns the
 * network off before building HomeActivity and then reads the latest toast.
 */
package com.talrinex.network;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DroidNetTest {

    /** Offline sync starts from these calls: online once, offline only when no network is left. */
    @Test
    public void tellsListenersWhenTheInternetComesAndGoes() {
        // DroidNet keeps a static instance; clearing it lets init register a callback with this
        // activity's ConnectivityManager.
        ReflectionHelpers.setStaticField(DroidNet.class, "mInstance", null);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DroidNet.init(activity);
        List<Boolean> states = new ArrayList<>();
        DroidNet.getInstance().addInternetConnectivityListener(states::add);

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadowCm = shadowOf(cm);
        // The callback that init registered is the one the test triggers by hand.
        ConnectivityManager.NetworkCallback callback = shadowCm.getNetworkCallbacks().iterator().next();
        Network network = cm.getActiveNetwork();

        callback.onAvailable(network);
        // A repeated onAvailable adds nothing to the list, so only one true is expected.
        callback.onAvailable(network);
        // Another network is still active, so losing one is not going offline.
        callback.onLost(network);
        // The listener's calls show up only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), states);

        // With no active network left, the next onLost reports offline, and the onAvailable after
        // it reports online again.
        shadowCm.setActiveNetworkInfo(null);
        callback.onLost(network);
        callback.onAvailable(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false, true), states);
    }

    @Test
    public void aStartWithNoNetworkShowsTheToast() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        network(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The toast appears only after 300 ms of main-looper time have run.
        idle(300);
        assertEquals(home.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }
}
