// Stand-in for a task that DispatchingCallback calls e() on (not reached by the app).
package g8;

public class m_2 {
    public void e() {
    }
}
