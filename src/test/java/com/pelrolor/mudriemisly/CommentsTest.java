/*
 * Tests ActivityComments against the StubServer: listing comments, the empty and error states with
 * retry, the post image retries, and adding and deleting comments and keyboard handling. start
 * builds the screen with the extras that a feed row passes. open also waits until the image is
 * shown and the loading view is gone or shows a message other than its loading text. logIn from
 * AppTest sets the session user, which decides whether posting is allowed and on which rows the
 * options button shows.
 */
package com.pelrolor.mudriemisly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class CommentsTest extends AppTest {

    /** Starts the screen as a post row does: post id and the image link that data.php gives. */
    static ActivityComments start(int postId) {
        // Without the post_id and link extras the screen would have no post to load; the link ends
        // in the post's image file on the StubServer.
        return Robolectric.buildActivity(ActivityComments.class, new Intent().putExtra("post_id", postId)
                .putExtra("link", "https://app-server.example/apps/mudrie-slova/images/post" + postId + ".png")).setup().get();
    }

    /** ...and waits for its comments and its image. */
    static ActivityComments open(int postId) {
        ActivityComments activity = start(postId);
        // The loading view either goes away or is reused for a message such as the no-comments
        // text, so either state ends the wait, but only once the image has arrived too.
        idleUntil(() -> activity.imageView.getDrawable() != null && (activity.loadingView.getVisibility() == View.GONE
                || !"Загрузка...".contentEquals(activity.loadingView.getText())));
        return activity;
    }

    static View row(ActivityComments activity, int index) {
        return rows(activity.commentsList).getChildAt(index);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void touch(ActivityComments activity, View view) {
        // The touch lands 5 px inside the view's top-left corner in window coordinates; only
        // ACTION_DOWN is sent, and the activity's dispatchTouchEvent decides whether the touch was
        // outside the focused field.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
    }

    @Test
    public void showsCommentsWithOptionsOnlyOnOwn() {
        // User 3 wrote only the second comment of post 1, so the options button must be gone on
        // the first row and shown on the second.
        logIn(3, 1);
        ActivityComments activity = open(1);

        assertEquals(2, rows(activity.commentsList).getChildCount());
        View first = row(activity, 0);
        assertEquals("Иван Петров", text(first, R.id.user_name));
        assertEquals("Очень точно сказано", text(first, R.id.comment_text));
        assertEquals("2024-03-01 10:15", text(first, R.id.time));
        assertNotNull(((ImageView) first.findViewById(R.id.user_account_icon)).getDrawable());
        assertEquals(View.GONE, first.findViewById(R.id.options).getVisibility());
        assertEquals("Ольга Кузнецова", text(row(activity, 1), R.id.user_name));
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.options).getVisibility());
    }

    @Test
    public void showsNoCommentsTextAndErrorViewWhoseRetryReloads() throws Exception {
        // Post 3 has no comments, so the loading view stays visible and carries that message.
        ActivityComments empty = open(3);
        assertEquals(View.VISIBLE, empty.loadingView.getVisibility());
        assertTrue(empty.loadingView.getText().toString().startsWith("Комментариев не найдено."));

        // The port is kept so that the server restarted below listens at the same address the
        // screen keeps asking.
        int port = server.port();
        server.stop();
        ActivityComments activity = start(1);
        idleUntil(() -> activity.errorView.getVisibility() == View.VISIBLE);

        server = StubServer.start(port);
        activity.retryButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the image's retry pause
        // The wait needs both the list and the image, since the comments and the image are loaded
        // by separate requests.
        idleUntil(() -> activity.commentsList.getVisibility() == View.VISIBLE && activity.imageView.getDrawable() != null);
        assertEquals(View.GONE, activity.errorView.getVisibility());
    }

    @Test
    public void showsPostImageRetryingUntilItLoads() {
        String path = "/apps/mudrie-slova/images/post2.png";
        AtomicInteger asked = missing(path);
        ActivityComments activity = start(2);
        idleUntil(() -> asked.get() > 2);
        assertEquals(2, asked.get()); // a try and its retry, then a pause before the next two
        assertNull(activity.imageView.getDrawable());

        // Once the 404 handler is removed, the server serves the image again, but the next try
        // comes only after the 3-second pause.
        server.http.removeContext(path);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> activity.imageView.getDrawable() != null);
        // The loaded bitmap is scaled to the screen width that the activity measured.
        assertEquals(activity.screenWidth, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void addsTypedCommentAndReloads() {
        logIn(1, 1);
        ActivityComments activity = open(1);
        // The comma, ampersand and percent sign show how the text is encoded on the way to the
        // server.
        activity.commentText.setText("Привет, мир & 100%");
        activity.findViewById(R.id.post_comment).performClick();
        // The success toast and the reload that brings the third row can arrive in either order,
        // so the wait needs both.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && rows(activity.commentsList).getChildCount() == 3);

        // The server keeps the comment in its form-encoded shape, while the row below shows the
        // same text decoded.
        assertEquals("%D0%9F%D1%80%D0%B8%D0%B2%D0%B5%D1%82%2C+%D0%BC%D0%B8%D1%80+%26+100%25", server.comments.get(3).text);
        assertEquals("Привет, мир & 100%", text(row(activity, 2), R.id.comment_text));
        assertEquals("", activity.commentText.getText().toString());
        assertEquals("Спасибо за внимание! Ваш комментарий был успешно добавлен.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEmptyCommentAndAnonymousUser() {
        // There is no session yet, so the login toast appears even though the text is not empty.
        ActivityComments activity = open(1);
        activity.commentText.setText("Текст");
        activity.findViewById(R.id.post_comment).performClick();
        assertEquals("Для выполнения этого действия нужно выполнить вход в профиль", ShadowToast.getTextOfLatestToast());

        logIn(1, 1);
        activity.commentText.setText("");
        activity.findViewById(R.id.post_comment).performClick();
        assertEquals("Напишите комментарий", ShadowToast.getTextOfLatestToast());
        // The server still has its three comments, which shows that neither refused attempt sent a
        // request.
        assertEquals(3, server.comments.size());
    }

    @Test
    public void deletesOwnCommentOnlyAfterConfirm() {
        logIn(3, 1);
        ActivityComments activity = open(1);
        View options = row(activity, 1).findViewById(R.id.options);

        options.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // Choosing delete from the popup opens a confirmation dialog instead of deleting at once.
        popup.getMenu().performIdentifierAction(R.id.comment_delete, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The declined dialog closes without a request, so the count on the server is unchanged.
        assertEquals(3, server.comments.size());

        options.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.comment_delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete, the list reloads from the server and keeps only the other
        // user's comment.
        idleUntil(() -> rows(activity.commentsList).getChildCount() == 1);
        assertEquals(2, server.comments.size());
        assertEquals("Иван Петров", text(row(activity, 0), R.id.user_name));
    }

    @Test
    public void sendIconFollowsTextAndOutsideTouchHidesKeyboard() {
        ActivityComments activity = open(1);
        ImageButton send = activity.findViewById(R.id.post_comment);
        activity.commentText.setText("а");
        // The send button's icon follows the field: one drawable while there is text, another when
        // it is empty.
        assertEquals(R.drawable.icon_post_comment, shadowOf(send.getDrawable()).getCreatedFromResId());
        activity.commentText.setText("");
        assertEquals(R.drawable.icon_send, shadowOf(send.getDrawable()).getCreatedFromResId());

        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.commentText.requestFocus();
        // The activity's focus is set on its shadow because the touch handling reads the current
        // focus to find the field.
        shadowOf(activity).setCurrentFocus(activity.commentText);
        keyboard.showSoftInput(activity.commentText, 0);
        // A touch inside the focused field keeps the keyboard open, while a touch on the image
        // outside it hides the keyboard.
        touch(activity, activity.commentText);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        touch(activity, activity.imageView);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
