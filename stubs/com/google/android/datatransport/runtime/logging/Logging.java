// Stand-in for the data-transport log helper: plain no-op bodies.
package com.google.android.datatransport.runtime.logging;

public class Logging {
    public static void d(String tag, String format, Object arg) {
    }

    public static void e(String tag, String message, Throwable error) {
    }

    public static void i(String tag, String message) {
    }
}
