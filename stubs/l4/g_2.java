// Stand-in for Play services' not-available exception.
package l4;

public class g_2 extends Exception {
}
