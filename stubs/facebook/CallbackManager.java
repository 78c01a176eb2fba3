// Stand-in for the Facebook SDK's CallbackManager.
package facebook;

public interface CallbackManager {
}
