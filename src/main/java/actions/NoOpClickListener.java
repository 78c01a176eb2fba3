/*
 * A shared, stateless listener for dialog buttons that need a handler but no action. Reuse
 * instance rather than creating new ones.
 */
package actions;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing.
    }

}
