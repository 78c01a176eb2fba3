/*
 * Tests the feed of MainActivity: ImagesFragment on the first ViewPager page, FavoritesFragment on
 * the second, and ActivityRandom. openFeed builds the activity, keeps its controller for a later
 * pause and resume, and waits until the feed has an adapter or shows its error view. Clicking the
 * other tab and back makes the feed reload when it becomes visible again. Between reloads the
 * tests change server.posts and count image requests with missing, which checks image retries, the
 * data.txt cache and that reloads keep one PostAdapter.
 */
package com.pelrolor.mudriemisly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.feed.PostAdapter;
import app.model.CommentItem;
import app.ui.FavoritesFragment;
import app.ui.ImagesFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

public class FeedTest extends AppTest {

    /**
     * The controller is kept so that a test can pause and resume the same activity later.
     */
    public ActivityController<MainActivity> controller;

    public ImagesFragment openFeed() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ImagesFragment feed = (ImagesFragment) pager().pages.get(0);
        // A successful load sets the adapter and a failed one with no cache shows the error view,
        // so either ends the wait.
        idleUntil(() -> feed.adapter != null || feed.view.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        return feed;
    }

    public ViewPager pager() {
        return controller.get().findViewById(R.id.view_pager);
    }

    public static String likes(ViewGroup rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.like_count)).getText().toString();
    }

    @Test
    public void feedShowsServerPostsAndCachesThem() throws Exception {
        logIn(1, 1);
        ImagesFragment feed = openFeed();

        ViewGroup rows = rows(feed.view.findViewById(R.id.recyclerView));
        // The server has four posts, and the first one has 12 likes and two comments.
        assertEquals(4, rows.getChildCount());
        assertEquals("Нравится: 12", likes(rows, 0));
        assertEquals("Посмотреть все комментарии (2)",
                ((TextView) rows.getChildAt(0).findViewById(R.id.comment_count)).getText().toString());
        assertFalse(feed.progressDialog.isShowing());
        // The feed writes the server's reply to data.txt in the app's files, which the other
        // screens and a later failed load read from.
        String cache = new String(java.nio.file.Files.readAllBytes(
                RuntimeEnvironment.getApplication().getFileStreamPath("data.txt").toPath()), "UTF-8");
        assertTrue(cache.contains("post4.png"));
        // User 1 is the session user, and the server marks post 1 as liked for that user.
        assertTrue(((CommentItem) feed.items.get(0)).liked);
    }

    @Test
    public void eachRowShowsItsImageOnceLoaded() {
        String path = "/apps/mudrie-slova/images/post4.png";
        AtomicInteger asked = missing(path);
        ImagesFragment feed = openFeed();
        ViewGroup rows = rows(feed.view.findViewById(R.id.recyclerView));
        // Waiting for a third request would need the 3-second pause, which a real-time wait does
        // not pass, so only two requests arrive.
        idleUntil(() -> asked.get() > 2);
        assertEquals(2, asked.get()); // a try and its retry, then a pause before the next two
        // Until its image loads, the fourth row keeps showing its progress bar.
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.progress_bar).getVisibility());

        server.http.removeContext(path);
        // Advancing the virtual clock past the pause lets the retries run again, and they now
        // succeed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> rows.getChildCount() == 4 && loaded(rows));

        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
            assertNotNull(((android.widget.ImageView) row.findViewById(R.id.image)).getDrawable());
        }
    }

    @Test
    public void aReloadThatDropsARowStopsRetryingItsImage() {
        AtomicInteger asked = missing("/apps/mudrie-slova/images/post4.png");
        ImagesFragment feed = openFeed();
        idleUntil(() -> asked.get() == 2);
        // Post 4 is dropped from the server before the tab switch makes the feed reload.
        server.posts.remove(4);
        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        tabs.getTabAt(1).view.performClick();
        tabs.getTabAt(0).view.performClick();
        ViewGroup rows = rows(feed.view.findViewById(R.id.recyclerView));
        // Showing the feed again rebinds row 4 (two more tries) before the reload drops it.
        idleUntil(() -> asked.get() == 4 && rows.getChildCount() == 3 && loaded(rows));
        // Another 3-second pause passes, and the count stays at 4, which shows that the dropped
        // row stopped retrying its image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, rows.getChildCount());
        assertEquals(4, asked.get());
    }

    @Test
    public void failedRequestShowsCacheOrErrorViewWhoseRetryReloads() throws Exception {
        // The first open fills data.txt, so the second open, with the server stopped, shows the
        // four cached rows.
        openFeed();
        server.stop();
        ImagesFragment cached = openFeed();
        assertEquals(4, rows(cached.view.findViewById(R.id.recyclerView)).getChildCount());

        // With the cache deleted there is nothing to show, so the failed load leaves the error
        // view.
        RuntimeEnvironment.getApplication().deleteFile("data.txt");
        ImagesFragment empty = openFeed();
        View errorView = empty.view.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());

        // The retry reaches a new server whose posts are the same four, which replaces the error
        // view with the list.
        server = StubServer.start(0);
        empty.view.findViewById(R.id.retry_button).performClick();
        idleUntil(() -> empty.adapter != null);
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(4, rows(empty.view.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void becomingVisibleOrResumedReloadsIntoTheSameAdapter() throws Exception {
        // Post 4 is held back so that the first load shows three rows and the reload after the tab
        // switch adds it.
        StubServer.Post published = server.posts.remove(4);
        ImagesFragment feed = openFeed();
        PostAdapter adapter = feed.adapter;
        ViewGroup rows = rows(feed.view.findViewById(R.id.recyclerView));
        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        assertEquals(3, rows.getChildCount());

        server.posts.put(published.id, published);
        tabs.getTabAt(1).view.performClick();
        tabs.getTabAt(0).view.performClick();
        idleUntil(() -> rows.getChildCount() == 4 && loaded(rows));
        assertEquals("Нравится: 7", likes(rows, 3));

        // This reload's image and data requests reach the held server (the sleep) and wait there,
        // while the reload on resume, answered by another server, drops post 4. Then they are
        // answered: the image of the dropped row 4 arrives late, the data without post 4 and with
        // 20 likes on post 1.
        StubServer other;
        synchronized (server) {
            tabs.getTabAt(1).view.performClick();
            tabs.getTabAt(0).view.performClick();
            Thread.sleep(300);
            other = StubServer.start(0);
            other.posts.remove(4);
            server.posts.remove(4);
            server.posts.get(1).likeCount = 20;
            controller.pause().resume();
            idleUntil(() -> rows.getChildCount() == 3 && loaded(rows));
            assertEquals(3, rows.getChildCount());
        }
        // Once the server is released, the late answers come in: the dropped row must not come
        // back, and post 1 must show 20 likes.
        idleUntil(() -> likes(rows, 0).equals("Нравится: 20") && loaded(rows));
        other.stop();
        assertEquals("Нравится: 20", likes(rows, 0));
        assertEquals(3, rows.getChildCount());
        assertTrue(loaded(rows));
        // Every reload here filled the same adapter instead of creating a new one.
        assertSame(adapter, feed.adapter);
    }

    @Test
    public void favouritesListExactlyTheSavedPostsOrTheEmptyText() {
        openFeed();
        FavoritesFragment favourites = (FavoritesFragment) pager().pages.get(1);
        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        tabs.getTabAt(1).view.performClick();
        // With nothing saved, the favourites page shows its empty text.
        assertEquals(View.VISIBLE, favourites.view.findViewById(R.id.empty_text).getVisibility());

        // A saved post is a true preference keyed by its image link; switching tabs away and back
        // makes the page read the preferences again.
        favourites.prefs.edit().putBoolean(StubServer.IMAGE_LINK + "post2.png", true)
                .putBoolean(StubServer.IMAGE_LINK + "post4.png", true).apply();
        tabs.getTabAt(0).view.performClick();
        tabs.getTabAt(1).view.performClick();
        ViewGroup rows = rows(favourites.view.findViewById(R.id.recyclerView));
        assertEquals(View.GONE, favourites.view.findViewById(R.id.empty_text).getVisibility());
        assertEquals(2, rows.getChildCount());
        // The rows follow the order of the posts, so post 2 with 5 likes comes before post 4 with
        // 7.
        assertEquals("Нравится: 5", likes(rows, 0));
        assertEquals("Нравится: 7", likes(rows, 1));
    }

    @Test
    public void randomScreenShowsCachedPostsRefreshesAndCloses() {
        openFeed();
        ActivityRandom random = Robolectric.buildActivity(ActivityRandom.class).setup().get();
        // The random screen shows the posts cached in data.txt by openFeed and loads an ad as
        // well, so the test waits for the ad.
        idleUntil(() -> random.interstitialAd != null);
        ViewGroup rows = rows(random.findViewById(R.id.recyclerView));
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(likes(rows, i));
        }
        // The order is random, so the like texts are compared as a set; all four posts must
        // appear.
        assertEquals(Set.of("Нравится: 12", "Нравится: 5", "Нравится: 0", "Нравится: 7"), shown);

        InterstitialAd ad = random.interstitialAd;
        // Refresh keeps all four rows and loads a new ad, which must be a different object from
        // the old one.
        shadowOf(random).clickMenuItem(R.id.refresh);
        assertEquals(4, rows(random.findViewById(R.id.recyclerView)).getChildCount());
        idleUntil(() -> random.interstitialAd != null && random.interstitialAd != ad);
        assertNotNull(random.interstitialAd);

        // The home button finishes the screen.
        shadowOf(random).clickMenuItem(android.R.id.home);
        assertTrue(random.isFinishing());
    }
}
