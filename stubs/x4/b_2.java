// Stand-in for the object-wrapper used by the ads SDK's start-up call: holds nothing.
package x4;

public class b_2<T> {
    public b_2(T wrapped) {
    }
}
