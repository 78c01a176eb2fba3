package com.pelrolor.mudriemisly;

import j2.s_2;

import org.json.JSONObject;

/**
 * Receives the Facebook profile (name, email) for the login listener and registers that user.
 */
public class LoginCallback implements s_2.d_2 {
    public final ActivityLogin.LoginListener loginActivity;

    public LoginCallback(ActivityLogin.LoginListener loginactivity) {
        loginActivity = loginactivity;
    }

    @Override
    public void a(JSONObject object) {
        loginActivity.activity.registerUser(object.optString("name"), object.optString("email"), "Facebook");
    }
}
