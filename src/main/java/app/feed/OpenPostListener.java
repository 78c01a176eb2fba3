package app.feed;

import android.view.View;

import app.model.CommentItem;
import click.LoadCallback;

/**
 * Carries the tapped post and its row. PostAdapter wraps it in CallbackWrapper as the image click
 * handler.
 */
public class OpenPostListener implements LoadCallback {
    public final PostAdapter adapter;
    public final CommentItem item;
    public final PostAdapter.PostViewHolder holder;

    public OpenPostListener(PostAdapter adapter, CommentItem item, PostAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
    }

    /**
     * A double tap plays the like icon's animation over the image, and likes the post the way the
     * like button does when it is not liked yet.
     */
    @Override
    public void onDoubleClick(View view) {
        holder.likeIcon.setVisibility(View.VISIBLE);
        holder.likeIconAnim.setAnimationListener(new HideOnAnimationEndListener(this));
        holder.likeIcon.startAnimation(holder.likeIconAnim);
        if (!item.liked) {
            new LikeSaveListener(adapter, item, holder, 0).onClick(holder.globalLikeButton);
        }
    }
}
