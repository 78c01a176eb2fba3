// Stand-in for Google sign-in's GoogleSignInClient: signs in through the stand-in form; sign-out and revoke finish at once.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import auth.GoogleSignInCache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public final Context a;
    public final GoogleSignInOptions d;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        a = context;
        d = options;
    }

    /** The sign-in mode: 4, the plain sign-in intent. */
    public int e() {
        return 4;
    }

    /** Forgets the cached account. */
    public Task<Void> signOut() {
        GoogleSignInCache cache = GoogleSignInCache.getInstance(a);
        synchronized (cache) {
            cache.account = null;
        }
        return Tasks.forResult(null);
    }

    /** Nothing is held beyond the cached account. */
    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }
}
