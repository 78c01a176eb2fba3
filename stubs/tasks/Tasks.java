// Stand-in for the Tasks library's Tasks helper: makes finished tasks.
package tasks;

import o5.i_2;

public final class Tasks {
    public static <T> i_2<T> forResult(T result) {
        return new i_2<>(result);
    }
}
