// Stand-in for an AppCompat helper class: only its empty-array check.
package androidx.appcompat.widget;

public class l_2 {
    /**
     * True when the array is null or empty.
     */
    public static boolean f(String[] array) {
        return array == null || array.length == 0;
    }
}
