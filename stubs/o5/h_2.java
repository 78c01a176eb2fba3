// Stand-in for the Tasks library's SuccessContinuation: turns a successful result into the next task.
package o5;

public interface h_2<T, R> {
    i_2<R> a(T result) throws Exception;
}
