// Stand-in for the Firebase app: one default instance, nothing to configure.
package com.google.firebase;

public class a_2 {
    private static final a_2 instance = new a_2();

    /** getInstance: the default app */
    public static a_2 b() {
        return instance;
    }
}
