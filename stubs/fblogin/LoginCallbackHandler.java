// Stand-in for the Facebook SDK's login result callback registered with a FacebookCallback: the login stand-in's result reaches the app's callback.
package fblogin;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.facebook.FacebookCallback;

import com.facebook.internal.CallbackManagerImpl;

public class LoginCallbackHandler implements CallbackManagerImpl.Callback {
    public final LoginManager loginManager;
    public final FacebookCallback<LoginResult> callback;

    public LoginCallbackHandler(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        loginManager.b(resultCode, data, callback);
    }
}
