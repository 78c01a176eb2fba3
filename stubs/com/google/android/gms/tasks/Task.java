// Stand-in for the Tasks library's Task: an already finished result or failure; listeners run at once on the caller's thread.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    public T result;
    public Exception exception;

    public Task() {
    }

    public Task(T result) {
        this.result = result;
    }
    public boolean isSuccessful() {
        return exception == null;
    }
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** The continuation runs on a successful result; a failure is passed on. */
    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        Task<R> next;
        if (exception != null) {
            next = new Task<>();
            next.exception = exception;
            return next;
        }
        try {
            next = continuation.then(result);
        } catch (Exception e) {
            next = new Task<>();
            next.exception = e;
        }
        return next;
    }

    /** Throws the failure when it is of the given type. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            throw new RuntimeException(exception);
        }
        return result;
    }
}
