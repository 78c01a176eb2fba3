// Stand-in for Google's sign-in screen: a small form whose OK returns the typed account, Cancel returns none.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.Status;

import auth.GoogleSignInCache;

public class SignInStandInActivity extends Activity {
    public EditText givenName;
    public EditText familyName;
    public EditText email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Google");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        givenName = field(form, "given_name", "Имя");
        familyName = field(form, "family_name", "Фамилия");
        email = field(form, "email", "E-mail");
        Button ok = button(form, "ok", "OK");
        Button cancel = button(form, "cancel", "Cancel");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleSignInAccount account = new GoogleSignInAccount(givenName.getText().toString(),
                        familyName.getText().toString(), email.getText().toString());
                GoogleSignInCache cache = GoogleSignInCache.getInstance(SignInStandInActivity.this);
                synchronized (cache) {
                    cache.account = account;
                }
                Intent data = new Intent();
                data.putExtra("googleSignInStatus", Status.t);
                data.putExtra("googleSignInAccount", account);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setContentView(form);
    }

    private EditText field(LinearLayout form, String tag, String hint) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        form.addView(field);
        return field;
    }

    private Button button(LinearLayout form, String tag, String text) {
        Button button = new Button(this);
        button.setTag(tag);
        button.setText(text);
        form.addView(button);
        return button;
    }
}
