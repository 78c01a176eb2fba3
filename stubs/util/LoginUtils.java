// Stand-in for the Facebook SDK's request-code and login-behaviour helpers.
package util;

public final class LoginUtils {
    /** Request codes of the SDK's activities start at 0xface. */
    public static int toRequestCode(int offset) {
        return 0xface + offset;
    }

    /** The name of a login behaviour; the app uses 1, native with web fallback. */
    public static String behaviorName(int behavior) {
        return "NATIVE_WITH_FALLBACK";
    }
}
