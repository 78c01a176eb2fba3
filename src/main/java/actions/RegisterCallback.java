/*
 * Handles the server reply to a registration request. On success it stores the returned code,
 * moves the activity to step 2, reveals the code input with the keyboard, and starts a 60-second
 * resend countdown that ticks every second. Every outcome, including parse and network failures,
 * re-enables the next button.
 */
package actions;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.google.gson.JsonParser;

import com.pelrolor.mudriemisly.ActivityRegister;

public class RegisterCallback implements FutureCallback {
    public final ActivityRegister activity;

    @Override
    public void onCompleted(Exception exception, Object result) {
        String response = (String) result;
        if (exception == null) {
            try {
                JsonObject eventData = JsonParser.parseString(response).getAsJsonObject();
                // A reply without a code field throws here, so step stays unchanged and only the
                // error toast appears.
                this.activity.expectedCode = eventData.get("code").getAsString();
                this.activity.step = 2;
                this.activity.codeInput.setVisibility(View.VISIBLE);
                this.activity.explanationText.setVisibility(View.VISIBLE);
                // The keyboard is requested only when the code input actually gained focus.
                if (this.activity.codeInput.requestFocus()) {
                    this.activity.getWindow().setSoftInputMode(5);
                    InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
                    if (imm != null) imm.showSoftInput(this.activity.codeInput, 1);
                }

                this.activity.nextButton.setEnabled(true);
                this.activity.nextButton.setText("Продолжить");
                // emailValid stays false during the countdown, and CodeResendTimer.onFinish sets
                // it back to true after 60 s.
                this.activity.emailValid = false;
                this.activity.countDownTimer = new CodeResendTimer(this.activity, 60000L, 1000L);
                this.activity.countDownTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.nextButton.setEnabled(true);
                Toast.makeText(this.activity, "Ошибка.", Toast.LENGTH_LONG).show();
            }
        } else {
            // A transport exception skips parsing entirely and shows the network hint.
            this.activity.nextButton.setEnabled(true);
            Toast.makeText(this.activity, "Ошибка. Проверьте подключение к сети.", Toast.LENGTH_LONG).show();
        }

    }

    public RegisterCallback(ActivityRegister activity) {
        this.activity = activity;
    }

}
