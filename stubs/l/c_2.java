// Stand-in for the data-transport log helper: plain no-op bodies.
package l;

public class c_2 {
    public static void a(String tag, String format, Object arg) {
    }

    public static void c(String tag, String message, Throwable error) {
    }

    public static void e(String tag, String message) {
    }
}
