// Stand-in for a library start-up hook that ImagesFragment.loadData calls: does nothing.
package v2;

public class x_2 {
    public static void e() {
    }
}
