/*
 * Runs the app's main screen: on creation it sets up the ads SDK, mutes ads, sends users without a
 * session to login, loads a banner and an interstitial, requests storage permissions, builds the
 * tabbed pager and counts launches. Banner and interstitial loads share the adRequest field, so
 * buildAdRequest is called right before each load. The interstitial is shown on every page change
 * and from the menu, and the next one is loaded once it has been shown. onResume and onPause pair
 * up to start and cancel a delayed TaskRunnable and to toggle the resumed flag. The launch counter
 * written in onCreate decides in onResume whether the rating dialog appears.
 */
package com.pelrolor.mudriemisly;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.FirebaseApp;
import com.gun0912.tedpermission.TedPermissionActivity;

import actions.CancelListener;
import actions.RateClickListener;
import actions.RateOrExitClickListener;
import actions.CommentsDialogClickListener;
import actions.DispatchingCallback;
import actions.TaskRunnable;
import actions.ActivityAdLoadCallback;
import actions.NoOpCallback;
import actions.NoOpClickListener;
import actions.CommentsClickListener;
import actions.MainDismissListener;
import actions.BackgroundTask;
import actions.UserPreferences;

import f4.x_2;

import app.feed.TabsPagerAdapter;

import h.l_2;

import i.t_2;

import com.facebook.FacebookSdk;

import java.util.ArrayDeque;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import z4.cj;
import z4.ji;
import z4.kt;
import z4.tl;

public class MainActivity extends AppCompatActivity {
    public static final int ZERO_INDEX = 0;
    public boolean resumed = false;
    public Handler handler = new Handler();
    /**
     * The runnable currently posted on handler; it is kept so onPause can cancel exactly that
     * instance, since onResume posts a new one each time.
     */
    public Runnable delayedAdTask;
    /**
     * Delay before TaskRunnable runs after a resume: 60000 ms, one minute.
     */
    public int delayMillis = 60000;

    public AdView adView;
    public AdRequest adRequest;
    public InterstitialAd interstitialAd;
    /**
     * Limits the rating dialog to once per activity instance, even though onResume runs again
     * after each pause.
     */
    public boolean ratingDialogShown = false;
    /**
     * Set once the banner size has been chosen, so later banner reloads skip the size step.
     */
    public boolean adSizeSet = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }


        FacebookSdk.autoLogAppEventsEnabled = Boolean.TRUE;

        AppEventsLogger.activateApp(getApplication(), null);

// Initialize the Google Mobile Ads SDK.
        j0_2 mobileAds = j0_2.a();
        // The block runs under a lock on the shared object's b and only when d and e are both
        // false; d is set before any other work, so a later onCreate skips the block even if the
        // work below threw.
        synchronized (mobileAds.b) {
            if (!mobileAds.d && !mobileAds.e) {
                mobileAds.d = true;
                try {
                    // The t_2.q instance is created lazily and reused by later calls.
                    if (t_2.q == null) {
                        t_2.q = new t_2(9);
                    }
                    t_2.q.v(this, null);
                    mobileAds.c(this);
                    mobileAds.c.u0(new kt());
                    mobileAds.c.b();
                    mobileAds.c.f1(null, new x4.b_2<>(null));
                    mobileAds.f.getClass();
                    mobileAds.f.getClass();
                    tl.a(this);
                    if (!ji.d.c.a(tl.c3).booleanValue() && !mobileAds.b().endsWith("0")) {
                        l_2.n("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAds.g = new t_2(mobileAds);
                    }
                } catch (RemoteException e) {
                    // A RemoteException is only logged, so the activity keeps starting without the
                    // rest of this setup.
                    l_2.v("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
// Mute the ads.
        j0_2 mobileAdsMute = j0_2.a();
        synchronized (mobileAdsMute.b) {
            // checkState throws IllegalStateException while c is null, which is why this block
            // must stay after the initialization block above.
            Preconditions.checkState(mobileAdsMute.c != null, "MobileAds.initialize() must be called prior to setting app muted state.");
            try {

                mobileAdsMute.c.S(true);
            } catch (RemoteException e) {
                l_2.p("Unable to set app mute state.", e);
            }
        }
        UserPreferences preferences = UserPreferences.getInstance(getApplicationContext());
        // A user without a saved session is sent to the login screen; this activity keeps running
        // underneath and returns when login finishes.
        if (!preferences.loadSession().gender) {
            Intent intent = new Intent(this, ActivityLogin.class);
            startActivity(intent);
        }

        LinearLayout adContainer = findViewById(R.id.adPlace);
        adView = new AdView(this);

        // The banner unit id comes from string resources, so switching units needs no code change.
        adView.setAdUnitId(getString(R.string.ADMob_BANNER_AD_ID));

// Request a new banner when the ad listener fires.
        adView.setAdListener(new AdListener() {
            @Override
            public void b() {
                buildAdRequest();
                loadBanner();
            }
        });

        adContainer.addView(adView);



// Load a banner ad.
        buildAdRequest();
        loadBanner();
        // The banner load has already read the first request, so a fresh one is built for the
        // interstitial load.
        buildAdRequest();
        // ActivityAdLoadCallback receives the result; showInterstitialAd does nothing while
        // interstitialAd is still null.
        InterstitialAd.load(this, getString(R.string.ADMob_INTERSTITIAL_AD_ID), adRequest, new ActivityAdLoadCallback(this));

        // The callback is pushed onto TedPermissionActivity's static deque below rather than
        // passed in the intent, because an intent extra cannot carry it.
        NoOpCallback permissionListener = new NoOpCallback(this);
        String deniedMsg = getString(R.string.tedpermission_close);
        String part_1 = getString(R.string.tedpermission_confirm);
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (androidx.appcompat.widget.l_2.f(permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        } else {
            // Runtime permission requests exist only from API 23 (M); on older versions nothing is
            // requested here, since permissions are granted at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                Intent myIntent = new Intent(this, TedPermissionActivity.class);
                myIntent.putExtra("permissions", permissions);
                myIntent.putExtra("rationale_title", (CharSequence)null);
                myIntent.putExtra("rationale_message", (CharSequence)null);
                myIntent.putExtra("deny_title", (CharSequence)null);
                myIntent.putExtra("deny_message", (CharSequence)null);
                myIntent.putExtra("package_name" , this.getPackageName());
                myIntent.putExtra("setting_button" , true);
                myIntent.putExtra("denied_dialog_close_text" , (CharSequence)deniedMsg);
                myIntent.putExtra("rationale_confirm_text" , (CharSequence)part_1);
                myIntent.putExtra("setting_button_text" , (CharSequence)null);
                myIntent.putExtra("screen_orientation" , -1);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The shared deque is created on first use; the listener is pushed before the
                // activity starts so it is on the deque when the permission result arrives.
                if (TedPermissionActivity.N == null) {
                    TedPermissionActivity.N = new ArrayDeque<>();
                }

                TedPermissionActivity.N.push(permissionListener);
                this.startActivity(myIntent);
                // The bound of 2 matches the two entries of permissions; each is marked as no
                // longer a first request in the PREFS_NAME_PERMISSION file.
                for(int i = 0; i < 2; i++) {
                    String permission = permissions[i];
                    SharedPreferences sp =
                            this.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE);
                    sp.edit().putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
                }

            }

        }



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        TabsPagerAdapter mAdapter = new TabsPagerAdapter(getSupportFragmentManager(), new DispatchingCallback(this));


        final ViewPager viewPager = findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change tries to show an interstitial; this is a no-op until one has
                // loaded.
                showInterstitialAd();
            }
        });
        final TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        TabLayout.Tab tab = null;
        // getTabAt returns null when the adapter has fewer tabs, so setIcon would throw; the catch
        // logs it, and an icon set before the failure stays.
        try {
            tab = tabs.getTabAt(0);
            tab.setIcon(R.drawable.tab_1_icon);
            tab = tabs.getTabAt(1);
            tab.setIcon(R.drawable.tab_2_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sp = getSharedPreferences("com.pelrolor.mudriemisly.NUMBER_OF_ENTERS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Counts creations of this activity; apply() writes to disk later, but the in-memory value
        // is updated at once, so the read below already sees the new count.
        editor.putInt("number_of_enters", sp.getInt("number_of_enters", 0) + 1);
        editor.apply();
        // From the 7th launch on, rated is forced to true, which stops onResume from offering the
        // rating dialog. Example: counts 4, 5 and 6 can show it; count 7 sets rated before
        // onResume runs.
        if (sp.getInt("number_of_enters", 0) >= 7) {
            editor.putBoolean("rated", true);
            editor.apply();
        }

        subscribeToAllUsers();
    }

    @Override
    public void onBackPressed() {
        // The exit dialog cannot be cancelled with back or an outside tap, so it can only be left
        // through its two buttons.
        final Dialog dialog = new Dialog(this, R.style.ThemeWithRoundedCorners);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_alert_layout);
        if (adView != null) {
            // Hides the banner while the dialog is up; this method does not make it visible again.
            adView.setVisibility(View.INVISIBLE);
        }
        CardView card = dialog.findViewById(R.id.card);
        card.setBackgroundResource(R.drawable.alert_background);
        Button okBtn = dialog.findViewById(R.id.exit);
        Button cancelBtn = dialog.findViewById(R.id.stay);
        cancelBtn.setOnClickListener(new CommentsDialogClickListener(this, dialog));
        // The last argument, 1, selects the listener's mode; the menu's download button uses 0.
        okBtn.setOnClickListener(new RateOrExitClickListener(this, dialog, 1));
        dialog.show();
    }

    public final void subscribeToAllUsers() {
        FirebaseMessaging firebaseMessaging;
        // getInstance is called while holding a lock on the FirebaseMessaging class.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // A task built from x_2 with the topic string "all_users" is chained onto i, and
        // BackgroundTask is notified when it completes.
        firebaseMessaging.i.onSuccessTask(new x_2("all_users", 4)).addOnCompleteListener(new BackgroundTask(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.account:
                UserPreferences preferences = UserPreferences.getInstance(getApplicationContext());
                // The same session check as in onCreate picks the profile screen for users with a
                // session and the login screen for the rest.
                if (preferences.loadSession().gender) {
                    intent = new Intent(this, Profile.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, ActivityLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.random_activity:
                intent = new Intent(this, ActivityRandom.class);
                startActivity(intent);

                // The interstitial is shown after ActivityRandom has been started.
                showInterstitialAd();
                break;
            case R.id.rate_app:
                intent = new Intent(android.content.Intent.ACTION_VIEW);
                // The market: URI opens the store app; without an app to handle it, startActivity
                // throws, and the catch retries with the web page for the same listing.
                try {
                    intent.setData(Uri.parse("market://details?id=" + "com.pelrolor.mudriemisly&referrer=utm_source" + "%3D" + "Mudrie%2520Misly%2520MoreButtonRateApp%26utm_medium%3DMore%2520Options%2520Button"));
                    startActivity(intent);
                } catch (Exception e) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.pelrolor.mudriemisly&referrer=utm_source" + "%3D" + "Mudrie%2520Misly%2520MoreButtonRateApp%26utm_medium%3DMore%2520Options%2520Button"));
                    startActivity(intent);
                }
                break;
            case R.id.share_app:
                // The share link uses getPackageName(), while the rate links hard-code the package
                // id.
                String referrerUrl = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_source" + "%3D" + "Mudrie%2520Misly%2520InAppShare%26utm_medium%3DMore%2520Options%2520Button";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Скачивай приложение \"МУДРЫЕ МЫСЛИ\" и найди много цитат и мудрых слов\n Ссылка на Google Play: " + referrerUrl);
                Intent shareIntent = Intent.createChooser(sendIntent, "Выберите приложение");
                startActivity(shareIntent);

                break;
            case R.id.motivation_app:
                final Dialog dialog = new Dialog(this, R.style.ThemeWithRoundedCorners);
                // Unlike the exit dialog, this one can be cancelled, so CancelListener and
                // MainDismissListener also run when the user taps outside it or presses back.
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.ad_app_alert);
                if (adView != null) {
                    adView.setVisibility(View.INVISIBLE);
                }
                Button okButton = (Button) dialog.findViewById(R.id.closeButton);
                ImageButton downloadAppButton = (ImageButton) dialog.findViewById(R.id.downloadButton);

                downloadAppButton.setOnClickListener(new RateOrExitClickListener(this, dialog, 0));
                okButton.setOnClickListener(new CommentsClickListener(this, dialog));
                dialog.setOnDismissListener(new MainDismissListener(this));
                dialog.setOnCancelListener(new CancelListener(this));

                dialog.show();
                break;

        }

        // Every case falls through to the superclass, so its return value is the one reported for
        // all items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // When i is non-null, d() is called on it; a RemoteException is only logged so that
            // pausing is never interrupted.
            i0_2 adManager = adView.o;
            try {
                cj adClient = adManager.i;
                if (adClient != null) {
                    adClient.d();
                }
            } catch (RemoteException e) {
                l_2.z("#007 Could not call remote method.", e);
            }
        }
        resumed = false;
        // Cancels the pending TaskRunnable so it cannot run while the activity is in the
        // background; onResume schedules a fresh one.
        handler.removeCallbacks(delayedAdTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            i0_2 adManager = adView.o;
            try {
                cj adClient = adManager.i;
                if (adClient != null) {
                    adClient.e();
                }
            } catch (RemoteException e) {
                l_2.z("#007 Could not call remote method.", e);
            }
        }
        resumed = true;
        // Stores the new runnable in delayedAdTask in the same statement, so onPause can cancel
        // it.
        handler.postDelayed(delayedAdTask = new TaskRunnable(this), delayMillis);
        SharedPreferences sp = getSharedPreferences("com.pelrolor.mudriemisly.NUMBER_OF_ENTERS", Context.MODE_PRIVATE);
        // The dialog appears only when the launch count is above 3, rated has not been set (by the
        // 7th-launch rule or elsewhere) and it has not yet been shown by this instance.
        if (sp.getInt("number_of_enters", 0) > 3 && !sp.getBoolean("rated", false) && !ratingDialogShown) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            LinearLayout layout = new LinearLayout(this);
            // 20 px of left padding only; the value is in pixels, not dp.
            layout.setPadding(20, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            RatingBar ratingBar = new RatingBar(this);
            // Rating ranges from 0 to 5 in half-star steps and starts at 5; no shown code reads
            // the value the user picks.
            ratingBar.setMax(5);
            ratingBar.setStepSize(.5f);
            ratingBar.setRating(5f);
            ratingBar.setLayoutParams(layoutParams);
            layout.addView(ratingBar);
            // The title, message, buttons and rating layout are set directly on the builder's P
            // object.
            AlertController.AlertParams dialogParams = alertDialogBuilder.P;
            dialogParams.mView = layout;
            dialogParams.mTitle = "Оцените приложение";
            dialogParams.mMessage = "Если вам нравится использовать это приложение, пожалуйста, оцените его 5 звезд.";
            dialogParams.mPositiveButtonText = "Поставить 5";
            dialogParams.mPositiveButtonListener = new RateClickListener(this);
            dialogParams.mNegativeButtonText = "Позже";
            // Later uses a shared no-op listener, so the dialog just closes and may return on a
            // future resume of a new instance.
            dialogParams.mNegativeButtonListener = NoOpClickListener.instance;
            (alertDialogBuilder.create()).show();
            ratingDialogShown = true;
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is destroyed before super.onDestroy so it stops loading while the
            // activity is still valid.
            adView.destroy();
        }
        super.onDestroy();
    }

    public final void buildAdRequest() {
        // An empty builder gives a request with no targeting; a new object is built each time
        // because every load reads the shared adRequest field.
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
    }

    /**
     * Load a banner ad.
     */
    public final void loadBanner() {
        // Set the ad size once, from the screen width in dp.
        if (!adSizeSet) {
            // The adaptive banner width is the screen width in dp: widthPixels divided by density,
            // truncated. Example: 1080 px at density 2.625 gives 411 dp.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adSizeSet = true;
        }
        // Needs adView to exist and adRequest to have been built; onCreate calls buildAdRequest
        // right before.
        adView.loadAd(adRequest);
    }

    public void showInterstitialAd() {
        // Returns quietly until a load has stored an ad, so callers such as page changes need no
        // check of their own.
        if (interstitialAd == null) {
            return;
        }

// Set the fullscreen content callback before the ad is shown.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Clear the reference so the same ad is not shown twice, then load the next one.
                interstitialAd = null;
                buildAdRequest();
                InterstitialAd.load(MainActivity.this, getString(R.string.ADMob_INTERSTITIAL_AD_ID), adRequest, new ActivityAdLoadCallback(MainActivity.this));

                Log.d("TAG", "The ad was shown.");
            }
        });
        interstitialAd.show(this);
    }
}
