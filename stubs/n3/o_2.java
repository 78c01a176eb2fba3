// Stand-in for the data-transport event store's nested types used by the app classes.
package n3;

public class o_2 {
    /** a function over a cursor or database */
    public interface b_2 {
        Object b(Object input);
    }

    public static class c_2 {
        public c_2(String key, String value, Object extra) {
        }
    }
}
