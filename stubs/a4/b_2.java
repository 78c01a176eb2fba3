// Stand-in for the ads SDK's InterstitialAdLoadCallback: b(ad) loaded, a(error) failed.
package a4;

import s3.j_2;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(j_2 error) {
    }
}
