/*
 * Shows the images stored in the app's data.txt file as a shuffled, scrolling list, with AdMob
 * banner and interstitial ads around it. onCreate sets up the toolbar, measures the screen width,
 * adds an adaptive banner, starts loading an interstitial and then calls loadImages, which parses
 * the JSON, shuffles the items and hands them, with the width, to a PostAdapter. The adRequest
 * field is shared: createAdRequest replaces it and each banner or interstitial load reads it, so
 * it must be created before a load. The refresh menu item reshuffles the list and shows an
 * interstitial if one is held, while a PeriodicRunnable is posted a minute after each resume and
 * removed on pause.
 */
package com.pelrolor.mudriemisly;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.gson.JsonParser;

import actions.BackgroundTask;
import actions.AdLoadCallback;
import actions.PeriodicRunnable;

import app.feed.PostAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.model.CommentItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * An activity that displays the saved images in random order.
 */
public class ActivityRandom extends AppCompatActivity {

    public static final int ZERO = 0;
    public Context context;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public AdRequest adRequest;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which is the main thread.
     */
    public Handler handler = new Handler();
    public Runnable refreshRunnable; // Periodic task, posted while the activity is resumed.
    public int refreshIntervalMs = 60000; // Delay in milliseconds (one minute)
    /**
     * Replaced in onCreate by the real display width in pixels before loadImages passes it to
     * PostAdapter.
     */
    public int screenWidth = 1080; // A default width of the smartphone screen
    /**
     * Guards loadBannerAd so the adaptive size is applied to adView only on the first load; later
     * reloads from the listener keep that first size.
     */
    public boolean adSizeSet = false; // A flag to check if ad size is set

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_random);

        // Use the parent's toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Content of this activity
        context = this;

        // The actual width of the smartphone screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width in pixels of the default display, for example 1080 on a 1080x2340 phone.
        screenWidth = size.x;

        context.getSharedPreferences("com.pelrolor.mudriemisly.prefs", Context.MODE_PRIVATE);

        /* Google AdMob. */

        // Banner ad.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ADMob_BANNER_AD_ID));
        adView.setAdListener(new AdListener() {
            // Re-requests the banner with a fresh AdRequest whenever the SDK calls this listener
            // method; loadBannerAd then skips the size step because adSizeSet is already true.
            @Override
            public void b() {
                // Create a new request and load the banner again.
                createAdRequest();
                loadBannerAd();
            }
        });

        // Add AdView to the layout
        LinearLayout placeholder = findViewById(R.id.adPlace);
        placeholder.addView(adView);

        // Create the first ad request.
        createAdRequest();
        // The first banner load also fixes the banner size, since adSizeSet is still false at this
        // point.
        loadBannerAd();

        // Create an ad request.
        createAdRequest();

        // Load the interstitial ad.
        InterstitialAd.load(
                this,
                getString(R.string.ADMob_INTERSTITIAL_AD_ID),
                adRequest,
                new AdLoadCallback(this)
        );

        // The list is filled after the ads are requested; a read or parse failure in loadImages
        // leaves the RecyclerView without an adapter.
        loadImages();
    }

    /**
     * Replaces the shared adRequest with a new, empty request; callers run it before each banner
     * or interstitial load so every load gets its own request object.
     */
    public final void createAdRequest() {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequest = new AdRequest(adRequestBuilder);
    }

    public final void loadBannerAd() {
        // Set ad size only once
        if (!adSizeSet) {
            // Define and set ad size here
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts pixels to density-independent pixels for the adaptive size: 1080 px at
            // density 2.75 gives 392.7, truncated to 392 dp.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

            adView.setAdSize(adSize);
            // Set the flag to true
            adSizeSet = true;
        }

        // Load the ad
        adView.loadAd(adRequest);
    }

    /**
     * Reads data.txt from app-private storage, builds one CommentItem per entry of the JSON images
     * array, shuffles them in place and installs a new PostAdapter and LinearLayoutManager. Each
     * call replaces the previous adapter, which is how the refresh item reorders the list.
     */
    public final void loadImages() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ArrayList<Object> data = new ArrayList<>();

        // Read all the data from the file.
        String jsonData = "EMPTY";
        {
            try {
                InputStream inputStream = openFileInput("data.txt");

                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();

                    while ((receiveString = bufferedReader.readLine()) != null) {
                        // readLine strips line endings, so a newline is appended back; the JSON
                        // parser treats it as whitespace.
                        stringBuilder.append(receiveString).append("\n");
                    }

                    inputStream.close();
                    jsonData = stringBuilder.toString();
                } else {
                    jsonData = "";
                }
            } catch (IOException e) {
                // Any IOException, including a missing file, falls back to the EMPTY marker, so
                // parsing is skipped and the list stays as it was.
                jsonData = "EMPTY";
            }
        }

        // Continue, if there are some data.
        if (!"EMPTY".equals(jsonData)) {

            try {
                // Expects a top-level object with an images array; each element must carry id,
                // link, like_count, comment_count and liked, or a getAs call throws and the catch
                // below drops the whole list.
                JsonArray jsonImages = JsonParser.parseString(jsonData).getAsJsonObject().get("images").getAsJsonArray();

                // Put data into array.
                for (int i = 0; i < jsonImages.size(); i++) {

                    CommentItem commentItem = new CommentItem(
                            jsonImages.get(i).getAsJsonObject().get("id").getAsInt(), // id identifier
                            jsonImages.get(i).getAsJsonObject().get("link").getAsString(), // image link
                            jsonImages.get(i).getAsJsonObject().get("like_count").getAsInt(), // number of likes
                            jsonImages.get(i).getAsJsonObject().get("comment_count").getAsInt(), // number of comments
                            jsonImages.get(i).getAsJsonObject().get("liked").getAsBoolean() // already liked image or not?
                    );

                    data.add(commentItem);
                }

                // Shuffle images.
                Random random = new Random();
                for (int i = 0; i < jsonImages.size(); i++) {

                    // Each position swaps with any index in the full range; with three items, i=0
                    // drawing 2 swaps the first and last entries. An empty array skips the loop.
                    int randomIndex = random.nextInt(jsonImages.size());

                    // Swap items at random index:
                    CommentItem temp = (CommentItem) data.get(i);
                    data.set(i, data.get(randomIndex));
                    data.set(randomIndex, temp);
                }

                PostAdapter adapter = new PostAdapter(
                        this,
                        data,
                        false,
                        screenWidth, // screen width
                        new BackgroundTask(this)
                );

                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

            } catch (Exception e) {
                // Parse and adapter errors are only logged; the screen shows no message.
                Log.e("JSON_EVENTS", e.toString());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_random_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Refresh rebuilds the list from data.txt in a new random order, then shows an
        // interstitial only if one is held.
        if (id == R.id.refresh) {
            // Reload images.
            loadImages();

            // If interstitial ad was already loaded,
            // show it once.
            if (interstitialAd != null) {
                showInterstitialAd();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Removing the runnable pairs with onResume, which creates and posts a new
        // PeriodicRunnable each time, so a pause drops the pending run before the next resume
        // posts another.
        super.onPause();
        // Stop the periodic task.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start or resume the periodic task.
        refreshRunnable = new PeriodicRunnable(this);
        // The first run comes one minute after the activity resumes, not at once.
        handler.postDelayed(refreshRunnable, refreshIntervalMs);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Close current activity.
        this.finish();

        return super.onSupportNavigateUp();
    }

    public void showInterstitialAd() {

        if (interstitialAd == null) return;

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {

                // The field is cleared as soon as the ad appears so the same ad object is not
                // shown twice, and a new request and load start right away.
                interstitialAd = null;

                // Create and load another interstitial ad.
                createAdRequest();
                InterstitialAd.load(
                        ActivityRandom.this,
                        getString(R.string.ADMob_INTERSTITIAL_AD_ID),
                        adRequest,
                        new AdLoadCallback(ActivityRandom.this)
                );

                Log.d("TAG", "The ad was shown.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
            }
        });

        // Displays the ad over this activity; the callback set above runs when it shows, is
        // dismissed or fails to show.
        interstitialAd.show(this);
    }

}
