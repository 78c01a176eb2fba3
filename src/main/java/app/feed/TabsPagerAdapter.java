/*
 * Supplies the pager's pages. Position 0 builds an ImagesFragment and any other position builds a
 * FavoritesFragment, both given the shared FragmentCallback. Page titles are read from tabTitles
 * by position.
 */
package app.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import actions.FragmentCallback;
import app.ui.FavoritesFragment;
import app.ui.ImagesFragment;
import pager.PagesAdapter;

public class TabsPagerAdapter extends PagesAdapter {
    public FragmentCallback listener;

    public TabsPagerAdapter(FragmentManager fm, FragmentCallback listener) {
        super(fm);
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call.
        return position == 0 ? new ImagesFragment(listener) : new FavoritesFragment(listener);
    }

    /**
     * Two pages: the feed and the favourites.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    /**
     * Titles are padded with spaces, and a position past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] tabTitles = new String[]{"  Все цитаты ", "  Избранные  ", "  Доступные в галерее  "};
}
