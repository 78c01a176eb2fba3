// Stand-in for the Tasks library's OnCompleteListener.
package com.google.android.gms.tasks;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
