/*
 * Counts down the wait before a new code can be requested, showing the remaining seconds in the
 * explanation text. At the end it sets emailValid back to true and shows the didn't-receive
 * message.
 */
package actions;

import android.os.CountDownTimer;

import com.pelrolor.mudriemisly.ActivityRegister;
import com.pelrolor.mudriemisly.R;

public class CodeResendTimer extends CountDownTimer {
    public final ActivityRegister activity;

    @Override
    public void onFinish() {
        this.activity.emailValid = true;
        this.activity.explanationText.setText(R.string.didnt_recieve_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows 59.
        String text = this.activity.getString(R.string.code_message) + " " + millisUntilFinished / 1000L + "с.";
        this.activity.explanationText.setText(text);
    }

    public CodeResendTimer(ActivityRegister activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

}
