// Stand-in for WrappingViewPager (xyz.santeri:wvp, not served by any registry): called members only.
// The fragment pager adapter that goes with WrappingViewPager; here a plain FragmentPagerAdapter.
package xyz.santeri.wvp;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class WrappingFragmentPagerAdapter extends FragmentPagerAdapter {

    public WrappingFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
