// Stand-in for an async library internal (a future-returning transformer), implemented by DispatchingCallback.
package i8;

import com.koushikdutta.async.future.Future;

public interface j_2 {
    Future a(Object value);
}
