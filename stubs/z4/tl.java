// Stand-in for the ads SDK's flag registry: a(context) does nothing; c3 is a flag key.
package z4;

import android.content.Context;

public class tl {
    public static final Object c3 = new Object();

    public static void a(Context context) {
    }
}
