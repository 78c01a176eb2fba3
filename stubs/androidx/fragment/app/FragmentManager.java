// Stand-in for the Fragment library's FragmentManager: keeps the activity's fragments and passes its resume and destroy on to them.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final Activity activity;
    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Attaches the fragment to the activity and returns its view, made for the container.
     */
    public View add(Fragment fragment, ViewGroup container) {
        fragment.host = activity;
        fragments.add(fragment);
        return fragment.onCreateView(LayoutInflater.from(activity), container, null);
    }

    public void resume() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onResume();
        }
    }

    public void destroy() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onDestroy();
        }
    }
}
