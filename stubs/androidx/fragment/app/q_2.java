// Stand-in for the Fragment library's FragmentManager: keeps the activity's fragments and passes its resume and destroy on to them.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class q_2 {
    public final Activity activity;
    public final List<k_2> fragments = new ArrayList<>();

    public q_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Attaches the fragment to the activity and returns its view, made for the container.
     */
    public View add(k_2 fragment, ViewGroup container) {
        fragment.host = activity;
        fragments.add(fragment);
        return fragment.M(LayoutInflater.from(activity), container, null);
    }

    public void resume() {
        for (k_2 fragment : new ArrayList<>(fragments)) {
            fragment.T();
        }
    }

    public void destroy() {
        for (k_2 fragment : new ArrayList<>(fragments)) {
            fragment.N();
        }
    }
}
