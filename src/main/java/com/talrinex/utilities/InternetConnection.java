/*
 * Stateless static checks that each fetch the ConnectivityManager and look at the active network:
 * whether it is connected, what generation it is, and its estimated bandwidth. Every call queries
 * the system afresh, so nothing is cached between calls.
 */
package com.talrinex.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connectivity answers from the system ConnectivityManager for the active network.
 */
public class InternetConnection {

    public static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, and that counts as not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Same test as checkConnection; a slow (2G) connection still counts as connected.
     */
    public static boolean checkConnectionForFasl(Context context) {
        // Delegates, so both checks always agree.
        return checkConnection(context);
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "?" for an unknown mobile type, or "-" when not connected.
     */
    public static String getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "-";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Only Wi-Fi and mobile are classified; any other transport, such as Ethernet, falls to
        // the final "?".
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype is the radio technology of the mobile link, grouped here by generation.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                // A radio type not listed here gives "?".
                default:
                    return "?";
            }
        }
        return "?";
    }

    /**
     * The active network's estimated downstream bandwidth, such as "2000 kbps"; "" when unknown.
     */
    public static String getNetworkSpeed(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses the capabilities API rather than NetworkInfo as the methods above do.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return "";
        }
        // The figure is the system's estimate, not a measured transfer rate.
        return caps.getLinkDownstreamBandwidthKbps() + " kbps";
    }
}
