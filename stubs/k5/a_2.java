// Stand-in for the Play services security-provider installer: nothing to install.
package k5;

import android.content.Context;

import l4.g_2;
import l4.h_2;

public class a_2 {
    public static void a(Context context) throws h_2, g_2 {
    }
}
