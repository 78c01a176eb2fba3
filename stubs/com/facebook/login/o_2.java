// Stand-in for the Facebook SDK's login result callback registered without a FacebookCallback: it only keeps the token.
package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public class o_2 implements CallbackManagerImpl.Callback {
    public final LoginManager loginManager;

    public o_2(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        loginManager.b(resultCode, data, null);
    }
}
