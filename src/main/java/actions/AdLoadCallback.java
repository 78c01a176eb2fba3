package actions;

import com.pelrolor.mudriemisly.ActivityRandom;

public class AdLoadCallback extends a4.b_2 {
    public final ActivityRandom activity;

    @Override
    public void b(Object result) {
        a4.a_2 ad = (a4.a_2) result;
        activity.interstitialAd = ad;
    }

    @Override
    public void a(s3.j_2 error) {
        activity.interstitialAd = null;
    }

    public AdLoadCallback(ActivityRandom activity) {
        this.activity = activity;
    }

}
