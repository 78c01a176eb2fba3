/*
 * Handles the comments image's first load result: on failure it requests the same link again at
 * screen width into the same view and passes the next failure to RetryLoadCallback, while success
 * needs no action.
 */
package com.pelrolor.mudriemisly;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import image.LoadCallback;

public class ImageLoadCallback implements LoadCallback {
    public final ActivityComments comments;
    public final Picasso picasso;
    public final String link;

    public ImageLoadCallback(ActivityComments activity, Picasso picasso, String link) {
        this.comments = activity;
        this.picasso = picasso;
        this.link = link;
    }

    @Override
    public void onError(Exception e) {
        // Load the image once more
        RequestCreator fallbackCreator = picasso.load(link);
        // Unlike the request in loadImage, this one skips the b(3) call.
        fallbackCreator.data.resize(comments.screenWidth, 0);
        fallbackCreator.into(comments.imageView,
                new RetryLoadCallback(this));
    }

    @Override
    public void onSuccess() {
        // Image loaded successfully
    }
}
