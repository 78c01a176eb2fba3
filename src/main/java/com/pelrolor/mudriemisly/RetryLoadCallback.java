package com.pelrolor.mudriemisly;

import image.LoadCallback;

public class RetryLoadCallback implements LoadCallback {
    public final ImageLoadCallback parent;

    public RetryLoadCallback(ImageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(Exception e) {
        // Start the whole image load over
        int index = ActivityComments.INITIAL_INDEX;
        parent.comments.loadImage(parent.link);
    }

    @Override
    public void onSuccess() {
        // Image loaded successfully
    }
}
