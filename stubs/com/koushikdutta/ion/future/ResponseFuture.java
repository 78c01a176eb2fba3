// Stand-in for the async HTTP client's response future: setCallback(callback) is told the answer or the failure.
package com.koushikdutta.ion.future;

import com.koushikdutta.async.future.FutureCallback;

public interface ResponseFuture<T> {
    void setCallback(FutureCallback callback);
}
