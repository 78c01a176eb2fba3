// Stand-in for the async library's future callback: a(exception, result), exception null on success.
package i8;

public interface d_2 {
    void a(Exception exception, Object result);
}
