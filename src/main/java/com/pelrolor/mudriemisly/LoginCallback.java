package com.pelrolor.mudriemisly;

import j2.s_2;

/**
 * Holds the login listener given to it and declares no methods of its own.
 */
public class LoginCallback implements s_2.d_2 {
    public final ActivityLogin.LoginListener loginActivity;

    public LoginCallback(ActivityLogin.LoginListener loginactivity) {
        loginActivity = loginactivity;
    }

}
