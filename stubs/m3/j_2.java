// Stand-in for the data-transport work initializer (not reached by the app).
package m3;

import i3.i_2;
import o3.b_2;

public class j_2 {
    public Store b;
    public Scheduler c;
    public b_2 d;

    public interface Store {
        Iterable<i_2> s();
    }

    public interface Scheduler {
        void a(i_2 context, int attempt);
    }
}
