// Stand-in for the ads SDK's MobileAds settings holder: c(context) sets a setting manager whose calls do nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import i.t_2;
import x4.b_2;
import z4.kt;

public class j0_2 {
    private static j0_2 instance;

    public final Object b = new Object();
    public SettingManager c;
    public boolean d;
    public boolean e;
    public final Object f = new Object();
    public t_2 g;

    public static synchronized j0_2 a() {
        if (instance == null) {
            instance = new j0_2();
        }
        return instance;
    }

    /** Sets the setting manager c. */
    public void c(Context context) {
        if (c == null) {
            c = new SettingManager();
        }
    }

    /** SDK version string */
    public String b() {
        return "";
    }

    public static class SettingManager {
        public void u0(kt listener) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void f1(String appId, b_2<?> context) throws RemoteException {
        }

        public void S(boolean muted) throws RemoteException {
        }
    }
}
