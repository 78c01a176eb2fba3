// Stand-in for the media library's ogg page header: fields a type, c segment count, d header size, f lacing values.
package z4;

public class uq1 {
    public int a;
    public int c;
    public int d;
    public int[] f = new int[255];

    /** skip to the next page */
    public boolean b(po1 input, long limit) {
        return false;
    }

    /** populate the header */
    public boolean c(po1 input, boolean quiet) {
        return false;
    }
}
