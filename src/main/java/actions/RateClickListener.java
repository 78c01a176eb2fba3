/*
 * A dialog button that records the app as rated and opens its store listing. It tries the market
 * scheme first. If starting that activity throws, it retries the same Intent with the web listing
 * URL.
 */
package actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.pelrolor.mudriemisly.MainActivity;

public final class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        SharedPreferences prefs = activity.getSharedPreferences("com.pelrolor.mudriemisly.NUMBER_OF_ENTERS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The rated flag is saved before either launch, so it stays set even if neither link can
        // be opened. apply writes it to disk asynchronously.
        editor.putBoolean("rated", true);
        editor.apply();
        Intent intent = new Intent("android.intent.action.VIEW");

        // Fall back to the web store page when no market app can handle the link.
        try {
            intent.setData(Uri.parse("market" + "://details?id=com.pelrolor.mudriemisly&referrer=utm_source%3DMudrie%2520Misly%2520Rate Alert%26utm_medium%3DMore%2520Options%2520Button"));
            // Both attempts reuse one Intent object; only its data URI changes between them.
            activity.startActivity(intent);
        } catch (Exception e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pelrolor.mudriemisly&referrer=utm_source%3DMudrie%2520Misly%2520Rate Alert%26utm_medium%3DMore%2520Options%2520Button"));
            activity.startActivity(intent);
        }

    }

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

}
