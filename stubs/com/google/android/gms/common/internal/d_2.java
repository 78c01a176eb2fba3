// Stand-in for Play services' argument/state checks.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public class d_2 {
    /** checkState */
    public static void k(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** checkArgument */
    public static void b(boolean argument, Object message) {
        if (!argument) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** checkNotEmpty */
    public static String e(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
