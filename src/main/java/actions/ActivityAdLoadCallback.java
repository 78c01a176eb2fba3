/*
 * Stores the result of an interstitial ad load on the given MainActivity. A successful load puts
 * the ad in the activity's interstitialAd field, and a failed load sets that field to null so no
 * earlier ad is kept.
 */
package actions;

import com.pelrolor.mudriemisly.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ActivityAdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;
    public ActivityAdLoadCallback(MainActivity activity){this.activity=activity;}
    @Override
    public void onAdLoaded(Object ad) {
        InterstitialAd adInstance = (InterstitialAd)ad;
        activity.interstitialAd = adInstance;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }
}
