/*
 * Callback that receives the new connected state when network connectivity changes.
 */
package com.talrinex.network;

public interface ConnectivityReceiverListener {
    void onNetworkConnectionChanged(boolean isConnected);
}
