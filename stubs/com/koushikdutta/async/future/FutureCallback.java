// Stand-in for the async library's future callback: onCompleted(exception, result), exception null on success.
package com.koushikdutta.async.future;

public interface FutureCallback {
    void onCompleted(Exception exception, Object result);
}
