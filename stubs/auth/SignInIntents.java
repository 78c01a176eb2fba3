// Stand-in for Google sign-in's sign-in intent helper: the intent opens the sign-in stand-in form.
package auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;

import logging.DebugLogger;

public final class SignInIntents {
    public static final DebugLogger logger = new DebugLogger("GoogleSignInCommon");

    public static Intent createIntent(Context context, GoogleSignInOptions options) {
        logger.log("getSignInIntent()");
        return new Intent(context, SignInStandInActivity.class);
    }
}
