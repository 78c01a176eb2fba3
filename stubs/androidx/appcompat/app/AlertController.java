// Stand-in for AppCompat's AlertController: only its parameter holder, which the dialog builder fills.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /**
     * The dialog's parts, read by b_2.a_2.a() when the dialog is made.
     */
    public static class b_2 {
        public CharSequence d; // title
        public CharSequence f; // message
        public CharSequence g; // positive button text
        public DialogInterface.OnClickListener h; // positive button listener
        public CharSequence i; // negative button text
        public DialogInterface.OnClickListener j; // negative button listener
        public View o; // custom view
    }
}
