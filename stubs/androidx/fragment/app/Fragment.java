// Stand-in for the Fragment library's Fragment: a page whose view, visibility, resume and destroy calls come from the pager and the fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /**
     * Set by the lifecycle methods to show that they ran.
     */
    public boolean mCalled;
    /**
     * The activity the fragment manager attached this fragment to.
     */
    public Activity host;

    /**
     * Creates the fragment's view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Context getContext() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    /**
     * Called with true when the fragment's page becomes the current one, and with false otherwise.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /**
     * Called when the activity resumes.
     */
    public void onResume() {
        mCalled = true;
    }

    /**
     * Called when the activity is destroyed.
     */
    public void onDestroy() {
        mCalled = true;
    }
}
