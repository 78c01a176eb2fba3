// Stand-in for AppCompat's AppCompatActivity: the framework activity with the toolbar as its action bar, up navigation and a fragment manager.
package i;

import android.app.ActionBar;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.q_2;

public class h_2 extends Activity {
    public final q_2 fragmentManager = new q_2(this);

    /**
     * Sets the toolbar as the action bar, so the options menu shows in it. The theme must have no
     * action bar of its own.
     */
    public void v(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The action bar, or null when no toolbar was set.
     */
    public a_2 s() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /**
     * Called when the up arrow of the action bar is chosen. No parent screen is declared, so
     * nothing happens here.
     */
    public boolean u() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return u();
    }

    public q_2 o() {
        return fragmentManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentManager.resume();
    }

    @Override
    public void onDestroy() {
        fragmentManager.destroy();
        super.onDestroy();
    }
}
