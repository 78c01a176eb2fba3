// Stand-in for a task that PeriodicRunnable calls m() on (not reached by the app).
package g8;

public class x_2 {
    public void m() {
    }
}
