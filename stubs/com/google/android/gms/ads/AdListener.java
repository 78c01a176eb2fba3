// Stand-in for the ads SDK's AdListener: the placeholder banner calls none of it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void b() {
    }
}
