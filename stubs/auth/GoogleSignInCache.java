// Stand-in for Google sign-in's account storage: the last signed-in account of this application, in memory.
package auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleSignInCache {
    private static GoogleSignInCache instance;

    public final Context context;
    public GoogleSignInAccount account;

    private GoogleSignInCache(Context context) {
        this.context = context;
    }

    public static synchronized GoogleSignInCache getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new GoogleSignInCache(application);
        }
        return instance;
    }
}
