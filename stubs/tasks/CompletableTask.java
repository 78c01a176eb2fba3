// Stand-in for the Tasks library's completable task: a task that is finished by setting its failure.
package tasks;

import com.google.android.gms.tasks.Task;

public class CompletableTask<T> extends Task<T> {
    public void setException(Exception exception) {
        this.exception = exception;
    }
}
