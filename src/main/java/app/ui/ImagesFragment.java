/*
 * Downloads the full image list from a server, shows it in a RecyclerView and caches the JSON to
 * data.txt, the file FavoritesFragment reads. loadData posts the request with the session's user
 * id; its callback builds CommentItem objects into items and either builds a new adapter through
 * showList or swaps the items into the existing one with setItems. When the request fails it falls
 * back to the cached file, and when that fails too showErrorView reveals a retry button wired to
 * RetryClickListener. The blocking progress dialog appears only for user-visible loads and is
 * dismissed by showList, the error paths or onDestroy.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.BackgroundTask;
import actions.FragmentCallback;
import actions.UserPreferences;

import app.feed.PostAdapter;
import app.model.CommentItem;

import com.pelrolor.mudriemisly.R;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.ion.future.ResponseFuture;

import com.facebook.FacebookSdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import http.HttpRequest;

import v2.x_2;

public class ImagesFragment extends Fragment {

    public View view;
    /**
     * Replaced by a fresh list on each successful parse, so each adapter built by showList holds
     * the list from the load that created it.
     */
    public List<Object> items = new ArrayList<>();
    public PostAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Fallback width in pixels used without an activity; updated from the display and passed to
     * every PostAdapter.
     */
    public int screenWidth = 1080;
    public Context context;
    public FragmentCallback listener;

    public ImagesFragment(FragmentCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final Activity activity = getActivity();
        Display display = null;
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;

        }

        view = inflater.inflate(R.layout.fragment_1, container, false);
        // onCreateView never calls loadData itself; the first download starts here, since the
        // first layout reports an old width of 0 that differs from the real width. Later width
        // changes, such as rotation, reload with the progress dialog.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int currentWidth = v.getWidth();
                final int previousWidth = oldRight - oldLeft;
                if (currentWidth != previousWidth) {
                    if (activity != null) {
                        final Display display = activity.getWindowManager().getDefaultDisplay();
                        final Point screenSize = new Point();
                        display.getSize(screenSize);
                        screenWidth = screenSize.x;
                        loadData(false);
                    }
                }

            }
        });

        // Assigned after the listener is registered; the listener only fires on layout, when
        // context is already set.
        context = getContext();

        return view;

    }

    /**
     * Only refreshes once a list exists; before the first load adapter is null and nothing
     * happens. loadData(true) skips the progress dialog.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.a.b();
                loadData(true);
            }
        }
    }

    /**
     * Same silent refresh as above. super.onResume is not called, so mCalled is set directly to
     * satisfy the framework's check.
     */
    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.a.b();
            loadData(true);
        }
        mCalled = true;
    }
    /**
     * A dialog still showing here would stay attached to the window of a destroyed activity, so it
     * is dismissed first; mCalled stands in for calling super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        mCalled = true;
    }

    /**
     * Static so the network callback and BackgroundTask can rebuild the list from a fragment
     * reference. It returns early when the host activity is destroyed (API 17 and up) or finishing
     * (older), so nothing is drawn into a dead activity; a fragment with no activity counts as not
     * destroyed and continues.
     */
    public static void showList(ImagesFragment fragment) {
        boolean isDestroyed = false;
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                if (fragment.getActivity() == null) {
                    isDestroyed = false;
                } else {
                    isDestroyed = fragment.getActivity().isDestroyed();
                }
            } else {
                if (fragment.getActivity() == null) {
                    isDestroyed = false;
                } else {
                    isDestroyed = fragment.getActivity().isFinishing();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }

        if (isDestroyed) { return; }

        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        RecyclerView recyclerView = fragment.view.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        // Builds a new PostAdapter over the current items and stores it in fragment.adapter, which
        // is what later lets onResume and setUserVisibleHint refresh through setItems.
        recyclerView.setAdapter(fragment.adapter = new PostAdapter(fragment.context, fragment.items, false, fragment.screenWidth, new BackgroundTask(fragment)));
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.context));

    }
    /**
     * looper false means a user-visible load: any earlier dialog is dismissed and a new
     * non-cancelable spinner shown; true means a silent refresh that keeps the current list until
     * new data arrives.
     */
    public final void loadData(boolean looper) {

        if (!looper) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Получение данных с сервера...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // create dir
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Mudrie Misly/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // request
        x_2.e();
        HttpRequest httpRequest = http.HttpClientFactory.create(FacebookSdk.applicationContext);
        httpRequest.g("https://app-server.example/apps/mudrie-slova/data.php");
        // Posts the user id loaded from the saved session together with the API key field; the
        // body comes back as a String.
        ResponseFuture<String> request =
                httpRequest.body()
                        .a("user_api_key", "YOUR_USER_API_KEY")
                        .a("user_id", String.valueOf(UserPreferences.getInstance(context).loadSession().userId))
                        .asString();
        ((SimpleFuture) request).setCallback(new FutureCallback() {
            // A non-null error selects the cache fallback; otherwise result holds the response
            // body.
            @Override public void onCompleted(Exception error, Object result) {
                String json = (String) result;
                if (error != null) {
                    // the request failed: fall back to the cached copy
                    json = "EMPTY";
                    // When no cache exists the open throws, json stays EMPTY and the error view is
                    // shown below.
                    try {
                        InputStream inputStream = context.openFileInput("data.txt");

                        if (inputStream != null) {
                            InputStreamReader isr = new InputStreamReader(inputStream);
                            BufferedReader reader = new BufferedReader(isr);
                            StringBuilder builder = new StringBuilder();
                            String line;

                            while ((line = reader.readLine()) != null) {
                                builder.append(line).append("\n");
                            }

                            inputStream.close();
                            json = builder.toString();
                        } else {
                            json = "";
                        }
                    } catch (IOException e) {
                        // Do nothing
                    }

                    if (!json.equals("EMPTY")) {

                        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
                        JsonArray records = object.get("images").getAsJsonArray();

                        items = new ArrayList<>();
                        for (int i=0; i<records.size(); i++) {

                            CommentItem item = new CommentItem(records.get(i).getAsJsonObject().get("id").getAsInt(),
                                    records.get(i).getAsJsonObject().get("link").getAsString(),
                                    records.get(i).getAsJsonObject().get("like_count").getAsInt(),
                                    records.get(i).getAsJsonObject().get("comment_count").getAsInt(),
                                    records.get(i).getAsJsonObject().get("liked").getAsBoolean());
                            items.add(item);
                        }

                        // Same choice as on success: a user-visible load always rebuilds through
                        // showList, while a silent refresh reuses an existing adapter.
                        if (!looper) {
                            showList(ImagesFragment.this);
                        } else if (adapter == null) {
                            showList(ImagesFragment.this);
                        } else {
                            adapter.setItems(items);
                        }

                    } else {
                        showErrorView(ImagesFragment.this);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                } else {

                    try {

                        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
                        JsonArray records = object.get("images").getAsJsonArray();

                        items = new ArrayList<>();
                        for (int i=0; i<records.size(); i++) {

                            CommentItem item = new CommentItem(records.get(i).getAsJsonObject().get("id").getAsInt(),
                                    records.get(i).getAsJsonObject().get("link").getAsString(),
                                    records.get(i).getAsJsonObject().get("like_count").getAsInt(),
                                    records.get(i).getAsJsonObject().get("comment_count").getAsInt(),
                                    records.get(i).getAsJsonObject().get("liked").getAsBoolean());

                            items.add(item);
                        }

                        // With looper true and an adapter already built, only its items are
                        // swapped, keeping the RecyclerView's adapter instance.
                        if (!looper) {
                            showList(ImagesFragment.this);
                        } else if (adapter != null) {
                            adapter.setItems(items);
                        } else {
                            showList(ImagesFragment.this);
                        }


                        // write data to txt file
                        String data = object.toString();
                        // MODE_PRIVATE replaces any previous content of data.txt instead of
                        // appending.
                        try (FileOutputStream fos = context.openFileOutput("data.txt", Context.MODE_PRIVATE)) {
                            fos.write(data.getBytes());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        // A body that is not valid JSON or lacks expected fields shows the error
                        // view here and does not fall back to the cache.
                        e.printStackTrace();
                        showErrorView(ImagesFragment.this);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                }
            }
        });

    }
    /**
     * Shows the error panel and sets a new retry listener on each call, replacing any earlier one
     * on the button.
     */
    public static void showErrorView(final ImagesFragment fragment) {
        final RelativeLayout errorView = fragment.view.findViewById(R.id.error_view);
        errorView.setVisibility(View.VISIBLE);
        final Button retryButton = fragment.view.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new RetryClickListener(fragment,errorView));
    }

}
