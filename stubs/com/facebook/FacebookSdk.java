// Stand-in for the Facebook SDK's FacebookSdk settings: the application context, app id and logging behaviours.
package com.facebook;

import android.content.Context;

import java.util.HashSet;

public final class FacebookSdk {
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();
    public static String applicationId = "stand-in-app-id";
    public static Context applicationContext;
    public static Boolean autoLogAppEventsEnabled;

    /** Whether app events are logged automatically. */
    public static boolean getAutoLogAppEventsEnabled() {
        return Boolean.TRUE.equals(autoLogAppEventsEnabled);
    }
}
