// Stand-in for the Tasks library's SuccessContinuation: turns a successful result into the next task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
