/*
 * Runs a two-page sign-up form: page one takes a name and email and requests a verification code,
 * page two takes a username and password. The step field picks what the Next button does: at step
 * 1 it validates name and email and calls sendVerificationCode, at step 2 it compares the typed
 * code with expectedCode and slides to page two when they match. sendVerificationCode hands this
 * activity to a RegisterCallback that receives the server reply. The state that steers the form
 * (step, expectedCode, emailValid, countDownTimer) is public and is only read in this file. The
 * explanation text resends a code only while emailValid is true, and the back button returns from
 * page two or closes the screen.
 */
package com.pelrolor.mudriemisly;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.app.AppCompatActivity;

import actions.RegisterCallback;

import com.koushikdutta.async.future.SimpleFuture;

import http.HttpClientFactory;
import http.HttpRequest;

import com.koushikdutta.ion.future.ResponseFuture;

/**
 * A registration activity.
 */
public class ActivityRegister extends AppCompatActivity {

    public ImageButton backButton;
    public EditText nameInput, emailInput, codeInput, usernameInput, passwordInput;
    public AppCompatButton nextButton, submitButton;
    public LinearLayout page1, page2;
    public TextView nameAlert, emailAlert, codeAlert, usernameAlert, passwordAlert, explanationText;
    /**
     * 1 is the name and email stage of page one and 2 is the code stage; any other value makes
     * Next do nothing.
     */
    public int step = 1; // Current step of the first page.
    /**
     * Read by the explanation text, which resends a code only while this is true.
     */
    public boolean emailValid = false;
    /**
     * Compared with the typed code at step 2 using plain equals, so a code matches only character
     * for character, with no trimming.
     */
    public String expectedCode = "no";
    /**
     * Cancelled in onDestroy when set, so its ticks stop with the activity.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Find activity views.
        backButton = findViewById(R.id.backButton);
        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        codeInput = findViewById(R.id.code);
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);
        RadioButton maleInput = findViewById(R.id.male);
        RadioButton femaleInput = findViewById(R.id.female);
        nextButton = findViewById(R.id.submit_1);
        submitButton = findViewById(R.id.submit_2);
        page1 = findViewById(R.id.page_1);
        page2 = findViewById(R.id.page_2);
        nameAlert = findViewById(R.id.nameAlert);
        emailAlert = findViewById(R.id.emailAlert);
        codeAlert = findViewById(R.id.codeAlert);
        usernameAlert = findViewById(R.id.usernameAlert);
        passwordAlert = findViewById(R.id.passwordAlert);
        explanationText = findViewById(R.id.explanation);

        // Start state: only page one with the name and email fields; the code field, the
        // explanation and all alerts are hidden.
        page1.setVisibility(View.VISIBLE);
        page2.setVisibility(View.GONE);
        codeInput.setVisibility(View.GONE);
        explanationText.setVisibility(View.GONE);
        nameAlert.setVisibility(View.GONE);
        emailAlert.setVisibility(View.GONE);
        codeAlert.setVisibility(View.GONE);
        usernameAlert.setVisibility(View.GONE);
        passwordAlert.setVisibility(View.GONE);

        // Create animations.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_from_top_to_center);

        /* Switch between pages. */

        // First page: request a verification code, or check the entered one.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (step == 1) {

                    // Verify, if user has entered name.
                    boolean isNameCorrect = nameInput.getText().toString().length() > 0;

                    // Verify, if user has entered email.
                    boolean isEmailCorrect = false;
                    String emailValue = emailInput.getText().toString().trim();
                    // Starts at -1 so that if the length cannot be read, the range check below
                    // fails and the email counts as invalid.
                    int emailValueLen = -1;
                    try {
                        emailValueLen = emailValue.length();
                    } catch (Exception ex) {
                        emailValueLen = -1;
                    }
                    // Accepts 5 to 250 characters after trimming, then requires exactly one @, a
                    // dot starting at least two characters after the @, and an a-z final
                    // character.
                    if (emailValueLen >= 5 && emailValueLen <= 250) {
                        // User must have only 1 @ sign; 1 . sign after @ sign;
                        // last letter must be a letter.

                        int numberOfA = 0;
                        int posOfA = -1;
                        for (int i = 0; i < emailValueLen; i++) {
                            if (emailValue.charAt(i) == '@') {
                                numberOfA++;
                                posOfA = i;
                            }
                        }

                        if (numberOfA == 1) {

                            int numberOfDot = 0;
                            for (int i = posOfA + 2; i < emailValueLen; i++) {
                                if (emailValue.charAt(i) == '.') {
                                    numberOfDot = 1;
                                    break;
                                }
                            }

                            String str = emailValue.toLowerCase();
                            boolean lastLetterIsLetter = false;
                            // Checks the last character of the lowercased string against 97 to
                            // 122, the codes of a to z, so an address ending in a digit or symbol
                            // fails; lowercasing lets A to Z pass too.
                            int asciiCode = (int) str.charAt(emailValueLen - 1);
                            if (asciiCode >= 97 && asciiCode <= 122) {
                                lastLetterIsLetter = true;
                            }

                            isEmailCorrect = numberOfDot > 0 && lastLetterIsLetter ? true : false;
                        }

                    }

                    // If name or email is incorrect, show error message(s).
                    if (!isNameCorrect || !isEmailCorrect) {

                        // Each alert follows its own check, so a field fixed since the last try
                        // loses its alert while the other keeps it.
                        nameAlert.setVisibility(isNameCorrect ? View.GONE : View.VISIBLE);
                        emailAlert.setVisibility(isEmailCorrect ? View.GONE : View.VISIBLE);

                        if (!isNameCorrect)
                            nameAlert.startAnimation(fadeInAnimation);
                        if (!isEmailCorrect)
                            emailAlert.startAnimation(fadeInAnimation);

                        return;
                    } else {
                        // Send a code on email.
                        sendVerificationCode(ActivityRegister.this, emailValue);

                        // Both alerts are cleared once the code request is sent; this branch
                        // itself does not change step.
                        nameAlert.setVisibility(View.GONE);
                        emailAlert.setVisibility(View.GONE);
                    }

                } else if (step == 2) {

                    String codeValue = codeInput.getText().toString();
                    boolean isCodeCorrect = codeValue.equals(expectedCode) ? true : false;

                    if (!isCodeCorrect) {

                        // A wrong code shows the code alert and keeps page one, with the typed
                        // code left in place for editing.
                        codeAlert.setVisibility(View.VISIBLE);
                        codeAlert.startAnimation(fadeInAnimation);

                        return;
                    } else {

                        // On a match, page one hides and page two shows, with page one sliding out
                        // to the left and page two coming in from the right.
                        page1.setVisibility(View.GONE);
                        page2.setVisibility(View.VISIBLE);

                        // Animations.
                        Animation fadeOutAnimation = AnimationUtils.loadAnimation(ActivityRegister.this, R.anim.anim_from_center_to_left);
                        Animation fadeInAnimation = AnimationUtils.loadAnimation(ActivityRegister.this, R.anim.anim_from_right_to_center);
                        page1.startAnimation(fadeOutAnimation);
                        page2.startAnimation(fadeInAnimation);

                        codeAlert.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Click on the submit button of the second page.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Verify, if user has entered username.
                String usernameValue = usernameInput.getText().toString();

                // A username passes with 3 to 20 characters that, after lowercasing, are all a-z,
                // digits, '_' or '.'; for example John_1 becomes john_1 and passes, jo fails on
                // length and john-1 fails on the '-'.
                boolean isUsernameCorrect = false;
                {
                    int len = -1;
                    try {
                        len = usernameValue.length();
                    } catch (Exception ex) {
                        len = -1;
                    }
                    if (len >= 3 && len <= 20) {

                        String str = usernameValue.toLowerCase();

                        boolean onlyCorrectAscii = true;

                        for (int i = 0; i < str.length(); i++) {

                            int asciiCode = (int) str.charAt(i);

                            if ((asciiCode < 97 || asciiCode > 122) && // lowercase letters
                                    asciiCode != 95 && // ascii code for '_'
                                    asciiCode != 46 && // ascii code for '.'
                                    (asciiCode < 48 || asciiCode > 57) // numbers 0-9
                            ) {
                                onlyCorrectAscii = false;
                                break;
                            }
                        }

                        isUsernameCorrect = onlyCorrectAscii;

                    } else {
                        isUsernameCorrect = false;
                    }
                }

                // Verify, if user has entered password.
                boolean isPasswordCorrect = passwordInput.getText().toString().length() > 5 ? true : false;

                // The password needs more than five characters, so at least six, and it is not
                // trimmed, so spaces count; when both checks pass, only the alerts are hidden.
                if (!isUsernameCorrect || !isPasswordCorrect) {

                    usernameAlert.setVisibility(isUsernameCorrect ? View.GONE : View.VISIBLE);
                    passwordAlert.setVisibility(isPasswordCorrect ? View.GONE : View.VISIBLE);

                    if (!isUsernameCorrect)
                        usernameAlert.startAnimation(fadeInAnimation);
                    if (!isPasswordCorrect)
                        passwordAlert.startAnimation(fadeInAnimation);

                } else {
                    usernameAlert.setVisibility(View.GONE);
                    passwordAlert.setVisibility(View.GONE);
                }
            }
        });

        // Click on Explanation text.
        explanationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Send another verification code.
                if (emailValid) {

                    // Verify, if user has entered name.
                    boolean isNameCorrect = nameInput.getText().toString().length() > 0;

                    // Verify, if user has entered email.
                    boolean isEmailCorrect = false;
                    // Applies the same email rules as the Next button, so a resend checks the
                    // current contents of both fields.
                    String emailValue = emailInput.getText().toString().trim();
                    int emailValueLen = -1;
                    try {
                        emailValueLen = emailValue.length();
                    } catch (Exception ex) {
                        emailValueLen = -1;
                    }
                    if (emailValueLen >= 5 && emailValueLen <= 250) {
                        // User must have only 1 @ sign; 1 . sign after @ sign;
                        // last letter must be a letter.

                        int numberOfA = 0;
                        int posOfA = -1;
                        for (int i = 0; i < emailValueLen; i++) {
                            if (emailValue.charAt(i) == '@') {
                                numberOfA++;
                                posOfA = i;
                            }
                        }

                        if (numberOfA == 1) {

                            int numberOfDot = 0;
                            for (int i = posOfA + 2; i < emailValueLen; i++) {
                                if (emailValue.charAt(i) == '.') {
                                    numberOfDot = 1;
                                    break;
                                }
                            }

                            String str = emailValue.toLowerCase();
                            boolean lastLetterIsLetter = false;
                            int asciiCode = (int) str.charAt(emailValueLen - 1);
                            if (asciiCode >= 97 && asciiCode <= 122) {
                                lastLetterIsLetter = true;
                            }

                            isEmailCorrect = numberOfDot > 0 && lastLetterIsLetter ? true : false;
                        }

                    }

                    // If name and email are correct, send verification code.
                    if (isNameCorrect && isEmailCorrect) {

                        // Send a code on email.
                        sendVerificationCode(ActivityRegister.this, emailValue);

                        // On success, the code is requested again for the email as it now reads,
                        // and both alerts are cleared.
                        nameAlert.setVisibility(View.GONE);
                        emailAlert.setVisibility(View.GONE);

                    } else {

                        // A failed resend shows the same alerts and animations as the Next button.
                        nameAlert.setVisibility(isNameCorrect ? View.GONE : View.VISIBLE);
                        emailAlert.setVisibility(isEmailCorrect ? View.GONE : View.VISIBLE);

                        if (!isNameCorrect)
                            nameAlert.startAnimation(fadeInAnimation);
                        if (!isEmailCorrect)
                            emailAlert.startAnimation(fadeInAnimation);
                    }

                }


            }
        });

        // Click on back button.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If page1 is visible, close the screen; page2 opens only with the right code.
                if (page1.getVisibility() == View.VISIBLE) {

                    finish();

                } else {

                    // From page two, the back button slides back to page one with mirrored
                    // animations; step and the typed code are left as they were.
                    page1.setVisibility(View.VISIBLE);
                    page2.setVisibility(View.GONE);

                    // Animations.
                    Animation fadeInAnimation = AnimationUtils.loadAnimation(ActivityRegister.this, R.anim.anim_from_left_to_center);
                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(ActivityRegister.this, R.anim.anim_from_center_to_right);
                    page1.startAnimation(fadeInAnimation);
                    page2.startAnimation(fadeOutAnimation);
                }
            }
        });

    }

    /**
     * Static and given the activity so it can reach nextButton and hand the activity to
     * RegisterCallback. It disables Next, builds an HTTP request from HttpClientFactory with the
     * endpoint passed to g and the API key and email passed to a, turns it into a string future
     * and attaches the callback; this method never re-enables Next.
     */
    public static void sendVerificationCode(ActivityRegister context, String email) {

        // Disable the Next button while the code is requested.
        context.nextButton.setEnabled(false);

        // The client is built from the application context, while the activity itself is used only
        // for the button and the callback.
        HttpRequest request = HttpClientFactory.create(context.getApplicationContext());

        request.g("https://app-backend.example/get_code.php");

        request.a("user_api_key", "YOUR_USER_API_KEY");

        ResponseFuture<String> call = request.a(
                "email", email)
        .asString();

        // The reply is handled in RegisterCallback, not here, once the callback is attached to the
        // future below.
        RegisterCallback callback = new RegisterCallback(context);

        ((SimpleFuture) call).setCallback(callback);
    }

    /* Invoked when the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Cancel countDownTimer.
        if (countDownTimer != null) {
            // Stops any running countdown so it does not tick after the activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
