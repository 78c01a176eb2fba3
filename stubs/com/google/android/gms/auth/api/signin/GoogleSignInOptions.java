// Stand-in for Google sign-in's GoogleSignInOptions: the requested scopes, account and client id, kept as given.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import auth.GoogleSignInExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope y = new Scope("profile");
    public static final Scope z = new Scope("email");
    public static final Scope A = new Scope("openid");
    public static final Scope B = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope C = new Scope("https://www.googleapis.com/auth/games");
    /** The default sign-in options: the openid scope only. */
    public static final GoogleSignInOptions D;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(A);
        D = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null,
                new HashMap<Integer, GoogleSignInExtension>(), null);
    }

    public final ArrayList<Scope> p;
    public final Account q;
    public final boolean s;
    public final boolean t;
    public final String u;
    public final String v;
    public final Map<Integer, GoogleSignInExtension> w;
    public final String x;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, GoogleSignInExtension> extensions, String logSessionId) {
        // This stub drops version and idTokenRequested, so no field holds them, unlike the SDK's
        // options, which keep both.
        p = scopes;
        q = account;
        s = serverAuthCodeRequested;
        t = forceCodeForRefreshToken;
        u = serverClientId;
        v = hostedDomain;
        w = extensions;
        x = logSessionId;
    }

    /** A copy of the extensions by type. */
    public static Map<Integer, GoogleSignInExtension> t(Map<Integer, GoogleSignInExtension> extensions) {
        return extensions == null ? new HashMap<Integer, GoogleSignInExtension>() : new HashMap<>(extensions);
    }
}
