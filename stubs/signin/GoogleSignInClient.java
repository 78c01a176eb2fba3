// Stand-in for Google sign-in's GoogleSignInClient: signs in through the stand-in form; sign-out and revoke finish at once.
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import auth.GoogleSignInCache;

import o5.i_2;
import tasks.Tasks;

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

    /** signOut: forgets the cached account. */
    public i_2<Void> d() {
        GoogleSignInCache cache = GoogleSignInCache.getInstance(a);
        synchronized (cache) {
            cache.account = null;
        }
        return Tasks.forResult(null);
    }

    /** revokeAccess: nothing is held beyond the cached account. */
    public i_2<Void> c() {
        return Tasks.forResult(null);
    }
}
