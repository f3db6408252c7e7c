/*
 * Shows a short no-connection toast for one activity each time DroidNet reports that connectivity
 * was lost. The private constructor leaves the Builder as the only way to make a checker. build
 * initialises DroidNet for the activity, registers the checker with the DroidNet singleton, and
 * removes it again when the activity reaches ON_DESTROY.
 */
package com.talrinex.network;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.talrinex.R;

/**
 * Tells the user with a toast when the internet goes away, for as long as the activity it was
 * built for lives. It listens through DroidNet.
 */
public class InternetStateChecker implements DroidListener {

    private final AppCompatActivity mActivity;

    private InternetStateChecker(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(mActivity, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    public static class Builder {
        private final AppCompatActivity mActivity;

        public Builder(AppCompatActivity activity) {
            mActivity = activity;
        }

        /**
         * Each call makes and registers a new checker, so calling build twice for one activity
         * gives two toasts per disconnect until the activity is destroyed.
         */
        public InternetStateChecker build() {
            InternetStateChecker checker = new InternetStateChecker(mActivity);
            DroidNet.init(mActivity);
            DroidNet.getInstance().addInternetConnectivityListener(checker);
            // Without this observer, the singleton would keep the checker, and through it the
            // activity, after the activity is destroyed.
            mActivity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    DroidNet.getInstance().removeInternetConnectivityChangeListener(checker);
                }
            });
            return checker;
        }
    }
}
