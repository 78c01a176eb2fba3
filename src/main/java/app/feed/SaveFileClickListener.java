/*
 * Handles taps on a post's file button, which either saves the post's image or deletes a copy
 * saved earlier. Which one depends on the adapter's showComments flag. Saving is passed to the
 * adapter and only runs once that position's image has loaded. Deleting builds the file path from
 * the image URL. Every path that does not return early ends in one short toast.
 */
package app.feed;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import app.model.CommentItem;

public final class SaveFileClickListener implements View.OnClickListener
{
    public final PostAdapter adapter;
    public final int position;
    public final PostAdapter.PostViewHolder holder;
    public final CommentItem item;
    public SaveFileClickListener(PostAdapter adapter, int pos, PostAdapter.PostViewHolder holder, CommentItem item)
    {
        this.adapter = adapter;
        position = pos;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        PostAdapter adapter = this.adapter;
        int position = this.position;
        PostAdapter.PostViewHolder holder = this.holder;
        CommentItem item = this.item;
        String toastMessage;
        // in this mode the saved file is deleted instead of saved
        if (!adapter.showComments) {
            // loadedImages is indexed by the adapter position given at construction, so it must
            // cover that position.
            if (adapter.loadedImages[position]) {
                try {
                    // A successful save returns with no toast from this method.
                    adapter.saveImage(holder.imageView, position);
                    return;
                } catch (IOException e) {
                    toastMessage = new StringBuilder().append("Не удалось сохранить файл.\n").append(e.toString()).toString();
                }
            } else {
                toastMessage = "Повторите после загрузки файла";
            }
        } else {
            // The name is "mudrie_misly_" plus the adapter's extracted file name; if that gives
            // "a.jpg", the file is ".../Mudrie Misly/mudrie_misly_a.jpg".
            File storageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Mudrie Misly/", new StringBuilder().append("mudrie_misly_").append(adapter.extractFileName(item.imageUrl)).toString());
            if (storageDir.exists()) {
                // delete() reports failure by returning false rather than throwing, so that result
                // picks the message.
                boolean isDeleted = storageDir.delete();
                toastMessage = isDeleted ? "Файл удалён" : "Не удалось удалить файл";
            } else {
                toastMessage = "Файл не найден";
            }
        }
        Toast.makeText(adapter.context,
                toastMessage, Toast.LENGTH_SHORT).show();
    }
}
