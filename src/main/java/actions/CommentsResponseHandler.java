package actions;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.CommentAdapter;
import app.model.CommentModel;
import com.pelrolor.mudriemisly.ActivityComments;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public final class CommentsResponseHandler implements i8.d_2, ActivityComments.CommentsHost {
    public final int kind;
    public final ActivityComments activity;
    public final int postId;

    @Override
    public void a(Exception exception, Object result) {
        switch (kind) {
            case 0: {
                ActivityComments activity = this.activity;
                int postId = this.postId;
                String response = (String) result;
                if (exception == null) {
                    try {
                        s7.e_2 jsonObject = s7.g_2.b(response).g();
                        boolean isError = jsonObject.i("error").b();

                        Toast toast;
                        if (!isError) {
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
                        s7.e_2 jsonObject = s7.g_2.b(response).g();
                        s7.a_2 array = jsonObject.i("comments").d();

                        for (int i = 0; i < array.size(); ++i) {
                            s7.e_2 current = array.i(i).g();
                            List<Object> comments = activity.comments;
                            int id = current.i("id").c();
                            int userId = current.i("user_id").c();
                            String userLogin = current.i("user").h();
                            String comment = current.i("comment").h();

                            String decodedComment;
                            try {
                                decodedComment = URLDecoder.decode(comment, "UTF-8");
                            } catch (UnsupportedEncodingException ignored) {
                                decodedComment = comment;
                            }

                            String time = current.i("time").h();
                            comments.add(new CommentModel(id, userId, userLogin, decodedComment, time));
                        }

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

                            CommentAdapter commentAdapter = new CommentAdapter(activity, comments, new CommentsResponseHandler(activity, postId, 2));
                            RecyclerView recyclerView = activity.commentsList;
                            recyclerView.setAdapter(commentAdapter);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    } catch (Exception e) {
                        activity.errorView.setVisibility(View.VISIBLE);
                        activity.loadingView.setVisibility(View.GONE);
                        activity.commentsList.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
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
