/*
 * Shows only the images the user has marked as favorites, reading the image list cached in the
 * app-private file data.txt and keeping records whose link is stored as true in SharedPreferences.
 * onCreateView measures the screen width, inflates the layout, opens the preferences and only then
 * calls loadFavorites, so prefs is set before the first load. loadFavorites builds a new
 * PostAdapter on every call and runs again when the view's width changes, when the fragment
 * becomes visible and on resume. The file is written by ImagesFragment after a successful
 * download, so this fragment only reads it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.DispatchingCallback;
import actions.FragmentCallback;

import app.feed.PostAdapter;
import app.model.CommentItem;

import com.pelrolor.mudriemisly.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FavoritesFragment extends Fragment {

    public View view;
    public Context context;
    public SharedPreferences prefs;
    /**
     * Fallback width in pixels used when no activity is attached; it is replaced by the real
     * display width here and on width changes, then passed to each new PostAdapter.
     */
    public int screenWidth = 1080;
    public PostAdapter adapter;
    public FragmentCallback listener;

    public FavoritesFragment(FragmentCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        final Activity activity = getActivity();
        Display display = null;
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        view = LayoutInflater.from(context).inflate(R.layout.fragment_2, container, false);
        // Re-measures the display and reloads only when the width actually changed, e.g. a
        // rotation from 1080 to 2340 pixels wide; layout passes that keep the same width do
        // nothing, so the adapter is not rebuilt on every layout.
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
                        loadFavorites();
                    }
                }
            }
        });

        // Opened before loadFavorites below, because the favorite flags are read from these
        // preferences with the image link as the key.
        prefs = context.getSharedPreferences("com.pelrolor.mudriemisly.prefs", Context.MODE_PRIVATE);

        loadFavorites();

        return view;
    }

    /**
     * Reads the cached JSON, counts and collects the records flagged as favorites, installs a new
     * adapter over them and switches between the list and the empty text.
     */
    public final void loadFavorites() {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        List<Object> items = new ArrayList<>();

        // The sentinel EMPTY survives only when opening or reading the file throws, for instance
        // when no download has been cached yet; the method then returns without touching any view.
        String json = "EMPTY";
        try {
            InputStream inputStream = context.openFileInput("data.txt");

            if (inputStream != null) {
                InputStreamReader isr = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    // Line breaks are put back so the text handed to the parser matches the file.
                    builder.append(line).append("\n");
                }

                inputStream.close();
                json = builder.toString();
            } else {
                json = "";
            }
        }
        catch (java.io.IOException e) { ;; }

        // Malformed JSON, a missing images array or a record lacking one of the five fields throws
        // into the catch below, which only logs, so whatever list was shown before stays on
        // screen.
        if (!"EMPTY".equals(json))
        try {

            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonArray records = object.get("images").getAsJsonArray();

            // The first pass only counts favorites; count later decides whether the list or the
            // empty text is visible.
            int count = 0;
            for (int i=0; i<records.size(); i++) {
                // A link that was never stored defaults to false, so only images explicitly marked
                // are kept.
                if (prefs.getBoolean(records.get(i).getAsJsonObject().get("link").getAsString(), false)) {
                    count++;
                }
            }

            String[] favoriteImages = new String[count];

            for (int i=0; i<records.size(); i++) {

                if (prefs.getBoolean(records.get(i).getAsJsonObject().get("link").getAsString(), false)) {

                    CommentItem item = new CommentItem(records.get(i).getAsJsonObject().get("id").getAsInt(),
                            records.get(i).getAsJsonObject().get("link").getAsString(),
                            records.get(i).getAsJsonObject().get("like_count").getAsInt(),
                            records.get(i).getAsJsonObject().get("comment_count").getAsInt(),
                            records.get(i).getAsJsonObject().get("liked").getAsBoolean());
                    items.add(item);
                }
            }

            // A new adapter replaces the previous one on every call, and this fragment is handed
            // to it wrapped in a DispatchingCallback.
            recyclerView.setAdapter(adapter = new PostAdapter(context, items, false, screenWidth, new DispatchingCallback(this)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // With three records and none flagged, count is 0, so the empty text is shown and the
            // list hidden.
            if (count > 0) {
                view.findViewById(R.id.empty_text).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("JSON_EVENTS", e.toString());
        }
    }

    /**
     * Reloads when the fragment becomes visible, so flags changed on another page show up; errors
     * are printed instead of propagated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            try {
                loadFavorites();
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * super.onResume is not called; setting mCalled directly keeps the framework's check that the
     * super method ran from throwing. adapter.a.b() is invoked on the old adapter before the list
     * is rebuilt.
     */
    @Override
    public void onResume() {
        try {
            if (adapter != null) {
                adapter.a.b();
            }
            loadFavorites();
        } catch (Exception e) { e.printStackTrace(); }
        mCalled = true;
    }

}
