/*
 * Robolectric tests of a single post row in the main feed: like and unlike against the base
 * class's server, saving to favourites, downloading the picture into the gallery, sharing it,
 * opening comments and the double-tap like. Each test opens a fresh activity through feed(), which
 * keeps it in the shared field and returns the recycler's rows only once four rows and their
 * images are in. Server state is checked after idleUntil() has let the background request finish.
 * Row 2 shows the post with image post3.png that server.posts.get(3) holds, and row 0 the post
 * with id 1.
 */
package com.pelrolor.mudriemisly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PostRowsTest extends AppTest {
    /**
     * Set by feed(); favourites() and the assertions read it, so feed() must run first.
     */
    MainActivity activity;

    /** Opens the main screen and waits for the feed's four posts and their images. */
    ViewGroup feed() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup rows = rows(activity.findViewById(R.id.recyclerView));
        idleUntil(() -> rows.getChildCount() == 4 && loaded(rows));
        return rows;
    }

    ViewGroup favourites() {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        // Both pages use the same recyclerView id, so the favourites list is looked up inside the
        // pager's second child rather than from the activity.
        return rows(((ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.recyclerView));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void likeShowsAtOnceThenTheServersCountAndUnlikeUndoesIt() {
        // likedBy later holds 1, the id passed here.
        logIn(1, 1);
        View row = feed().getChildAt(2);
        // Raised to 9 while the row still shows 0, so the local step (to 1) and the server's reply
        // (to 10) can be told apart.
        server.posts.get(3).likeCount = 9;
        row.findViewById(R.id.likeGlobal).performClick();
        assertEquals("Нравится: 1", text(row, R.id.like_count));
        // The server adds the like to its 9 and the row takes that number: 9 + 1 = 10.
        idleUntil(() -> text(row, R.id.like_count).equals("Нравится: 10"));
        assertTrue(server.posts.get(3).likedBy.contains(1));
        assertEquals("Нравится: 10", text(row, R.id.like_count));

        row.findViewById(R.id.likeGlobal).performClick();
        // Unlike drops the shown count at once, 10 to 9; the server then removes user 1 and its
        // count is back to 9.
        assertEquals("Нравится: 9", text(row, R.id.like_count));
        idleUntil(() -> !server.posts.get(3).likedBy.contains(1));
        assertEquals(9, server.posts.get(3).likeCount);
    }

    @Test
    public void likeNeedsLoginAndRollsBackWhenTheServerIsDown() {
        View row = feed().getChildAt(1);
        // Not logged in: only a toast asking for login, and the count stays 5.
        row.findViewById(R.id.likeGlobal).performClick();
        assertEquals("Для выполнения этого действия нужно выполнить вход в профиль", ShadowToast.getTextOfLatestToast());
        assertEquals("Нравится: 5", text(row, R.id.like_count));

        logIn(1, 1);
        // Cleared so the wait below sees only the new toast, not the login one.
        ShadowToast.reset();
        server.stop();
        row.findViewById(R.id.likeGlobal).performClick();
        // With the server stopped, the count still rises at once to 6; the failed request then
        // puts it back to 5 with an error toast.
        assertEquals("Нравится: 6", text(row, R.id.like_count));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ошибка. Не удалось поставить Нравится. Проверьте подключение к сети.", ShadowToast.getTextOfLatestToast());
        assertEquals("Нравится: 5", text(row, R.id.like_count));
    }

    @Test
    public void saveFlipsTheFlagAndIconAndTheFavouritesTabListsThePost() {
        View row = feed().getChildAt(2);
        ImageView save = row.findViewById(R.id.like);
        // getCreatedFromResId tells which drawable resource the icon was made from.
        assertEquals(R.drawable.icon_save_false, shadowOf(save.getDrawable()).getCreatedFromResId());
        save.performClick();
        // The saved flag is keyed by the post's full image link.
        assertTrue(activity.getSharedPreferences("com.pelrolor.mudriemisly.prefs", 0)
                .getBoolean(server.IMAGE_LINK + "post3.png", false));
        assertEquals(R.drawable.icon_save_true, shadowOf(save.getDrawable()).getCreatedFromResId());

        ViewGroup favourites = favourites();
        assertEquals(1, favourites.getChildCount());
        // The favourite shows its own count, 0, and the test ends only after its image has loaded.
        assertEquals("Нравится: 0", text(favourites.getChildAt(0), R.id.like_count));
        idleUntil(() -> loaded(favourites));
    }

    /** A gallery that takes no image, as when the storage is unavailable: insert gives no entry. */
    public static class UnavailableGallery extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        /**
         * No Uri comes back, so the download has nowhere to write and must report failure.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void downloadWritesAJpegIntoTheGalleryOrSaysItFailed() throws Exception {
        View save = feed().getChildAt(0).findViewById(R.id.save);
        save.performClick();
        // The toast is there without idling, so the save runs within the click itself.
        assertEquals("Изображение успешно сохранено в галерее.", ShadowToast.getTextOfLatestToast());
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The row just written must be a JPEG: its mime type, and its first two bytes 0xFF 0xD8,
        // the JPEG start-of-image marker.
        try (Cursor c = activity.getContentResolver().query(images, new String[] {"_id", "mime_type"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("image/jpeg", c.getString(1));
            byte[] jpeg = activity.getContentResolver().openInputStream(ContentUris.withAppendedId(images, c.getLong(0))).readAllBytes();
            assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {jpeg[0], jpeg[1]});
        }
        // From here the MediaStore authority answers with UnavailableGallery, so the same click
        // must end in the failure toast, whose text continues after the newline.
        Robolectric.setupContentProvider(UnavailableGallery.class, MediaStore.AUTHORITY);
        save.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Не удалось сохранить файл.\n"));
    }

    @Test
    public void shareSendsTheCaptureFileAndTextInAChooser() {
        feed().getChildAt(0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File file = new File(activity.getExternalCacheDir(), "mudrie_misly_shared_file.jpg");
        assertTrue(file.length() > 0);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("МУДРЫЕ СЛОВА"));
    }

    @Test
    public void downloadAndShareBeforeTheImageLoadedAskToRepeat() {
        // Saving row 0 gives the favourites tab exactly one post.
        feed().getChildAt(0).findViewById(R.id.like).performClick();
        String again = "Повторите после загрузки файла";
        ViewGroup favourites;
        // Everything that must happen before the image arrives stays inside the block; after it
        // the image loads and idleUntil waits for that.
        synchronized (server) { // the server holds the favourite's image back meanwhile
            favourites = favourites();
            // idle() runs the tab switch and row binding, but the image cannot arrive while the
            // lock is held.
            shadowOf(Looper.getMainLooper()).idle();
            View row = favourites.getChildAt(0);
            row.findViewById(R.id.save).performClick();
            assertEquals(again, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            row.findViewById(R.id.share).performClick();
            // Download and share both refuse with the same toast.
            assertEquals(again, ShadowToast.getTextOfLatestToast());
        }
        idleUntil(() -> loaded(favourites));
    }

    @Test
    public void commentButtonAndLabelOpenCommentsAndShowTheInterstitial() {
        View row = feed().getChildAt(0);
        // The comment button and the count label must behave alike: open comments and show the
        // held ad.
        for (int id : new int[] {R.id.comment, R.id.comment_count}) {
            // On the second pass this is the ad loaded during the first pass's idle().
            assertNotNull(activity.interstitialAd);
            Object shownAd = activity.interstitialAd;
            row.findViewById(id).performClick();
            Intent comments = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityComments.class.getName(), comments.getComponent().getClassName());
            // The post id and its image link travel as extras.
            assertEquals(1, comments.getIntExtra("post_id", 0));
            assertEquals(server.IMAGE_LINK + "post1.png", comments.getStringExtra("link"));
            // Opening comments shows the held ad and empties the field.
            assertNull(activity.interstitialAd);
            // idle() lets the next ad load, so the field no longer refers to the shown one.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.interstitialAd == shownAd);
        }
    }

    @Test
    public void doubleTapOnTheImagePlaysTheLikeIconAndLikesThePost() {
        logIn(1, 1);
        View row = feed().getChildAt(2);
        View image = row.findViewById(R.id.image), likeIcon = row.findViewById(R.id.likeIcon);
        // The like icon stays hidden until a double tap.
        assertEquals(View.INVISIBLE, likeIcon.getVisibility());
        image.performClick();
        // Two clicks 100 ms apart count as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        image.performClick();
        assertEquals(View.VISIBLE, likeIcon.getVisibility());
        assertNotNull(likeIcon.getAnimation());
        assertEquals("Нравится: 1", text(row, R.id.like_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // 800 ms later the animation has ended and the icon is gone.
        assertEquals(View.GONE, likeIcon.getVisibility());
        idleUntil(() -> server.posts.get(3).likedBy.contains(1));
        assertEquals(1, server.posts.get(3).likeCount);
    }
}
