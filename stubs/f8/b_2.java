// Stand-in for a TedPermission class: only the static value the app reads (and does not use).
package f8;

public class b_2 {
    public static int a;
}
