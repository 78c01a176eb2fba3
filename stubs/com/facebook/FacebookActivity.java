// Stand-in for the Facebook SDK's login screen: a small form whose OK returns the typed name and e-mail, Cancel returns none.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FacebookActivity extends Activity {
    public EditText name;
    public EditText email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Facebook");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        name = field(form, "name", "Имя и фамилия");
        email = field(form, "email", "E-mail");
        Button ok = button(form, "ok", "OK");
        Button cancel = button(form, "cancel", "Cancel");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("name", name.getText().toString());
                data.putExtra("email", email.getText().toString());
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
