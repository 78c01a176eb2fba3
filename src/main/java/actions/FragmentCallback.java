package actions;

/**
 * Told when the user acts on a post (opens its comments), so the host can show an interstitial.
 */
public interface FragmentCallback {
    void onUserAction();
}
