/*
 * Turns each connectivity broadcast into one connected-or-not flag for a single static listener,
 * which callers set with registerListener and clear with removeListener.
 */
package vn.com.velletec.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered in the manifest for connectivity changes; hands each one to the registered listener.
 */
public class ConnectionReceiver extends BroadcastReceiver {
    /**
     * Holds one listener at a time, so registering again replaces the previous one.
     */
    private static ConnectionReceiverListener sListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the broadcast is dropped before the network is queried.
        if (sListener == null) return;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as disconnected, and so does a network that is present but not
        // connected.
        sListener.onNetworkConnectionChanged(info != null && info.isConnected());
    }

    public static void registerListener(ConnectionReceiverListener listener) {
        sListener = listener;
    }

    public static void removeListener() {
        sListener = null;
    }

    public interface ConnectionReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
