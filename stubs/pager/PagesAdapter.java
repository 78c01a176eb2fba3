// Stand-in for the Fragment library's FragmentPagerAdapter: one fragment per page, added through the fragment manager.
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class PagesAdapter {
    public final FragmentManager fm;

    public PagesAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
