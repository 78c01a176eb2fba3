package app.feed;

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
}
