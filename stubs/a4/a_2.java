// Stand-in for the ads SDK's InterstitialAd: load always succeeds on the main thread; show reports shown, then dismissed.
package a4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import s3.d_2;
import s3.i_2;

public class a_2 {
    private i_2 callback;

    /** load: answers the callback on the main thread with a new ad. */
    public static void a(Context context, String adUnitId, d_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    /** setFullScreenContentCallback */
    public void b(i_2 callback) {
        this.callback = callback;
    }

    /** show: nothing is displayed; the callback hears shown, then dismissed. */
    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
