/*
 * Exercises the login, profile and registration screens against the StubServer that AppTest starts
 * before each test. Google and Facebook logins go through signIn, which clicks a button, builds
 * the form activity that the click started, fills it by view tags and feeds its result back to
 * ActivityLogin. assertLoggedIn then checks the stored session, the user id the server assigned
 * and the opened Profile. Other tests stop the server to get network-error toasts, and they
 * compare several visibilities at once as a digit string from shown.
 */
package com.pelrolor.mudriemisly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import actions.UserPreferences;
import actions.UserSession;
import auth.GoogleSignInCache;
import com.facebook.AccessToken;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /** Clicks a sign-in button, fills the stand-in form it starts, clicks ok/cancel, hands back the result. */
    static void signIn(ActivityLogin login, int button, String click, String... fields) throws Exception {
        login.findViewById(button).performClick();
        // The click starts the form for a result, and the intent recorded for it also names the
        // class to build next.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        // The form is built from the intent's class name so that its own layout and buttons run;
        // asSubclass throws if that class is not an Activity.
        Activity form = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        View root = form.getWindow().getDecorView();
        // fields alternates tag and text, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last tag.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) root.findViewWithTag(fields[i])).setText(fields[i + 1]);
        }
        root.findViewWithTag(click).performClick();
        // The form's result code and intent are handed back to the login screen as if the form had
        // finished and returned them.
        shadowOf(login).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    static UserSession session() {
        return UserPreferences.getInstance(RuntimeEnvironment.getApplication()).loadSession();
    }

    static ActivityLogin login() {
        return Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    /** The session holds the server's id for the e-mail, Profile opens and login closes. */
    void assertLoggedIn(ActivityLogin login, String name, String email, int loginType) {
        // Login finishes only after the server's reply is handled on the main looper, so this
        // waits for up to 400 rounds of 10 ms.
        idleUntil(login::isFinishing);
        UserSession session = session();
        // Concatenating both sides checks four session fields in one assertion: for a Google login
        // the expected string is the name, then the e-mail, then "1true", where true is the gender
        // flag that a successful login stores.
        assertEquals(name + email + loginType + true,
                "" + session.nameSurname + session.email + session.loginType + session.gender);
        // The id must be the one the server gave the user with this e-mail; get() throws if no
        // such user was registered.
        assertEquals(server.users.values().stream().filter(u -> u.email.equals(email)).findFirst().get().id,
                session.userId);
        assertEquals(Profile.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleSignInRegistersAndOpensProfile() throws Exception {
        ActivityLogin login = login();
        // Google supplies the first and family names separately, and the session is expected to
        // hold them joined by a space, with login type 1.
        signIn(login, R.id.signInWithGoogle, "ok",
                "given_name", "Пётр", "family_name", "Сидоров", "email", "petr@example.com");
        assertLoggedIn(login, "Пётр Сидоров", "petr@example.com", 1);
    }

    @Test
    public void facebookLoginRegistersAndOpensProfile() throws Exception {
        ActivityLogin login = login();
        // Facebook supplies one full name; its login type is 2.
        signIn(login, R.id.signInWithFacebook, "ok", "name", "Ольга Кузнецова", "email", "olga@example.com");
        assertLoggedIn(login, "Ольга Кузнецова", "olga@example.com", 2);
    }

    @Test
    public void cancelledOrUnreachableLoginShowsToastAndStays() throws Exception {
        ActivityLogin login = login();
        // Cancel returns no account, so only the Google failure toast appears.
        signIn(login, R.id.signInWithGoogle, "cancel");
        assertEquals("Ошибка. Не удалось выполнить вход через Google.", ShadowToast.getTextOfLatestToast());
        signIn(login, R.id.signInWithFacebook, "cancel");
        assertEquals("Ошибка. Не удалось выполнить вход через Facebook.", ShadowToast.getTextOfLatestToast());
        signIn(login, R.id.signInWithFacebook, "ok", "name", "Ольга Кузнецова"); // register.php refuses no e-mail
        // That makes three toasts: two cancels and the refused registration, whose toast comes
        // only after the server replies.
        idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Ошибка. Не удалось выполнить вход, повторите попытку.", ShadowToast.getTextOfLatestToast());
        // The progress dialog shown for the request must be closed again after the failure.
        assertFalse(login.progressDialog.isShowing());
        // With the server stopped, the request fails to connect, which gives the network message
        // rather than the login-failed one.
        server.stop();
        signIn(login, R.id.signInWithGoogle, "ok", "given_name", "Пётр", "email", "petr@example.com");
        idleUntil(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Ошибка. Проверьте подключение к сети.", ShadowToast.getTextOfLatestToast());
        // Neither failure opens Profile or stores a login: the login type stays -1, the same value
        // that logout leaves.
        assertFalse(login.isFinishing());
        assertEquals(-1, session().loginType);
    }

    @Test
    public void cachedGoogleAccountSignsInOnOpen() {
        // With an account already cached, the login screen signs in while it is created, without
        // any click.
        GoogleSignInCache.getInstance(RuntimeEnvironment.getApplication()).account =
                new GoogleSignInAccount("Анна", "Смирнова", "anna@example.com");
        assertLoggedIn(login(), "Анна Смирнова", "anna@example.com", 1);
    }

    @Test
    public void privacyLinkOpensAndBackCloses() {
        logIn(1, 1);
        // Both screens are built the same way: the last child of the content layout opens the
        // privacy page and the first child finishes the screen.
        for (Activity screen : new Activity[] {login(), Robolectric.buildActivity(Profile.class).setup().get()}) {
            ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            layout.getChildAt(layout.getChildCount() - 1).performClick();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().endsWith("/privacy-policy/mudrie-slova/"));
            layout.getChildAt(0).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void profileShowsSessionAndCopiesUserId() {
        logIn(7, 1);
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        TextView name = profile.findViewById(R.id.name);
        assertEquals("Анна Смирнова", name.getText().toString());
        assertEquals("anna@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(name.performLongClick());
        assertEquals("USER_ID: 7", profile.getSystemService(ClipboardManager.class).getPrimaryClip()
                .getItemAt(0).getText().toString());
        // The toast says "USER ID" with a space, while the clipboard holds "USER_ID" with an
        // underscore.
        assertEquals("USER ID: 7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAfterConfirmSignsOutOfGoogleOrFacebook() {
        GoogleSignInCache cache = GoogleSignInCache.getInstance(RuntimeEnvironment.getApplication());
        cache.account = new GoogleSignInAccount("Анна", "Смирнова", "anna@example.com");
        // Both providers are signed in beforehand so that each round can check that logout clears
        // only the provider of its own login type.
        AccessToken.setCurrentAccessToken(new AccessToken("Ольга Кузнецова", "olga@example.com"));
        for (int loginType = 1; loginType <= 2; loginType++) {
            logIn(7, loginType);
            Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
            // Negative comes first: at the top of the next round the session must still hold the
            // login type and Profile must still be open; positive then logs out.
            for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
                assertEquals(loginType, session().loginType);
                assertFalse(profile.isFinishing());
                profile.findViewById(R.id.logout).performClick();
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
                // Idling lets the dialog's dismissal and the logout it starts run on the main
                // looper.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(profile.isFinishing());
            assertEquals(-1, session().loginType);
            assertEquals("Вы успешно вышли из аккаунта", ShadowToast.getTextOfLatestToast());
            assertNull(loginType == 1 ? cache.account : AccessToken.current);
        }
    }

    /**
     * The text is set before the click because the click handler reads the field.
     */
    static void click(View button, EditText field, String text) {
        field.setText(text);
        button.performClick();
    }

    @Test
    public void registerSendsCodeCountsDownResendsAndChecksIt() {
        ActivityRegister reg = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // This is the text shown at the start of the 60-second countdown after a code is sent.
        String countdown = reg.getString(R.string.code_message) + " 60с.";
        reg.nameInput.setText("Пётр");
        click(reg.nextButton, reg.emailInput, "petr@example.com");
        // The button is disabled while the code request is in flight, and the reply enables it
        // again.
        assertFalse(reg.nextButton.isEnabled());
        idleUntil(reg.nextButton::isEnabled);
        // "10" means codeInput is shown and codeAlert is hidden.
        assertEquals("10", shown(reg.codeInput, reg.codeAlert));
        assertEquals(countdown, reg.explanationText.getText().toString());
        // A wrong code keeps the code field and adds the alert.
        click(reg.nextButton, reg.codeInput, "000000x");
        assertEquals("11", shown(reg.codeInput, reg.codeAlert));
        // During the countdown a tap on the explanation starts no new request, so the button stays
        // enabled.
        reg.explanationText.performClick();
        assertTrue(reg.nextButton.isEnabled());

        // Advancing the virtual clock by 60 seconds ends the countdown, and the text then offers
        // to resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(reg.getString(R.string.didnt_recieve_code), reg.explanationText.getText().toString());
        // Now the tap resends the code: the button is disabled until the reply, and the countdown
        // starts over.
        reg.explanationText.performClick();
        assertFalse(reg.nextButton.isEnabled());
        idleUntil(reg.nextButton::isEnabled);
        assertEquals(countdown, reg.explanationText.getText().toString());

        // expectedCode is the code the activity holds from its request; entering it moves on to
        // the second page.
        click(reg.nextButton, reg.codeInput, reg.expectedCode);
        assertEquals("01", shown(reg.page1, reg.page2));
        // Each case gives the username, the password and the expected digits for usernameAlert and
        // passwordAlert: "pe" with "12345" fails both, a hyphen or 21 characters fail only the
        // username, and the last case passes both.
        for (String c : new String[] {"pe 12345 11", "petr-1 secret 10", "p23456789012345678901 secret 10",
                "Petr_1.x secret 00"}) {
            String[] pair = c.split(" ");
            reg.usernameInput.setText(pair[0]);
            click(reg.submitButton, reg.passwordInput, pair[1]);
            // The case string is the assertion message, so a failure names its case.
            assertEquals(c, pair[2], shown(reg.usernameAlert, reg.passwordAlert));
        }
        // Back on the second page returns to the first; back on the first page finishes the
        // activity.
        reg.backButton.performClick();
        assertEquals("10", shown(reg.page1, reg.page2));
        reg.backButton.performClick();
        assertEquals("10", shown(reg.page1, reg.page2));
        assertTrue(reg.isFinishing());
    }

    /**
     * Builds one digit per view, 1 for VISIBLE and 0 for INVISIBLE or GONE, so "10" means the
     * first view is shown and the second is not.
     */
    static String shown(View... views) {
        String shown = "";
        for (View view : views) {
            shown += view.getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void registerRulesShowAlertsAndNetworkFailureToasts() {
        ActivityRegister reg = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        click(reg.nextButton, reg.emailInput, "petr@example.com");
        // The name is still empty, so only the name alert shows, even though the e-mail is valid.
        assertEquals("10", shown(reg.nameAlert, reg.emailAlert));
        reg.nameInput.setText("Пётр");
        // The cases are no @, two @, no dot after the domain and a final part with a digit; each
        // shows only the e-mail alert.
        for (String email : new String[] {"petrexample.com", "p@tr@example.com", "petr@example", "p@e.c0"}) {
            click(reg.nextButton, reg.emailInput, email);
            assertEquals(email, "01", shown(reg.nameAlert, reg.emailAlert));
        }

        server.stop();
        click(reg.nextButton, reg.emailInput, "petr@example.com");
        // Once the request fails the button is enabled again; the code field stays hidden because
        // no code was sent.
        idleUntil(reg.nextButton::isEnabled);
        assertEquals("Ошибка. Проверьте подключение к сети.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reg.codeInput.getVisibility());
    }
}
