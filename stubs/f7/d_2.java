// Stand-in for the JSON data encoder: a holds its configuration (not reached by the app).
package f7;

import com.google.firebase.encoders.DataEncoder;

public class d_2 implements DataEncoder {
    public e_2 a;
}
