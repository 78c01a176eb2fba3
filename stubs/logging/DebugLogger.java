// Stand-in for Google Play services' debug logger: writes to the debug log.
package logging;

import android.util.Log;

public class DebugLogger {
    public final String tag;

    public DebugLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
