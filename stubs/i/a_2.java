// Stand-in for AppCompat's ActionBar: hands on to the framework action bar that the toolbar provides.
package i;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Shows or hides the up arrow.
     */
    public void m(boolean shown) {
        bar.setDisplayHomeAsUpEnabled(shown);
    }
}
