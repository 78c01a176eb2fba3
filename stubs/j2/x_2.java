// Stand-in for the Facebook SDK's Profile: this stand-in keeps no profile, so setting one does nothing.
package j2;

public class x_2 {
    /** setCurrentProfile */
    public static void b(x_2 profile) {
    }
}
