// Stand-in for the Fragment library's FragmentPagerAdapter: one fragment per page, added through the fragment manager.
package pager;

import androidx.fragment.app.k_2;
import androidx.fragment.app.q_2;

public abstract class PagesAdapter {
    public final q_2 fm;

    public PagesAdapter(q_2 fm) {
        this.fm = fm;
    }

    public abstract k_2 getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
