/*
 * Each call starts its own thread, asks the platform Geocoder for at most one match, joins that
 * match's address lines into one string, and sends exactly one Message to the handler. The handler
 * therefore runs on whatever looper it is bound to. A geocoder exception is logged and reported
 * the same way as finding no match.
 */
package sg.raldavan.users.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Reverse-geocodes a point on a background thread and posts the result to the handler: what 1
 * with "address" and "postal_code" in the data bundle, or what 0 when nothing was found.
 */
public class LocationAddress {

    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        new Thread(() -> {
            String address = null, postalCode = null;
            try {
                // getFromLocation blocks, which is why this call stays on the worker thread.
                List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (list != null && !list.isEmpty()) {
                    Address found = list.get(0);
                    StringBuilder sb = new StringBuilder();
                    // getMaxAddressLineIndex is inclusive, hence <=. Lines are joined with a comma
                    // and space, so two lines give "line0, line1". An address with no lines gives
                    // an empty string, which still counts as found.
                    for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
                        if (sb.length() > 0) sb.append(", ");
                        sb.append(found.getAddressLine(i));
                    }
                    address = sb.toString();
                    // The postal code can be null and is put in the bundle as null.
                    postalCode = found.getPostalCode();
                }
            } catch (Exception e) {
                Logs.e("LocationAddress", "Unable to get address: " + e.getMessage());
            }
            // Message.obtain(handler) sets the target, so sendToTarget delivers the message to
            // this handler.
            Message message = Message.obtain(handler);
            if (address != null) {
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("address", address);
                bundle.putString("postal_code", postalCode);
                message.setData(bundle);
            } else {
                message.what = 0;
            }
            message.sendToTarget();
        }).start();
    }
}
