// Stand-in for a data-transport event store task (not reached by the app).
package n3;

public class c_2 {
    public Object d() {
        return null;
    }
}
