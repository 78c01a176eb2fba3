// Stand-in for the Facebook SDK's initialisation check: takes the running application as the SDK's context.
package internal;

import android.app.ActivityThread;
import android.app.Application;

import com.facebook.FacebookSdk;

public final class SdkInitializer {
    public static void ensureSdkInitialized() {
        Application application = ActivityThread.currentApplication();
        if (application != null) {
            FacebookSdk.applicationContext = application;
        }
    }
}
