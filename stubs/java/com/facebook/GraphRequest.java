// Stand-in for the Facebook SDK's GraphRequest (Facebook's servers are not reachable here): the /me request answers the local account (id 10000000001, "Local Tester", local.tester@example.com; system properties fb.name / fb.email override).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static final String LOCAL_USER_ID = "10000000001";
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main looper with id plus the requested "fields" (id and name when none are named). */
    public void executeAsync() {
        String name = System.getProperty("fb.name", "Local Tester");
        int space = name.indexOf(' ');
        JSONObject me = new JSONObject();
        try {
            me.put("id", LOCAL_USER_ID);
            String fields = parameters.getString("fields", "name");
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "name": me.put("name", name); break;
                    case "email": me.put("email", System.getProperty("fb.email", "local.tester@example.com")); break;
                    case "first_name": me.put("first_name", space < 0 ? name : name.substring(0, space)); break;
                    case "last_name": me.put("last_name", space < 0 ? "" : name.substring(space + 1)); break;
                    default: break;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }
}
