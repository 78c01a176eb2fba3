// Stand-in for the async library's simple future: completed once, then tells its callback and its internal handler.
package i8;

public class h_2<T> implements y8.a_2<T>, c_2 {
    public boolean done;
    public Exception error;
    public T result;
    public d_2 callback;
    public a_2 handler;
    public b_2 callsite;

    public h_2() {
    }

    public h_2(T value) {
        complete(null, value);
    }

    @Override
    public void setCallback(d_2 callback) {
        this.callback = callback;
        if (done) {
            callback.a(error, result);
        }
    }

    public void addCallback(b_2 callsite, a_2 handler) {
        this.callsite = callsite;
        this.handler = handler;
        if (done) {
            handler.c(error, result, callsite);
        }
    }

    // Not called by the app: how the HTTP stand-in hands over its answer (on the main thread).
    public void complete(Exception error, T result) {
        this.error = error;
        this.result = result;
        done = true;
        if (callback != null) {
            callback.a(error, result);
        }
        if (handler != null) {
            handler.c(error, result, callsite);
        }
    }

    public interface a_2 {
        void c(Exception exception, Object result, b_2 callsite);
    }

    public static class b_2 {
    }
}
