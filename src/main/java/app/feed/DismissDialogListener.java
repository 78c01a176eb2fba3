package app.feed;

import android.content.DialogInterface;

import androidx.appcompat.widget.s0_2;

/**
 * Handles "Нет". The constructor argument is ignored.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(s0_2.a_2 menuListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
