/*
 * Stateless static helpers: callers check isConnected before network work and use showMessage for
 * a short toast.
 */
package com.c17.christmascarols13;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * The app's network helper: whether a network is connected, and the message shown when not.
 */
public class NetworkHelper {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that is present
        // but not connected.
        return network != null && network.isConnected();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
