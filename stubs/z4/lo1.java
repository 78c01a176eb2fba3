// Stand-in for the media library's default extractor input: reads nothing (not reached by the app).
package z4;

public class lo1 implements po1 {
    /** skip */
    public void f(int length, boolean allowEndOfInput) {
    }

    /** read fully */
    public void j(byte[] target, int offset, int length, boolean allowEndOfInput) {
    }
}
