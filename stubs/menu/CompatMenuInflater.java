// Stand-in for AppCompat's SupportMenuInflater: the framework MenuInflater.
package menu;

import android.content.Context;
import android.view.MenuInflater;

public class CompatMenuInflater extends MenuInflater {
    public CompatMenuInflater(Context context) {
        super(context);
    }
}
