/*
 * Handles clicks on the comments screen. Kind 0 submits the typed comment to the comments server,
 * and every other kind reloads the comment list for postId. Submission requires a session whose
 * gender flag is true and non-empty text. It URL-encodes the text as UTF-8 and sends the
 * asynchronous string reply through a kind 6 BackgroundTask to CommentsResponseHandler kind 0,
 * which updates the screen.
 */
package actions;

import android.view.View;
import android.widget.Toast;

import com.pelrolor.mudriemisly.ActivityComments;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.ion.future.ResponseFuture;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class CommentSubmitListener implements View.OnClickListener {
    public final int kind;
    public final ActivityComments activity;
    public final int postId;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final ActivityComments activity = this.activity;
                final int postId = this.postId;

                Toast toast;
                // The session's gender flag gates submission. When it is false, the user is asked
                // to log in and nothing is sent.
                if (UserPreferences.getInstance(activity).loadSession().gender) {
                    // Empty text shows a short prompt instead of sending a request.
                    if (activity.commentText.getText().length() > 0) {
                        String commentString;
                        try {
                            // The text is URL-encoded before sending, for example "a b" becomes
                            // "a+b". CommentsResponseHandler decodes it when the list is read
                            // back. If UTF-8 were unsupported, the raw text would be sent instead.
                            commentString = URLEncoder.encode(activity.commentText.getText().toString(), "UTF-8");
                        } catch (UnsupportedEncodingException ignored) {
                            commentString = activity.commentText.getText().toString();
                        }

                        http.HttpRequest request = http.HttpClientFactory.create(activity);
                        request.g("https://comments.example/apps/mudrie-slova/comments.php");

                        request.body();
                        request.a("user_api_key", "YOUR_USER_API_KEY");
                        request.a("post_id", String.valueOf(postId));
                        request.a("user_id", String.valueOf(UserPreferences.getInstance(activity).loadSession().userId));
                        request.a("comment_text", commentString);
                        // The handler is wrapped in BackgroundTask kind 6, which adapts the
                        // future's callback interface to the handler's FutureCallback.
                        ResponseFuture<String> promise = request.a("type", "add").asString();
                        ((SimpleFuture) promise).addCallback(null, new BackgroundTask(new CommentsResponseHandler(activity, postId, 0)));
                    } else {
                        toast = Toast.makeText(activity, "Напишите комментарий", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    toast = Toast.makeText(activity, "Для выполнения этого действия нужно выполнить вход в профиль", Toast.LENGTH_LONG);
                    toast.show();
                }

                return;
            }
            default: {
                ActivityComments activity = this.activity;
                int postId = this.postId;
                // Any kind other than 0 simply asks the activity to reload the comments for this
                // post.
                activity.loadComments(postId);
            }
        }
    }

    public CommentSubmitListener(ActivityComments activity, int postId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.postId = postId;
    }

}
