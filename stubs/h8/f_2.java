// Stand-in for a callback interface with c() that DispatchingCallback implements.
package h8;

public interface f_2 {
    void c();
}
