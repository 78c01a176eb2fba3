// Shared by the sign-in stand-ins (Google, Facebook): a plain form screen whose fields and buttons are found by
// tag; OK hands the typed values to answer(), Cancel returns no account.
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class FormActivity extends Activity {
    public LinearLayout form;

    /** Adds the form's text fields. */
    public abstract void addFields();

    /** Called on OK: sets the result. */
    public abstract void answer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        addFields();
        button("ok", "OK").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer();
                finish();
            }
        });
        button("cancel", "Cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setContentView(form);
    }

    public EditText field(String tag, String hint) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        form.addView(field);
        return field;
    }

    private Button button(String tag, String text) {
        Button button = new Button(this);
        button.setTag(tag);
        button.setText(text);
        form.addView(button);
        return button;
    }
}
