// Stand-in for the Tasks library's Task: an already finished result or failure; listeners run at once on the caller's thread.
package o5;

import android.app.Activity;

public class i_2<T> {
    public T result;
    public Exception exception;

    public i_2() {
    }

    public i_2(T result) {
        this.result = result;
    }

    /** isSuccessful */
    public boolean m() {
        return exception == null;
    }

    /** addOnCompleteListener(activity, listener) */
    public i_2<T> b(Activity activity, d_2<T> listener) {
        listener.h(this);
        return this;
    }

    /** addOnCompleteListener(listener) */
    public i_2<T> c(d_2<T> listener) {
        listener.h(this);
        return this;
    }

    /** onSuccessTask: the continuation runs on a successful result; a failure is passed on. */
    public <R> i_2<R> n(h_2<T, R> continuation) {
        i_2<R> next;
        if (exception != null) {
            next = new i_2<>();
            next.exception = exception;
            return next;
        }
        try {
            next = continuation.a(result);
        } catch (Exception e) {
            next = new i_2<>();
            next.exception = e;
        }
        return next;
    }

    /** getResult: throws the failure when it is of the given type. */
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
