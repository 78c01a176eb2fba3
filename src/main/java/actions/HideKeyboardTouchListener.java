/*
 * On any touch, hides the comments activity's keyboard and performs a click on the view given at
 * construction, which need not be the touched view.
 */
package actions;

import android.view.MotionEvent;
import android.view.View;

import com.pelrolor.mudriemisly.ActivityComments;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final ActivityComments activity;
    public final View view;

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        ActivityComments activity = this.activity;
        View target = this.view;
        ActivityComments.hideKeyboard(activity);
        target.performClick();
        // Returning false leaves the event unconsumed, so the touched view's own handling still
        // runs.
        return false;
    }

    public HideKeyboardTouchListener(ActivityComments activity, View view) {
        this.activity = activity;
        this.view = view;
    }

}
