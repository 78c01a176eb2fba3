package app.feed;

import android.view.View;

import image.LoadCallback;

/**
 * Handles the second attempt. If that also fails, loadImage restarts the whole chain after a
 * pause of RETRY_PAUSE_MS, so loading goes on until some attempt succeeds.
 */
public class PostImageRetryCallback implements LoadCallback {
    public static final int RETRY_PAUSE_MS = 3000;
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
        parent.holder.imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A reload may have dropped this row meanwhile.
                if (parent.position < parent.adapter.getItemCount()) {
                    parent.adapter.loadImage(parent.position, parent.holder);
                }
            }
        }, RETRY_PAUSE_MS);
    }
}
