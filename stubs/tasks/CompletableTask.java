// Stand-in for the Tasks library's completable task: a task that is finished by setting its failure.
package tasks;

import o5.i_2;

public class CompletableTask<T> extends i_2<T> {
    public void setException(Exception exception) {
        this.exception = exception;
    }
}
