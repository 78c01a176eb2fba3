// Stand-in for Picasso's RequestCreator: into(view, callback) fetches the link with HTTP GET on a background
// thread (through the HTTP stand-in's stub.server host setting), decodes and resizes it, and sets it into
// the view on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import http.HttpRequest;
import image.LoadCallback;

public class RequestCreator {
    public final String link;
    public final Request data = new Request();

    RequestCreator(String link) {
        this.link = link;
    }

    // Cache policy flags; this loader keeps no cache, so there is nothing to skip.
    public void b(int policy) {
    }

    /**
     * Each call starts its own daemon thread and cancels no earlier request for this view, unlike
     * Picasso; so the last request to finish, not the last started, sets the image.
     */
    public void into(final ImageView view, final LoadCallback callback) {
        final String link = this.link;
        final int width = data.width;
        final int height = data.height;
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = fetch(link, width, height);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    static Bitmap fetch(String link, int width, int height) throws IOException {
        HttpURLConnection connection = HttpRequest.open(link);
        Bitmap bitmap;
        try (InputStream in = HttpRequest.response(connection)) {
            // Decodes at full size and then scales, whereas Picasso downsamples while decoding
            // when resized.
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + connection.getURL());
        }
        if (width > 0 || height > 0) {
            int w = width > 0 ? width : Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
            int h = height > 0 ? height : Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        return bitmap;
    }
}
