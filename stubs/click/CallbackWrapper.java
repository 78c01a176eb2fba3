// Stand-in for the double-click library's click handler: a second click within the interval is a
// double tap, otherwise the single tap is reported once the interval has passed.
package click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class CallbackWrapper implements View.OnClickListener {
    public static final long INTERVAL_MS = 250;
    public final LoadCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingSingle;

    public CallbackWrapper(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        if (pendingSingle != null) {
            handler.removeCallbacks(pendingSingle);
            pendingSingle = null;
            callback.onDoubleClick(view);
            return;
        }
        pendingSingle = new Runnable() {
            @Override
            public void run() {
                pendingSingle = null;
                callback.onSingleClick(view);
            }
        };
        handler.postDelayed(pendingSingle, INTERVAL_MS);
    }
}
