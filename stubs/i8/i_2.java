// Stand-in for an async library internal (a result transformer), only used by DispatchingCallback.
package i8;

public interface i_2 {
    Object a(Object value);
}
