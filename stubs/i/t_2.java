// Stand-in for an ads SDK start-up helper: plain no-op bodies.
package i;

import android.content.Context;

import com.google.android.gms.internal.ads.j0_2;

public class t_2 {
    public static t_2 q;

    public t_2(int kind) {
    }

    public t_2(j0_2 settings) {
    }

    public void v(Context context, Object extra) {
    }
}
