package actions;

import com.pelrolor.mudriemisly.MainActivity;

public class ActivityAdLoadCallback extends a4.b_2 {
    public final MainActivity activity;
    public ActivityAdLoadCallback(MainActivity activity){this.activity=activity;}
    @Override
    public void b(Object ad) {
        a4.a_2 adInstance = (a4.a_2)ad;
        activity.interstitialAd = adInstance;
    }

    @Override
    public void a(s3.j_2 adError) {
        activity.interstitialAd = null;
    }
}
