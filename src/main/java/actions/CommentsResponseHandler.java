/*
 * Processes server replies for the comments screen. Kind 0 handles the answer to posting a
 * comment: a false error field refreshes the list, clears the input and hides the keyboard. Any
 * other kind parses a comments array into CommentModel entries appended to activity.comments. It
 * then shows exactly one of three views: the empty message, the list, or the error view. In both
 * cases a transport exception and a malformed reply are reported separately.
 */
package actions;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.koushikdutta.async.future.FutureCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.feed.CommentAdapter;
import app.model.CommentModel;
import com.pelrolor.mudriemisly.ActivityComments;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public final class CommentsResponseHandler implements FutureCallback, ActivityComments.CommentsHost {
    public final int kind;
    public final ActivityComments activity;
    public final int postId;

    @Override
    public void onCompleted(Exception exception, Object result) {
        switch (kind) {
            case 0: {
                ActivityComments activity = this.activity;
                int postId = this.postId;
                String response = (String) result;
                if (exception == null) {
                    try {
                        JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
                        // A reply without an error field makes get return null and getAsBoolean
                        // throw. The catch then shows the generic error toast.
                        boolean isError = jsonObject.get("error").getAsBoolean();

                        Toast toast;
                        if (!isError) {
                            // On success the input is emptied after the reload is requested. A
                            // second tap therefore fails CommentSubmitListener's non-empty check
                            // instead of resending the same text.
                            activity.loadComments(postId);
                            activity.commentText.getText().clear();
                            ActivityComments.hideKeyboard(activity);
                            toast = Toast.makeText(activity, "Спасибо за внимание! Ваш комментарий был успешно добавлен.", Toast.LENGTH_LONG);
                        } else {
                            toast = Toast.makeText(activity, "Не удалось опубликовать комментарий.", Toast.LENGTH_SHORT);
                        }

                        toast.show();
                    } catch (Exception e) {
                        Toast errorToast = Toast.makeText(activity, "Ошибка.", Toast.LENGTH_SHORT);
                        errorToast.show();
                        e.printStackTrace();
                    }
                } else {
                    // A non-null exception means the request itself failed, so the reply is not
                    // parsed and a connection hint is shown.
                    Toast connectionToast = Toast.makeText(activity, "Не удалось опубликовать комментарий. Проверьте соединение.", Toast.LENGTH_SHORT);
                    connectionToast.show();
                }

                return;
            }
            default: {
                ActivityComments activity = this.activity;
                int postId = this.postId;
                String response = (String) result;

                if (exception == null) {
                    try {
                        JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
                        // A reply without a comments array throws here and falls through to the
                        // error view in the catch.
                        JsonArray array = jsonObject.get("comments").getAsJsonArray();

                        for (int i = 0; i < array.size(); ++i) {
                            JsonObject current = array.get(i).getAsJsonObject();
                            // Entries are appended to the shared activity.comments list rather
                            // than replacing it. Each array object must carry id, user_id, user,
                            // comment and time, or the catch shows the error view.
                            List<Object> comments = activity.comments;
                            int id = current.get("id").getAsInt();
                            int userId = current.get("user_id").getAsInt();
                            String userLogin = current.get("user").getAsString();
                            String comment = current.get("comment").getAsString();

                            String decodedComment;
                            try {
                                // Comments are stored URL-encoded by CommentSubmitListener, so
                                // they are decoded here, for example "a+b" becomes "a b". If
                                // decoding is unsupported, the stored text is kept.
                                decodedComment = URLDecoder.decode(comment, "UTF-8");
                            } catch (UnsupportedEncodingException ignored) {
                                decodedComment = comment;
                            }

                            String time = current.get("time").getAsString();
                            comments.add(new CommentModel(id, userId, userLogin, decodedComment, time));
                        }

                        // An empty array, as in {"comments":[]}, reuses loadingView to show the
                        // empty-state message and hides the list.
                        if (array.size() == 0) {
                            activity.loadingView.setText("Комментариев не найдено.\nНапишите первым своё мнение.");
                            activity.errorView.setVisibility(View.GONE);
                            activity.loadingView.setVisibility(View.VISIBLE);
                            activity.commentsList.setVisibility(View.GONE);
                        } else {
                            activity.errorView.setVisibility(View.GONE);
                            activity.loadingView.setVisibility(View.GONE);
                            activity.commentsList.setVisibility(View.VISIBLE);
                            List<Object> comments = activity.comments;

                            // A fresh adapter and layout manager are set on each successful load.
                            // A kind 2 instance of this class is passed to the adapter as its
                            // CommentsHost.
                            CommentAdapter commentAdapter = new CommentAdapter(activity, comments, new CommentsResponseHandler(activity, postId, 2));
                            RecyclerView recyclerView = activity.commentsList;
                            recyclerView.setAdapter(commentAdapter);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    } catch (Exception e) {
                        // A parse failure after some entries were appended still leaves those
                        // entries in activity.comments. Only the error view is shown.
                        activity.errorView.setVisibility(View.VISIBLE);
                        activity.loadingView.setVisibility(View.GONE);
                        activity.commentsList.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    // A transport failure shows the error view without touching the comments list.
                    activity.errorView.setVisibility(View.VISIBLE);
                    activity.loadingView.setVisibility(View.GONE);
                    activity.commentsList.setVisibility(View.GONE);
                }

                return;
            }
        }
    }

    public CommentsResponseHandler(ActivityComments activity, int postId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.postId = postId;
    }

}
