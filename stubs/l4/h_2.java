// Stand-in for Play services' repairable-error exception.
package l4;

public class h_2 extends Exception {
}
