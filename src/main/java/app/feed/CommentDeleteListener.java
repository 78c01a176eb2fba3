/*
 * Sends the delete request for one comment when the confirmation dialog's yes button is pressed,
 * then closes the dialog at once without waiting for the reply, which CommentDeleteCallback
 * handles.
 */
package app.feed;

import android.content.DialogInterface;

import app.model.CommentModel;
import http.HttpClientFactory;
import http.HttpRequest;

public class CommentDeleteListener implements DialogInterface.OnClickListener {
    public final CommentAdapter adapter;
    public final CommentModel comment;

    public CommentDeleteListener(CommentAdapter adapter, CommentModel comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpRequest request = HttpClientFactory.create(adapter.context);
        request.g("https://server.example/apps/mudrie-slova/comments.php");

        request.body();
        request.a("user_api_key", "YOUR_API_KEY");
        // The comment id comes from the model captured when the menu was opened.
        request.a("comment_id", String.valueOf(comment.id))
                .a("type", "remove")
                .asString()
                .setCallback(new CommentDeleteCallback(adapter));

        dialog.dismiss();
        dialog.cancel();
    }
}
