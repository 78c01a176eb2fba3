// Stand-in for the ads SDK's banner view manager: holds the ad client i, which stays null here.
package com.google.android.gms.internal.ads;

import z4.cj;

public class i0_2 {
    public cj i;
}
