// Stand-in for Firebase Cloud Messaging's RemoteMessage (no Google Play services here): a push's sender and data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();

    /** String extras become the data payload; "from" and the google./gcm. keys are not data, as with FCM. */
    @SuppressWarnings("deprecation")
    public RemoteMessage(Bundle bundle) {
        from = bundle.getString("from");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm."))
                data.put(key, (String) value);
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
