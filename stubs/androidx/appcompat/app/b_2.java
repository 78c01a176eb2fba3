// Stand-in for AppCompat's AlertDialog: the framework AlertDialog, made by its builder a_2.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

public class b_2 extends AlertDialog {

    public b_2(Context context) {
        super(context);
    }

    /**
     * The builder: fill the parameters in a, then a() makes the dialog. A button click calls its
     * listener and closes the dialog.
     */
    public static class a_2 {
        public final Context context;
        public final AlertController.b_2 a = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        public b_2 a() {
            b_2 dialog = new b_2(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setView(a.o);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }
    }
}
