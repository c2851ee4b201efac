/*
 * Feeds a caller-supplied list of fragments to a ViewPager by position, keeping the list by
 * reference.
 */
package messenger.free.call.chat.social.modules.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagesAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PagesAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager requests none.
        return fragments == null ? 0 : fragments.size();
    }
}
