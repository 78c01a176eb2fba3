// Stand-in for the Facebook SDK's FacebookSdk settings: the application context and app id.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static String applicationId = "stand-in-app-id";
    public static Context applicationContext;
    public static Boolean autoLogAppEventsEnabled;

    /** Whether app events are logged automatically. */
    public static boolean getAutoLogAppEventsEnabled() {
        return Boolean.TRUE.equals(autoLogAppEventsEnabled);
    }
}
