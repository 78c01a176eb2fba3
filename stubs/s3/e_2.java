// Stand-in for the ads SDK's AdSize: the placeholder banner keeps its own fixed height.
package s3;

import android.content.Context;

public class e_2 {
    /** adaptive banner size for a width in dp */
    public static e_2 a(Context context, int widthDp) {
        return new e_2();
    }
}
