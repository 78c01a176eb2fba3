package com.pelrolor.mudriemisly;

import app.feed.PostImageRetryCallback;
import image.LoadCallback;

public class RetryLoadCallback implements LoadCallback {
    public final ImageLoadCallback parent;

    public RetryLoadCallback(ImageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Exception e) {
        // Start the whole image load over, after the same pause as a post row's
        int index = ActivityComments.INITIAL_INDEX;
        parent.comments.imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.comments.loadImage(parent.link);
            }
        }, PostImageRetryCallback.RETRY_PAUSE_MS);
    }

    @Override
    public void onSuccess() {
        // Image loaded successfully
    }
}
