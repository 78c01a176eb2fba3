// Stand-in for the ads SDK's client singletons: d.c reads flags, every flag is false.
package z4;

public class ji {
    public static final ji d = new ji();

    public final Flags c = new Flags();

    public static class Flags {
        public Boolean a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
