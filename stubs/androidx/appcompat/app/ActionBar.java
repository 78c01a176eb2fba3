// Stand-in for AppCompat's ActionBar: hands on to the framework action bar that the toolbar provides.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Shows or hides the up arrow.
     */
    public void setDisplayHomeAsUpEnabled(boolean shown) {
        bar.setDisplayHomeAsUpEnabled(shown);
    }
}
