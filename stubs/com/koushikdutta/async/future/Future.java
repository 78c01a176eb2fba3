// Stand-in for the async library's future type, only named by DispatchingCallback.
package com.koushikdutta.async.future;

public interface Future {
}
