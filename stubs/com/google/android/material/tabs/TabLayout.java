// Stand-in for the Material library's TabLayout: a row of title tabs, one per pager page; a click selects the page.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    /**
     * One tab.
     */
    public static class Tab {
        public final TextView view;

        public Tab(TextView view) {
            this.view = view;
        }

        /**
         * Sets the tab's icon, shown above its title.
         */
        public void setIcon(int drawableRes) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        }
    }

    public final List<Tab> tabs = new ArrayList<>();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs once and registers no page-change or adapter observer, so unlike Material's
     * TabLayout, swipes and adapter changes don't update the tabs; only a tab click moves pager
     * and highlight.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.adapter.getCount(); i++) {
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(viewPager.adapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    select(position);
                }
            });
            addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(new Tab(view));
        }
        select(viewPager.getCurrentItem());
    }

    /**
     * The tab at index, or null when there is none.
     */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public final void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position);
            tabs.get(i).view.setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
