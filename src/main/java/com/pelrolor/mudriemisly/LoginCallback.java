package com.pelrolor.mudriemisly;

import com.facebook.GraphRequest;

import org.json.JSONObject;

/**
 * Receives the Facebook profile (name, email) for the login listener and registers that user.
 */
public class LoginCallback implements GraphRequest.GraphJSONObjectCallback {
    public final ActivityLogin.LoginListener loginActivity;

    public LoginCallback(ActivityLogin.LoginListener loginactivity) {
        loginActivity = loginactivity;
    }

    @Override
    public void onCompleted(JSONObject object) {
        loginActivity.activity.registerUser(object.optString("name"), object.optString("email"), "Facebook");
    }
}
