/*
 * Closes the delete confirmation dialog when its no button is pressed, leaving the comment and the
 * list unchanged.
 */
package app.feed;

import android.content.DialogInterface;

import androidx.appcompat.widget.PopupMenu;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(PopupMenu.OnMenuItemClickListener menuListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
