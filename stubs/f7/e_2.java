// Stand-in for the JSON encoder configuration (not reached by the app).
package f7;

public class e_2 {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
