// Stand-in for the Facebook SDK's login screen: a small form whose OK returns the typed name and e-mail, Cancel returns none.
package com.facebook;

import android.content.Intent;
import android.widget.EditText;

import standin.FormActivity;

public class FacebookActivity extends FormActivity {
    public EditText name;
    public EditText email;

    @Override
    public void addFields() {
        setTitle("Facebook");
        name = field("name", "Имя и фамилия");
        email = field("email", "E-mail");
    }

    @Override
    public void answer() {
        Intent data = new Intent();
        data.putExtra("name", name.getText().toString());
        data.putExtra("email", email.getText().toString());
        setResult(RESULT_OK, data);
    }
}
