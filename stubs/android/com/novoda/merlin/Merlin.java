// Stand-in for Merlin (com.novoda:merlin is served by no registry here): the members the app calls.
// It listens to Android's connectivity broadcast through ConnectivityManager and calls each
// registered Connectable when the network is up.
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Merlin {

    private final Context context;
    private final boolean connectableCallbacks;
    private final List<Connectable> connectables = new ArrayList<>();
    private BroadcastReceiver receiver;

    private Merlin(Context context, boolean connectableCallbacks) {
        this.context = context.getApplicationContext();
        this.connectableCallbacks = connectableCallbacks;
    }

    public void bind() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // The network counts as up as soon as Android reports it connected, without the
                // reachability ping to an endpoint that Merlin makes.
                if (connectableCallbacks && info != null && info.isConnected()) {
                    for (Connectable connectable : new ArrayList<>(connectables)) {
                        connectable.onConnect();
                    }
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unbind() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public static class Builder {
        private boolean connectableCallbacks;

        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectableCallbacks);
        }
    }
}
