/*
 * Handles the server's reply to a comment delete request. On a JSON reply whose error flag is
 * false, it reloads the host's comments and shows a success toast; otherwise it shows a failure
 * toast. Parse or cast failures inside the try show a generic error toast, and a transport
 * exception shows a connection message and is logged.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.Toast;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.FutureCallback;

import com.pelrolor.mudriemisly.ActivityComments;

import actions.CommentsResponseHandler;

public class CommentDeleteCallback implements FutureCallback {
    public final CommentAdapter adapter;

    public CommentDeleteCallback(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCompleted(Exception e, Object result) {
        String response = (String) result;
        if (e == null) {
            try {
                // A reply with no error member makes get return null and throw here, and the catch
                // below turns that into the generic toast.
                if (!JsonParser.parseString(response).getAsJsonObject().get("error").getAsBoolean()) {
                    CommentsResponseHandler commentsHost = (CommentsResponseHandler) adapter.host;
                    ActivityComments comments = commentsHost.activity;
                    int postId = commentsHost.postId;
                    comments.loadComments(postId);
                    Toast.makeText(adapter.context, "Ваш комментарий был успешно удален.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(adapter.context, "Не удалось удалить комментарий.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(adapter.context, "Ошибка.", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(adapter.context, "Не удалось удалить комментарий. Проверьте соединение.", Toast.LENGTH_SHORT).show();
            Log.e("COMMENT_SERVER", "Error: " + e.toString());
        }
    }
}
