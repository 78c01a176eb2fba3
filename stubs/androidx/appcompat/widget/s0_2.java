// Stand-in for AppCompat's PopupMenu: the framework PopupMenu, shown through d and reporting item clicks to e.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import menu.MenuPopupHelper;

public class s0_2 {

    public interface a_2 {
        boolean a(MenuItem item);
    }

    public final Menu b;
    public final MenuPopupHelper d;
    public a_2 e;

    public s0_2(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return e != null && e.a(item);
            }
        });
        b = popup.getMenu();
        d = new MenuPopupHelper(popup, anchor);
    }
}
