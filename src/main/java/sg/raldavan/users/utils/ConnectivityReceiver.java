/*
 * Each broadcast it receives is turned into a single connected flag, pushed to one static
 * listener. Broadcasts that arrive while no listener is set are dropped.
 */
package sg.raldavan.users.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the one registered listener whether the device is online whenever connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static and single: assigning it replaces any earlier listener, and it stays set until it is
     * assigned null.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        // Unlike ConnectionDetector, a network that is still connecting counts as online here.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
