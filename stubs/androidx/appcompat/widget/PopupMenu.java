// Stand-in for AppCompat's PopupMenu: the framework PopupMenu, shown through mPopup and reporting item clicks to mMenuItemClickListener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import menu.MenuPopupHelper;

/**
 * Unlike AppCompat's PopupMenu, it has no show, inflate, getMenu or setOnMenuItemClickListener
 * methods.
 */
public class PopupMenu {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public final Menu mMenu;
    public final MenuPopupHelper mPopup;
    public OnMenuItemClickListener mMenuItemClickListener;

    public PopupMenu(Context context, View anchor) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(context, anchor);
        popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item);
            }
        });
        mMenu = popup.getMenu();
        mPopup = new MenuPopupHelper(popup, anchor);
    }
}
