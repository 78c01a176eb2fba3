/*
 * Handles the first image load started by PostAdapter.loadImage. Success sets the loaded flag for
 * the bound position and swaps the spinner for the image. Failure loads the same URL once more at
 * the same width, without b(3), and passes this callback to PostImageRetryCallback, which reuses
 * its adapter, position and holder.
 */
package app.feed;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.CommentItem;
import image.LoadCallback;

public class PostImageCallback implements LoadCallback {
    public final PostAdapter adapter;
    public final int position;
    public final PostAdapter.PostViewHolder holder;
    public final Picasso picasso;
    public final CommentItem item;

    public PostImageCallback(PostAdapter adapter, int position, PostAdapter.PostViewHolder holder, Picasso picasso, CommentItem item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.picasso = picasso;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        adapter.loadedImages[position] = true;
        holder.imageView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        RequestCreator request = picasso.load(item.imageUrl);
        request.data.resize(adapter.imageSize, 0);
        request.into(holder.imageView, new PostImageRetryCallback(this));
    }
}
