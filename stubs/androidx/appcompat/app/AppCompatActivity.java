// Stand-in for AppCompat's AppCompatActivity: the framework activity with the toolbar as its action bar, up navigation and a fragment manager.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public final FragmentManager fragmentManager = new FragmentManager(this);

    /**
     * Sets the toolbar as the action bar, so the options menu shows in it. The theme must have no
     * action bar of its own.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The action bar, or null when no toolbar was set.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /**
     * Called when the up arrow of the action bar is chosen. No parent screen is declared, so
     * nothing happens here.
     */
    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public FragmentManager getSupportFragmentManager() {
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
