// Stand-in for the Facebook SDK's LoginLogger: the events logger and SDK version used to log login steps.
package com.facebook.login;

import android.os.Bundle;

import events.EventsLogger;

public class LoginLogger {
    public final EventsLogger eventsLogger = new EventsLogger();
    public final String facebookVersion = "stand-in";

    public static Bundle newAuthorizationLoggingBundle(String authLoggerId) {
        Bundle bundle = new Bundle();
        bundle.putString("0_auth_logger_id", authLoggerId);
        return bundle;
    }
}
