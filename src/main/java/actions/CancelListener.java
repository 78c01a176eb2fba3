/*
 * Makes the MainActivity's adView visible again when a dialog is cancelled. A null adView is
 * skipped, so cancelling before that view exists does nothing.
 */
package actions;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolor.mudriemisly.MainActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        ViewGroup adView = this.activity.adView;
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }

    }

    public CancelListener(MainActivity activity) {
        this.activity = activity;
    }

}
