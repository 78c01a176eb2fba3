/*
 * Binds a list of comments into rows that show the author, the text, the time and an avatar picked
 * by position. It offers deletion only on the signed-in user's own comments: the session user id
 * is read once in the constructor and compared with each comment's author id on bind. Choosing
 * delete in a row's popup menu opens a confirmation dialog. Its yes button hands this adapter and
 * the comment to CommentDeleteListener, whose reply reaches CommentDeleteCallback, which reloads
 * the comments through the host.
 */
package app.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolor.mudriemisly.ActivityComments;
import com.pelrolor.mudriemisly.R;

import actions.UserPreferences;
import app.model.CommentModel;
import menu.CompatMenuInflater;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Elements are cast to CommentModel on bind, so anything else in the list throws
     * ClassCastException there.
     */
    public List<Object> comments;
    public Context context;
    /**
     * CommentDeleteCallback casts this host to CommentsResponseHandler to reach the activity and
     * post id for reloading.
     */
    public ActivityComments.CommentsHost host;
    public View rootView;
    /**
     * Ten avatars, reused in a cycle by row position rather than by author.
     */
    public int[] avatarIcons = {
            R.drawable.icon_account, R.drawable.icon_account1, R.drawable.icon_account6,
            R.drawable.icon_account7, R.drawable.icon_account3, R.drawable.icon_account5,
            R.drawable.icon_account9, R.drawable.icon_account2, R.drawable.icon_account4,
            R.drawable.icon_account8};

    /**
     * Taken from the saved session once, so a later sign-in change is not seen by this adapter.
     */
    public int userId;

    public CommentAdapter(Context context, List<Object> comments, ActivityComments.CommentsHost host) {
        this.comments = comments;
        this.context = context;
        this.host = host;
        this.userId = UserPreferences.getInstance(context).loadSession().userId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder commenptsViewHolder, final int index) {
        CommentViewHolder holder = (CommentViewHolder) commenptsViewHolder;
        CommentModel model = (CommentModel) comments.get(index);
        holder.userName.setText(model.userName);
        holder.commentText.setText(model.text);
        holder.commentTime.setText(model.time);
        // Position 12 gives 12 % 10 = 2, the third drawable, so the same author can get different
        // avatars in different rows.
        holder.userAccountIcon.setImageResource(avatarIcons[index % avatarIcons.length]);
        // GONE rather than INVISIBLE, so rows of other users keep no space for the button.
        holder.optionsButton.setVisibility(model.userId == userId ? View.VISIBLE : View.GONE);
        holder.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                MenuInflater inflater = new CompatMenuInflater(context);
                inflater.inflate(R.menu.comment_options, popupMenu.mMenu);
                popupMenu.mMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.comment_delete:
                                // model is captured from this bind, so the dialog deletes the
                                // comment that was shown when the menu was opened.
                                new AlertDialog.Builder(context)
                                        .setTitle("Удалить комментарий")
                                        .setMessage("Вы уверены, что хотите удалить этот комментарий?")
                                        .setPositiveButton("Да", new CommentDeleteListener(CommentAdapter.this, model))
                                        .setNegativeButton("Нет", new DismissDialogListener(this)).show();
                                // Both cases report the click as unhandled, and the dialog is
                                // already showing by then.
                                return false;
                            default:
                                return false;
                        }
                    }
                };
                // show the popup menu; it needs an anchor view
                if (!popupMenu.mPopup.tryShow()) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int position) {
        return position + 135455;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // rootView must be set before the holder is built, because CommentViewHolder looks its
        // views up in rootView, not in itemView.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.list_item_comment, parent, false);
        return new CommentViewHolder(rootView);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public TextView commentText;
        public TextView commentTime;
        public ImageView userAccountIcon;
        public TextView optionsButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userName = rootView.findViewById(R.id.user_name);
            commentText = rootView.findViewById(R.id.comment_text);
            commentTime = rootView.findViewById(R.id.time);
            userAccountIcon = rootView.findViewById(R.id.user_account_icon);
            optionsButton = rootView.findViewById(R.id.options);
        }

    }
}
