package app.feed;

import androidx.fragment.app.q_2;

import actions.FragmentCallback;
import pager.PagesAdapter;

public class TabsPagerAdapter extends PagesAdapter {
    public FragmentCallback listener;

    public TabsPagerAdapter(q_2 fm, FragmentCallback listener) {
        super(fm);
        this.listener = listener;
    }

    /**
     * Three tab titles, each padded with spaces on both sides.
     */
    public static final String[] tabTitles = new String[]{"  Все цитаты ", "  Избранные  ", "  Доступные в галерее  "};
}
