/*
 * Publishes the result of an interstitial ad load into the activity's interstitialAd field. A
 * failed load leaves that field null, so code that checks it for null skips showing an ad.
 */
package actions;

import com.pelrolor.mudriemisly.ActivityRandom;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final ActivityRandom activity;

    @Override
    public void onAdLoaded(Object result) {
        InterstitialAd ad = (InterstitialAd) result;
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }

    public AdLoadCallback(ActivityRandom activity) {
        this.activity = activity;
    }

}
