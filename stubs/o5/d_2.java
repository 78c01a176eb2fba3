// Stand-in for the Tasks library's OnCompleteListener.
package o5;

public interface d_2<T> {
    void h(i_2<T> task);
}
