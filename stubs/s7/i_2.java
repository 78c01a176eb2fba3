// Stand-in for gson's JsonParseException: thrown by g_2.b for text that is not JSON.
package s7;

public class i_2 extends RuntimeException {
    public i_2(Throwable cause) {
        super(cause);
    }
}
