// Stand-in for Google's sign-in screen: a small form whose OK returns the typed account, Cancel returns none.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;

import auth.GoogleSignInCache;
import standin.FormActivity;

public class SignInStandInActivity extends FormActivity {
    public EditText givenName;
    public EditText familyName;
    public EditText email;

    @Override
    public void addFields() {
        setTitle("Google");
        givenName = field("given_name", "Имя");
        familyName = field("family_name", "Фамилия");
        email = field("email", "E-mail");
    }

    @Override
    public void answer() {
        // Unlike Google's sign-in, which authenticates the account, this stub accepts whatever is
        // typed, empty fields included.
        GoogleSignInAccount account = new GoogleSignInAccount(givenName.getText().toString(),
                familyName.getText().toString(), email.getText().toString());
        GoogleSignInCache cache = GoogleSignInCache.getInstance(this);
        synchronized (cache) {
            cache.account = account;
        }
        Intent data = new Intent();
        data.putExtra("googleSignInStatus", Status.t);
        data.putExtra("googleSignInAccount", account);
        setResult(RESULT_OK, data);
    }
}
