// Stand-in for the JSON encoder writer context: writes nothing (not reached by the app).
package f7;

import java.io.Writer;

public class f_2 {
    public Writer b;

    public f_2(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.b = writer;
    }

    public void f(Object value, boolean inline) {
    }

    public void h() {
    }
}
