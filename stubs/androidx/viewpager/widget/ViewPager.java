// Stand-in for the ViewPager library's ViewPager: all pages are made at once and only the current one is shown; no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.k_2;

import java.util.ArrayList;
import java.util.List;

import pager.PagesAdapter;

public class ViewPager extends FrameLayout {

    /**
     * Page change listener: a is scrolled, b is the scroll state, c is the page selected.
     */
    public interface i_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }

    public PagesAdapter adapter;
    public final List<k_2> pages = new ArrayList<>();
    public i_2 listener;
    public int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every page is kept anyway, so the limit changes nothing.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    /**
     * Makes every page's fragment and view, and shows the first page.
     */
    public void setAdapter(PagesAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        current = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            k_2 fragment = adapter.getItem(i);
            View page = adapter.fm.add(fragment, this);
            pages.add(fragment);
            addView(page != null ? page : new View(getContext()));
            fragment.o0(false);
        }
        showCurrent();
        if (!pages.isEmpty()) {
            pages.get(current).o0(true);
        }
    }

    public void setOnPageChangeListener(i_2 listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        if (item == current || item < 0 || item >= pages.size()) {
            return;
        }
        pages.get(current).o0(false);
        current = item;
        showCurrent();
        pages.get(current).o0(true);
        if (listener != null) {
            listener.c(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public final void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
        }
    }
}
