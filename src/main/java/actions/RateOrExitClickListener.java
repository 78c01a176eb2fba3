/*
 * Handles two buttons of a MainActivity dialog. Both dismiss the dialog and show the banner adView
 * again. Action 0 then opens a store page for another app, while any other action finishes the
 * activity.
 */
package actions;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelrolor.mudriemisly.MainActivity;

public final class RateOrExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int action;
    public RateOrExitClickListener(MainActivity activity,Dialog dialog, int action){
        this.action=action;
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View result) {
        switch (action){
            // Every action value other than 0 ends up here, closing the activity after the dialog.
            default:
                dialog.dismiss();

                if (this.activity.adView != null) {
                    this.activity.adView.setVisibility(View.VISIBLE);
                }

                this.activity.finish();
                return;
            case 0:
                dialog.dismiss();

                if (this.activity.adView != null) {
                    this.activity.adView.setVisibility(View.VISIBLE);
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                // The market: scheme is tried first. If starting it throws, for example when no
                // app handles that scheme, the same details page opens as an https link on the
                // same intent.
                try {
                    intent.setData(Uri.parse("market://details?id=com.pelrolor.motivatsioniecitaty&referrer=utm_source%3DMudrie%2520Misly%2520app%26utm_medium%3DMore%2520Options%2520Button"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pelrolor.motivatsioniecitaty&referrer=utm_source%3DMudrie%2520Misly%2520app%26utm_medium%3DMore%2520Options%2520Button"));
                    activity.startActivity(intent);
                }
        }

    }
}
