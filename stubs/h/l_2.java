// Stand-in for the ads SDK's log helper: writes to the Android log.
package h;

import android.util.Log;

public class l_2 {
    public static void n(String message) {
        Log.i("Ads", message);
    }

    public static void v(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void p(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void z(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
