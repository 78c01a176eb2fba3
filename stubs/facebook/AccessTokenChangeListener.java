// Stand-in for the Facebook SDK's access-token tracker; tokens change only at login and logout here, so it is never called.
package facebook;

import com.facebook.AccessToken;

public abstract class AccessTokenChangeListener {
    public abstract void onAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
