// Stand-in for the media library's parsable byte array: b is the data (not reached by the app).
package z4;

public class j4_2 {
    public byte[] b;

    public j4_2(byte[] data, int limit) {
        this.b = data;
    }

    /** reset */
    public void i(int limit) {
    }

    /** ensure capacity */
    public void k(int capacity) {
    }

    /** limit */
    public int m() {
        return 0;
    }

    /** set limit */
    public void n(int limit) {
    }
}
