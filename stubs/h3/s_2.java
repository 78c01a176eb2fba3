// Stand-in for the data-transport log response reader (not reached by the app).
package h3;

import java.io.Reader;

public class s_2 {
    public static s_2 a(Reader reader) {
        return null;
    }
}
