// Stand-in for the async library's simple future: completed once, then tells its callback and its internal handler.
package com.koushikdutta.async.future;

import com.koushikdutta.ion.future.ResponseFuture;

public class SimpleFuture<T> implements ResponseFuture<T>, Future {
    public boolean done;
    public Exception error;
    public T result;
    public FutureCallback callback;
    public a_2 handler;
    public b_2 callsite;

    public SimpleFuture() {
    }

    public SimpleFuture(T value) {
        complete(null, value);
    }

    @Override
    public void setCallback(FutureCallback callback) {
        this.callback = callback;
        if (done) {
            callback.onCompleted(error, result);
        }
    }

    public void addCallback(b_2 callsite, a_2 handler) {
        this.callsite = callsite;
        this.handler = handler;
        if (done) {
            handler.c(error, result, callsite);
        }
    }

    // Not called by the app: how the HTTP stand-in hands over its answer (on the main thread).
    public void complete(Exception error, T result) {
        this.error = error;
        this.result = result;
        done = true;
        if (callback != null) {
            callback.onCompleted(error, result);
        }
        if (handler != null) {
            handler.c(error, result, callsite);
        }
    }

    public interface a_2 {
        void c(Exception exception, Object result, b_2 callsite);
    }

    public static class b_2 {
    }
}
