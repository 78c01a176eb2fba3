// Stand-in for an async library internal (a future-returning transformer), implemented by DispatchingCallback.
package i8;

public interface j_2 {
    c_2 a(Object value);
}
