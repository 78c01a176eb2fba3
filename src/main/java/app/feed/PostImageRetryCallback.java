package app.feed;

import android.view.View;

import image.LoadCallback;

/**
 * Handles the second attempt. If that also fails, loadImage restarts the whole chain, so loading
 * goes on until some attempt succeeds.
 */
public class PostImageRetryCallback implements LoadCallback {
    public final PostImageCallback parent;

    public PostImageRetryCallback(PostImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.adapter.loadedImages[parent.position] = true;
        parent.holder.imageView.setVisibility(View.VISIBLE);
        parent.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        parent.adapter.loadImage(parent.position, parent.holder);
    }
}
