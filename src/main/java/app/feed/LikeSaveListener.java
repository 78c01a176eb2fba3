/*
 * Handles taps on a post's like button and save button; one class serves both, chosen by
 * actionType. A like flips the item's state and count locally at once, updates the label and icon,
 * then asks the adapter to send the request, whose callback may undo the change. A save toggles a
 * boolean in the adapter's preferences keyed by the image URL, so saved state lives outside the
 * item.
 */
package app.feed;

import android.view.View;
import android.widget.Toast;

import com.pelrolor.mudriemisly.R;

import actions.UserPreferences;
import app.model.CommentItem;

public final class LikeSaveListener implements View.OnClickListener {
    public final PostAdapter adapter;
    public final CommentItem item;
    public final int actionType;
    public final PostAdapter.PostViewHolder holder;
    public LikeSaveListener(PostAdapter adapter, CommentItem item, PostAdapter.PostViewHolder holder, int actionType) {
        this.adapter = adapter;
        this.item = item;
        this.actionType = actionType;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
        // 0 toggles the like, any other value toggles the saved state
        case 0:
           PostAdapter adapter = this.adapter;
            CommentItem item = this.item;
            PostAdapter.PostViewHolder holder = this.holder;
            // Liking is allowed only when the stored boolean "gender" is true; otherwise only a
            // toast is shown and the item is left unchanged.
            if (UserPreferences.getInstance(adapter.context).preferences.getBoolean("gender", false)) {
                // The local state changes before the request, so the direction sent matches the
                // new state: a liked item with 5 likes becomes unliked with 4 and sends "unlike".
                if (item.liked) {
                    item.liked = false;
                    item.likeCount--;
                    adapter.sendLikeRequest(holder.likeCountView, item.id, adapter.userId, "unlike", item);
                } else {
                    item.liked = true;
                    item.likeCount++;
                    adapter.sendLikeRequest(holder.likeCountView, item.id, adapter.userId, "like", item);
                }
                holder.likeCountView.setText("Нравится: " + item.likeCount);
                holder.globalLikeButton.setImageResource(item.liked ? R.drawable.icon_like_true : R.drawable.icon_like_false);
                holder.globalLikeButton.startAnimation(holder.buttonAnim);
            } else {
                Toast.makeText(adapter.context, "Для выполнения этого действия нужно выполнить вход в профиль", Toast.LENGTH_LONG).show();
            }
            break;
        default:
            // The locals declared in case 0 are in scope here but not initialized when control
            // jumps to default, so they must be assigned again.
            adapter = this.adapter;
            item = this.item;
            holder = this.holder;
            // With no stored entry the default is false, so the first tap saves (true) and the
            // next tap unsaves.
            boolean state = !adapter.prefs.getBoolean(item.imageUrl, false);
            adapter.prefs.edit().putBoolean(item.imageUrl, state).apply();
            holder.likeButton.setImageResource(state ? R.drawable.icon_save_true : R.drawable.icon_save_false);
            holder.likeButton.startAnimation(holder.buttonAnim);
            break;
        }
    }
}
