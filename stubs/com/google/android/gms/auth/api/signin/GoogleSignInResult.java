// Stand-in for Google sign-in's GoogleSignInResult: the status and the signed-in account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    public final Status o;
    public final GoogleSignInAccount p;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        p = account;
        o = status;
    }
}
