// Stand-in for the Facebook SDK's app-events logger: activation keeps the application as the SDK's context; events go to the debug log.
package com.facebook.appevents;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Application application, String applicationId) {
        FacebookSdk.applicationContext = application;
    }

    public void logImplicitEvent(String eventName, Double valueToSum, Bundle parameters) {
        Log.d("AppEvents", eventName + " " + parameters);
    }
}
