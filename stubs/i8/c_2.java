// Stand-in for the async library's future type, only named by DispatchingCallback.
package i8;

public interface c_2 {
}
