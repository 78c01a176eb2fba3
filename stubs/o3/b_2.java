// Stand-in for the data-transport synchronization guard and its critical section a_2.
package o3;

public interface b_2 {
    Object a(a_2 section);

    interface a_2 {
        Object d();
    }
}
