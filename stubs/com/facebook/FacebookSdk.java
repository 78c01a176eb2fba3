// Stand-in for the Facebook SDK's FacebookSdk settings: the application context, app id and logging behaviours.
package com.facebook;

import android.content.Context;

import java.util.HashSet;

public final class FacebookSdk {
    public static final HashSet<LoggingBehavior> a = new HashSet<>();
    public static String c = "stand-in-app-id";
    public static Context i;
    public static Boolean n;

    /** Whether app events are logged automatically. */
    public static boolean a() {
        return Boolean.TRUE.equals(n);
    }
}
