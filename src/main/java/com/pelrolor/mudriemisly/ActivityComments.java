/*
 * Shows the comments for one post together with its image. onCreate reads the post id and image
 * link from the launching intent, measures the screen width, binds the views to public fields and
 * wires the text box, send and retry buttons, then starts both loads. loadComments switches the
 * screen to its loading state and posts a request whose response goes to CommentsResponseHandler.
 * loadImage hands failures to ImageLoadCallback, which reads screenWidth and imageView back from
 * this activity. Both loads need the view fields and screenWidth assigned first, which is why they
 * run last in onCreate.
 */
package com.pelrolor.mudriemisly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.ion.future.ResponseFuture;
import com.squareup.picasso.RequestCreator;

import actions.CommentSubmitListener;
import actions.CommentsResponseHandler;
import actions.HideKeyboardTouchListener;
import actions.UserPreferences;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import http.HttpClientFactory;
import http.HttpRequest;


public class ActivityComments extends AppCompatActivity {

    /**
     * Replaced with a new empty list at the start of every loadComments call, so a reload or retry
     * starts from an empty list rather than one filled by an earlier response.
     */
    public List<Object> comments;
    public EditText commentText;
    public RecyclerView commentsList;
    public Button retryButton;
    public ImageView imageView;
    public RelativeLayout errorView;
    public TextView loadingView;
    public static final int INITIAL_INDEX = 0;
    /**
     * Display width in pixels, set in onCreate before loadImage runs; loadImage and
     * ImageLoadCallback both resize the image to this width.
     */
    public int screenWidth;

    public interface CommentsHost {
    }

    // метод реализует загрузку комментариев
    public final void loadComments(int postId) {
        // создаем новый список
        comments = new ArrayList<>();
        // делаем заставку, что идет загрузка
        loadingView.setText("Загрузка...");
        // Only the loading text stays visible while the request runs; the error view and the list
        // are both hidden, including after an earlier failure.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        commentsList.setVisibility(View.GONE);
        // готовим запрос к серверу
        final HttpRequest httpRequest = HttpClientFactory.create(this);
        httpRequest.g("https://app-server.example/apps/mudrie-slova/comments.php");
        // создаем запрос на сервер
        final ResponseFuture<String> response = httpRequest.body()
                .a("user_api_key", "YOUR_USER_API_KEY")
                .a("post_id", String.valueOf(postId))
                .a("user_id", String.valueOf(UserPreferences.getInstance(this).loadSession().userId))
                .a("type", "get")
                .asString();
        // ответ получает обработчик
        final SimpleFuture async = (SimpleFuture) response;
        // The Ion future is cast to SimpleFuture to attach the callback, and
        // CommentsResponseHandler receives this activity and the same post id. The user id sent
        // above is read from the saved session on every load.
        async.setCallback(new CommentsResponseHandler(this, postId, 1));
    }

    /**
     * Loads the link into imageView scaled to screenWidth. A first failure makes ImageLoadCallback
     * repeat the request, and a failure of that second request makes RetryLoadCallback call this
     * method again after a pause, so the sequence starts over from here.
     */
    public final void loadImage(String link) {
        // получаем одну копию объекта Picasso на всё приложение
        final Picasso picasso = Picasso.get();
        // Load the image with Picasso
        RequestCreator requestCreator = picasso.load(link);
        requestCreator.b(3);
        // A height of 0 lets Picasso work out the height from the image's aspect ratio, so the
        // image fills the screen width.
        requestCreator.data.resize(screenWidth, 0);
        requestCreator.into(imageView,
                new ImageLoadCallback(this, picasso, link));
    }

    // метод скрывает клавиатуру
    public static void hideKeyboard(final Activity activity) {
        final InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of the focused view, so with no focused view or no input
        // service the call does nothing.
        if (inputManager != null && activity.getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // устанавливаем макет
        setContentView(R.layout.activity_comments);
        // устанавливаем панель
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // устанавливаем нажимушку на панель
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // получаем id поста
        int postId = -1;
        // When an intent is present its extras replace both defaults: a missing post_id gives -1
        // and a missing link gives null.
        String link = "https://app-server.example/";
        // получаем входящий интент
        Intent intent = getIntent();
        if (intent != null) {
            postId = getIntent().getIntExtra("post_id", -1);
            link = getIntent().getStringExtra("link");
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // находим объекты в макете
        RelativeLayout parentLayout = findViewById(R.id.parentLayout);
        commentText = findViewById(R.id.comment_text);
        ImageButton postButton = findViewById(R.id.post_comment);
        retryButton = findViewById(R.id.retry_button);
        imageView = findViewById(R.id.image);
        commentsList = findViewById(R.id.recyclerView);
        errorView = findViewById(R.id.error_view);
        loadingView = findViewById(R.id.loading);
        // устанавливаем функцию прослушивания всего активити
        setupUI(parentLayout);
        // создаем слушателя изменения текста, чтоб иконку заменить
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the send button shows icon_post_comment while the box
                // holds text and icon_send once it is empty again.
                if (editable.length() > 0) {
                    postButton.setImageResource(R.drawable.icon_post_comment);
                } else {
                    postButton.setImageResource(R.drawable.icon_send);
                }
            }
        });
        // в случае нажатия на кнопку отправки идем в обработчик
        postButton.setOnClickListener(new CommentSubmitListener(this, postId, 0));
        // в случае нажатия на кнопку перезагрузки идем в обработчик
        retryButton.setOnClickListener(new CommentSubmitListener(this, postId, 1));
        // загружаем комментарии
        loadComments(postId);
        // Started only after the view fields and screenWidth above are assigned, since loadImage
        // reads imageView and screenWidth.
        loadImage(link);
    }

    /**
     * Walks the view tree depth first and gives every view except EditTexts and the post button a
     * HideKeyboardTouchListener; containers get the listener as well as their children.
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) && (view.getId() != R.id.post_comment)) {
            view.setOnTouchListener(new HideKeyboardTouchListener(this, view));
        }
        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The activity is finished before the superclass handles the up navigation, and the
        // superclass result is returned.
        finish();
        return super.onSupportNavigateUp();
    }
}
