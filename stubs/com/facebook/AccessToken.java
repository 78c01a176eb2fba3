// Stand-in for the Facebook SDK's AccessToken: stands for the account typed into the login stand-in (its name and e-mail).
package com.facebook;

public class AccessToken {
    public static AccessToken current;

    public final String name;
    public final String email;

    public AccessToken(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /** Whether a current token is held. */
    public static boolean isCurrentAccessTokenActive() {
        return current != null;
    }
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
