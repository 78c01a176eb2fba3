// Stand-in for the ViewPager library's ViewPager: all pages are made at once and only the current one is shown; no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import pager.PagesAdapter;

public class ViewPager extends FrameLayout {

    /**
     * Told of page scrolls, scroll state changes and the selected page.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public PagesAdapter adapter;
    public final List<Fragment> pages = new ArrayList<>();
    public OnPageChangeListener listener;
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
            Fragment fragment = adapter.getItem(i);
            View page = adapter.fm.add(fragment, this);
            pages.add(fragment);
            addView(page != null ? page : new View(getContext()));
            fragment.setUserVisibleHint(false);
        }
        showCurrent();
        if (!pages.isEmpty()) {
            pages.get(current).setUserVisibleHint(true);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        if (item == current || item < 0 || item >= pages.size()) {
            return;
        }
        pages.get(current).setUserVisibleHint(false);
        current = item;
        showCurrent();
        pages.get(current).setUserVisibleHint(true);
        if (listener != null) {
            listener.onPageSelected(item);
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
