// Stand-in for AppCompat's MenuPopupHelper: shows the framework PopupMenu at its anchor.
package menu;

import android.view.View;
import android.widget.PopupMenu;

public class MenuPopupHelper {
    public final PopupMenu popup;
    public final View anchor;

    public MenuPopupHelper(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    /**
     * Shows the popup. False when there is no anchor to show it at.
     */
    public boolean tryShow() {
        if (anchor == null) {
            return false;
        }
        popup.show();
        return true;
    }
}
