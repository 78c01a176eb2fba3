/*
 * Hides the like icon of the given holder once an animation it listens to finishes; start and
 * repeat events are ignored.
 */
package app.feed;

import android.view.animation.Animation;
import android.widget.ImageView;

public class HideOnAnimationEndListener implements Animation.AnimationListener {

    public final OpenPostListener viewHolder;
    public HideOnAnimationEndListener(OpenPostListener viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only at the end, so the icon stays visible for the whole animation before it is
        // removed from layout with GONE.
        viewHolder.holder.likeIcon.setVisibility(ImageView.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
