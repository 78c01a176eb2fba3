// Stand-in for the Firebase app: one default instance, nothing to configure.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();
    /** The default app. */
    public static FirebaseApp getInstance() {
        return instance;
    }
}
