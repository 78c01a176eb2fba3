// Stand-in for the double-click library's listener: told of a single tap and of a double tap.
package click;

import android.view.View;

public interface LoadCallback {
    void onSingleClick(View view);

    void onDoubleClick(View view);
}
