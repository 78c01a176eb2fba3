/*
 * Click handler with two modes, chosen by which constructor is used. With a MainActivity and a
 * Dialog, it dismisses the dialog and shows the activity's banner adView again. With a PostAdapter
 * and a CommentItem, it opens ActivityComments for that item and then notifies the adapter's
 * listener.
 */
package actions;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.feed.PostAdapter;
import app.model.CommentItem;
import com.pelrolor.mudriemisly.ActivityComments;
import com.pelrolor.mudriemisly.MainActivity;

public final class CommentsClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    /**
     * The dialog form sets 0 and the comment form sets 1; only 0 is matched, so any other value
     * takes the comment branch.
     */
    public final int action;
    public CommentsClickListener(MainActivity activity, Dialog dialog){
        action=0;
        this.target =activity;
        this.payload =dialog;
    }
    public CommentsClickListener(PostAdapter adapter, CommentItem commentItem){
        action=1;
        this.target =adapter;
        this.payload =commentItem;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            default:
                PostAdapter adapter=(PostAdapter)this.target;
                CommentItem commentItem=(CommentItem)this.payload;
                // The item's id and imageUrl travel as the post_id and link extras.
                adapter.context.startActivity(new Intent(adapter.context, ActivityComments.class).putExtra("post_id", commentItem.id).putExtra("link", commentItem.imageUrl));
                adapter.listener.onUserAction();
                return;
            case 0:
                MainActivity mainActivity=(MainActivity)this.target;
                Dialog dialog=(Dialog)this.payload;
                dialog.dismiss();

                if (mainActivity.adView != null) {
                    mainActivity.adView.setVisibility(View.VISIBLE);
                }
        }

    }
}
