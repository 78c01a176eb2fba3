// Stand-in for the ads SDK's LoadAdError (never produced: loads always succeed).
package com.google.android.gms.ads;

public class LoadAdError {
}
