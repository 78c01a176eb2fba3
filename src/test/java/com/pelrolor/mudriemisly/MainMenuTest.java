/*
 * Robolectric tests of the main screen's options menu, back key, rating prompt and interstitial
 * timing, each checked through what the activity starts, the dialogs it shows, its banner
 * visibility and its log. Every test begins with start(), which builds a fresh activity, keeps its
 * controller in the shared field and empties the started-activity queue, so next() then reads only
 * what the test itself triggered. Time moves only when pass(), back() or the base class's
 * idleUntil() runs the main looper, so timers fire only where a test lets seconds pass. Shows are
 * counted from log lines, while the activity's interstitialAd field tells which ad is held next.
 */
package com.pelrolor.mudriemisly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

public class MainMenuTest extends AppTest {
    /**
     * Replaced by each start(); only the interstitial test uses it, to pause the latest activity.
     */
    ActivityController<MainActivity> controller;

    /** Opens the main screen, waits for its feed and images; drops the permission and login starts. */
    MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // menu and window exist before any click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        ViewGroup rows = rows(a.findViewById(R.id.recyclerView));
        // Both conditions must hold, since the four rows can be there before their images are.
        idleUntil(() -> rows.getChildCount() == 4 && loaded(rows));
        // Without these two removals, next() in a test would return one of the launches made at
        // start instead of the screen the click opened.
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).getNextStartedActivity();
        return a;
    }

    /** Lets seconds pass on the main looper's clock. */
    static void pass(int seconds) {
        // idleFor advances the looper's clock and runs every task due by then, so pass(0) runs
        // only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The back key, as the window gets it once it is up. */
    static void back(android.view.Window w) {
        // pass(0) first lets queued work, such as a dialog just shown, finish before the key
        // arrives; both DOWN and UP are sent because framework back handling acts on the key-up
        // that follows a tracked down.
        pass(0);
        w.getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        w.getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static long adsShown() {
        // The count covers every show since the test began, and each show must log exactly this
        // message under tag TAG.
        return ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("The ad was shown.")).count();
    }

    static String next(MainActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Explicit intents are reported by class name and implicit ones, like store links, by
        // their data URI, so one string serves both kinds of assertion; with nothing started, i is
        // null and this throws.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void accountOpensLoginThenProfileOnceLoggedIn() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.account);
        // Not logged in yet, so the account item leads to login.
        assertEquals(ActivityLogin.class.getName(), next(a));
        logIn(1, 1);
        // After logIn the same item opens the profile instead.
        shadowOf(a).clickMenuItem(R.id.account);
        assertEquals(Profile.class.getName(), next(a));
    }

    @Test
    public void randomOpensRandomScreenThenShowsHeldAdAndLoadsNext() {
        MainActivity a = start();
        // The ad preloaded during start() is kept so it can be told apart from the one loaded
        // after it is shown.
        InterstitialAd held = a.interstitialAd;
        assertNotNull(held);
        shadowOf(a).clickMenuItem(R.id.random_activity);
        assertEquals(ActivityRandom.class.getName(), next(a));
        assertEquals(1, adsShown());
        // Showing empties the field and a new load refills it later, so the test waits for the
        // load instead of checking at once.
        idleUntil(() -> a.interstitialAd != null);
        assertNotSame(held, a.interstitialAd);
    }

    @Test
    public void rateOpensStoreElseWebPage() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.rate_app);
        // The trailing & only checks that more query parameters follow the package id.
        assertTrue(next(a).startsWith("market://details?id=com.pelrolor.mudriemisly&"));

        // A device without a store app, only a browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        pm.addActivityIfNotPresent(browser);
        // The filter needs CATEGORY_DEFAULT because implicit startActivity adds that category, and
        // only the https scheme, so market: links stay unmatched.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);
        shadowOf(a).clickMenuItem(R.id.rate_app);
        assertTrue(next(a).startsWith("https://play.google.com/store/apps/details?id=com.pelrolor.mudriemisly&"));
    }

    @Test
    public void shareOffersTextWithLink() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.share_app);
        // Sharing goes through a chooser, so the SEND intent and its text are read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Скачивай приложение \"МУДРЫЕ МЫСЛИ\""));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.pelrolor.mudriemisly&referrer="));
    }

    @Test
    public void motivationDialogHidesBannerDownloadsOrCloses() {
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.motivation_app);
        Dialog d = ShadowDialog.getLatestDialog();
        // The banner is hidden while the dialog is open and must be visible again after each way
        // of closing it: download, close button and back key.
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
        d.findViewById(R.id.downloadButton).performClick();
        assertTrue(next(a).startsWith("market://details?id=com.pelrolor.motivatsioniecitaty&"));
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.adView.getVisibility());

        shadowOf(a).clickMenuItem(R.id.motivation_app);
        d = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
        d.findViewById(R.id.closeButton).performClick();
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.adView.getVisibility());

        shadowOf(a).clickMenuItem(R.id.motivation_app);
        d = ShadowDialog.getLatestDialog();
        back(d.getWindow());
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        // Neither the close button nor the back key starts anything; the download's launch was
        // already taken by next().
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backAsksStayOrExit() {
        MainActivity a = start();
        // Back on the main window does not finish the activity but opens the stay-or-exit dialog
        // and hides the banner.
        back(a.getWindow());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
        // A back key inside that dialog leaves it open, so only its two buttons decide.
        back(d.getWindow());
        assertTrue(d.isShowing());
        d.findViewById(R.id.stay).performClick();
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        assertFalse(a.isFinishing());

        back(a.getWindow());
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // isFinishing shows finish() was called; the controller never destroys the activity.
        assertTrue(a.isFinishing());
    }

    static AlertDialog ratingDialog() {
        // Only AppCompat AlertDialogs that are still showing count, so a prompt from an earlier
        // start() that was closed is ignored; null means no prompt is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    @Test
    public void ratingPromptOnLaunchesFourToSix() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.pelrolor.mudriemisly.NUMBER_OF_ENTERS", 0);
        // Each start() counts one more entry, so with 2 stored the four launches below are the
        // 3rd, 4th, 5th and 6th.
        prefs.edit().putInt("number_of_enters", 2).commit();
        start();
        // Third launch: below the range, no prompt.
        assertNull(ratingDialog());

        start();
        AlertDialog d = ratingDialog();
        // The rating bar is the first child of the dialog's custom view, preset to 5 stars.
        RatingBar stars = (RatingBar) ((ViewGroup) shadowOf(d).getView()).getChildAt(0);
        assertEquals(5f, stars.getRating(), 0f);
        Button later = d.getButton(Dialog.BUTTON_NEGATIVE);
        assertEquals("Позже", later.getText().toString());
        later.performClick();
        // AlertDialog buttons dismiss through a posted message, so pass(0) runs it before the
        // dialog is looked for again.
        pass(0);
        assertNull(ratingDialog());
        // Later only closes the prompt; rated stays false, so the fifth launch asks again.
        assertFalse(prefs.getBoolean("rated", false));

        MainActivity a = start();
        Button rate = ratingDialog().getButton(Dialog.BUTTON_POSITIVE);
        assertEquals("Поставить 5", rate.getText().toString());
        rate.performClick();
        pass(0);
        // Rate stores rated and opens the store page.
        assertTrue(prefs.getBoolean("rated", false));
        assertTrue(next(a).startsWith("market://details?id=com.pelrolor.mudriemisly&"));
        // Sixth launch: still in range, but rated suppresses the prompt.
        start();
        assertNull(ratingDialog());

        // With rated cleared and 6 stored, the next launch is the seventh, past the range, so
        // again no prompt.
        prefs.edit().putBoolean("rated", false).putInt("number_of_enters", 6).commit();
        start();
        assertNull(ratingDialog());
    }

    @Test
    public void interstitialShowsOnPageChangeAndGrowingTimerOncePerAd() {
        MainActivity a = start();
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        // Switching to the favourites tab shows the held ad at once and leaves the field empty
        // until a new one loads.
        assertEquals(1, adsShown());
        assertNull(a.interstitialAd);

        // At 60 seconds the timer shows the ad loaded meanwhile.
        pass(60);
        assertEquals(2, adsShown());
        InterstitialAd third = a.interstitialAd;
        assertNotNull(third);
        // Nothing at 120 seconds and a show at 180, so after its first run the timer waits more
        // than 60 and at most 120 seconds.
        pass(60);
        assertEquals(2, adsShown());
        pass(60);
        assertEquals(3, adsShown());
        // The third show used up the held ad, so the field no longer refers to it.
        assertNotSame(third, a.interstitialAd);

        controller.pause();
        // Ten paused minutes bring no show, so pausing stops the timer.
        pass(600);
        assertEquals(3, adsShown());
    }
}
