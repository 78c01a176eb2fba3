/*
 * Shows the signed-in user's name and email, copies the user id on a long press of the name, and
 * lets the user sign out. onCreate builds a GoogleSignInClient from the default sign-in options
 * plus the app's web client id, and the client is later used to sign out Google users. The logout
 * confirmation picks a path from the session's loginType: 1 goes through the Google client with
 * ProfileSignOutCallback, and 2 clears the Facebook token and profile, then calls logout()
 * directly. logout() and onDestroy share progressDialog and close it if it is showing.
 */
package com.pelrolor.mudriemisly;

import android.accounts.Account;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import actions.ProfileSignOutCallback;
import actions.UserPreferences;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class Profile extends AppCompatActivity {

    public static final int ZERO_INDEX = 0;
    /**
     * Built once in onCreate; only the loginType 1 sign-out path uses it.
     */
    public GoogleSignInClient signInClient;
    /**
     * Created only when a sign-out starts; logout() and onDestroy close it if it is showing, so
     * the window is not leaked.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        GoogleSignInOptions gso = GoogleSignInOptions.D;
        new HashSet();
        new HashMap();
        // A null default options object throws NullPointerException, and the screen is never
        // filled in.
        if (gso == null) {
            throw new NullPointerException("null reference");
        } else {
            // Copies the fields of the default options into locals, so the new options start from
            // them and only the changes below differ.
            HashSet scopes = new HashSet(gso.p);
            boolean serverAuthCodeRequested = gso.s;
            boolean forceCodeForRefreshToken = gso.t;
            String serverClientId = gso.u;
            Account account = gso.q;
            String hostedDomain = gso.v;
            Map<Integer, auth.GoogleSignInExtension> extensions = GoogleSignInOptions.t(gso.w);
            String logSessionId = gso.x;
            String clientId = getString(R.string.default_web_client_id);
            // The web client id from resources must be non-empty, and if the defaults already
            // carry a server client id it must be the same one, or checkArgument throws
            // IllegalArgumentException.
            Preconditions.checkNotEmpty(clientId);
            Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
            scopes.add(GoogleSignInOptions.z);
            scopes.add(GoogleSignInOptions.y);
            // When scope C is present, scope B is dropped from the set.
            if (scopes.contains(GoogleSignInOptions.C)) {
                Scope scope = GoogleSignInOptions.B;
                if (scopes.contains(scope)) {
                    scopes.remove(scope);
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.A);
            }
            // The options are built with the resource client id in place of the default server
            // client id; the resulting client is stored for sign-out.
            GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);
            signInClient = new GoogleSignInClient(this, signInOptions);

            TextView name = findViewById(R.id.name);
            TextView email = findViewById(R.id.email);
            UserPreferences preferences = UserPreferences.getInstance(getApplicationContext());
            name.setText((String) preferences.loadSession().nameSurname);
            name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The id is shown in a toast and also copied to the clipboard with a USER_ID:
                    // prefix.
                    Toast.makeText(Profile.this, "USER ID: " + preferences.loadSession().userId, Toast.LENGTH_LONG).show();
                    String androidUid = "USER_ID: " + preferences.loadSession().userId;
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("User id", androidUid);
                    // getSystemService may return null, so the clip is set only when a clipboard
                    // manager is available.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clipData);
                    }
                    return true;
                }
            });
            email.setText((String) preferences.loadSession().email);

            RelativeLayout logout = findViewById(R.id.logout);
            // Logging out asks for confirmation first; the dialog can be cancelled, and its
            // negative button just closes it.
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this);

                    builder.setTitle("Выйти");
                    builder.setMessage("Вы действительно хотите выйти из аккаунта?");

                    builder.setCancelable(true);

                    builder.setPositiveButton("Выйти", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // loginType 1 signs out through the Google client, and
                            // ProfileSignOutCallback receives the result; the progress dialog
                            // stays up until something closes it.
                            if (preferences.loadSession().loginType == 1) {
                                progressDialog = new ProgressDialog(Profile.this);
                                progressDialog.setTitle("Выход...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                signInClient.signOut().addOnCompleteListener(Profile.this, new ProfileSignOutCallback(Profile.this));
                            } else if (preferences.loadSession().loginType == 2) {
                                progressDialog = new ProgressDialog(Profile.this);
                                progressDialog.setTitle("Выход...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                // For loginType 2 the current Facebook token and profile are
                                // cleared, and express_login_allowed is set to false in the
                                // LoginManager's preferences file.
                                LoginManager facebookSignOutManager = LoginManager.a();
                                AccessToken.setCurrentAccessToken(null);
                                com.facebook.Profile.setCurrentProfile(null);
                                SharedPreferences.Editor editor = facebookSignOutManager.a.edit();
                                editor.putBoolean("express_login_allowed", false);
                                editor.apply();
                                // Unlike the Google path, this one waits on no callback, so the
                                // session is cleared at once.
                                logout();

                            }

                            // For any loginType other than 1 or 2 this step is the only effect:
                            // the dialog closes and the session is kept.
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("Нет, остаться", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            dialogInterface.dismiss();
                        }
                    });


                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

        }


    }


    public final void logout() {

        // A dialog opened by a sign-out path is closed before the session is cleared.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
        UserPreferences preferences = UserPreferences.getInstance(getApplicationContext());
        SharedPreferences.Editor editor = preferences.preferences.edit();
        // clear() removes every key in the UserPreferences file, not just the session fields;
        // apply() writes it in the background.
        editor.clear();
        editor.apply();
        Toast.makeText(this, "Вы успешно вышли из аккаунта", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Public, with a single View parameter, which is the signature android:onClick handlers need.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the progress dialog here prevents a leaked window if the activity is destroyed
        // while a sign-out is still running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

    public void openPrivacyPolicyPage(View view) {
        String link = "https://policies.example/privacy-policy/mudrie-slova/";
        Uri data = Uri.parse(link);
        // ACTION_VIEW lets the system pick a browser; no catch is provided if none can handle the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(data);
        startActivity(intent);
    }
}
