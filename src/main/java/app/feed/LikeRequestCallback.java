/*
 * Handles the server reply to a like or unlike request that the adapter sends after
 * LikeSaveListener has already changed the item optimistically. On success it takes the server's
 * like count as the truth. On a network error or an unreadable reply it reverses that change,
 * tells the user with a toast, and refreshes both the count label and the whole adapter.
 */
package app.feed;

import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import app.model.CommentItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class LikeRequestCallback implements FutureCallback
{
    public final PostAdapter adapter;
    public final CommentItem item;
    public final TextView likeCountView;
    public final String action;
    public LikeRequestCallback(PostAdapter adapter, CommentItem item, TextView likeCountView, String action) {
        this.adapter = adapter;
        this.item = item;
        this.likeCountView = likeCountView;
        this.action = action;
    }

    @Override
    public final void onCompleted(Exception error, Object result) {
        PostAdapter adapter = this.adapter;
        CommentItem item = this.item;
        TextView likeCountView = this.likeCountView;
        final String action = this.action;
        // The cast assumes the request was made to return a String.
        String response = (String) result;
        if (error == null) {
            try {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                // A negative count from the server is ignored and the optimistic local value is
                // kept, e.g. a reply of -1 leaves the label untouched.
                if (json.get("like_count").getAsInt() >= 0) {
                    item.likeCount = json.get("like_count").getAsInt();
                    likeCountView.setText("Нравится: " + item.likeCount);
                }
                // The success path returns here, so it skips the shared label refresh and
                // notifyDataSetChanged below; only the error paths redraw the list.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // roll back the optimistic change made before the request
                if (action.equals("like")) {
                    item.liked = false;
                    item.likeCount--;
                    Toast.makeText(adapter.context, "Ошибка. Не удалось поставить Нравится. Проверьте подключение к сети.", Toast.LENGTH_LONG).show();
                } else if (action.equals("unlike")) {
                    item.liked = true;
                    item.likeCount++;
                    Toast.makeText(adapter.context, "Ошибка. Не удалось убрать Нравится. Проверьте подключение к сети.", Toast.LENGTH_LONG).show();
                }
            }
        } else if (action.equals("like")) {
            item.liked = false;
            item.likeCount--;
            Toast.makeText(adapter.context, "Ошибка. Не удалось поставить Нравится. Проверьте подключение к сети.", Toast.LENGTH_LONG).show();
        } else if (action.equals("unlike")) {
            item.liked = true;
            item.likeCount++;
            Toast.makeText(adapter.context, "Ошибка. Не удалось убрать Нравится. Проверьте подключение к сети.", Toast.LENGTH_LONG).show();
        }
        likeCountView.setText("Нравится: " + item.likeCount);
        adapter.notifyDataSetChanged();
    }
}
