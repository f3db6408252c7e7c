/*
 * Callback that receives a boolean reporting whether internet connectivity is available.
 */
package com.talrinex.network;

public interface DroidListener {
  void onInternetConnectivityChanged(boolean isConnected);
}
