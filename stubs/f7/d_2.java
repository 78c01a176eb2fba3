// Stand-in for the JSON data encoder: a holds its configuration (not reached by the app).
package f7;

public class d_2 implements d7.a_2 {
    public e_2 a;
}
