// Stand-in for the ads SDK's AdView (banner): a plain grey placeholder view, no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.i0_2;

public class AdView extends LinearLayout {
    public i0_2 o = new i0_2();

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        // The height is fixed at 50 dp whatever size is set, whereas the SDK's AdView sizes itself
        // from its AdSize.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView label = new TextView(context);
        label.setText("Реклама");
        addView(label);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Nothing is fetched. */
    public void loadAd(AdRequest request) {
    }
    public void destroy() {
    }
}
