// Stand-in for a controller that TaskRunnable calls b(false) on (not reached by the app).
package k7;

public class c_2 {
    public void b(boolean value) {
    }
}
