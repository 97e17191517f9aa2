// Stand-in for the Facebook SDK's app-event logger (Facebook's servers are not reachable here): events are written to the log only.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp");
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", "event " + eventName + " " + parameters);
    }
}
