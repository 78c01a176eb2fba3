/*
 * When a dialog is dismissed in any way, shows the MainActivity's banner adView again, skipping
 * this while the activity has no adView.
 */
package actions;

import android.content.DialogInterface;
import android.view.View;

import com.pelrolor.mudriemisly.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public MainDismissListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.adView != null) {
            this.activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
