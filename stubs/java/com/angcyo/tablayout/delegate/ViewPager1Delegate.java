// Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, not served by any registry): called members only, plain.
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;
import com.angcyo.tablayout.DslTabLayout;

/** Keeps a DslTabLayout and a ViewPager on the same page. */
public class ViewPager1Delegate {
    public static ViewPager1Delegate install(ViewPager viewPager, DslTabLayout tabLayout) {
        tabLayout.setOnTabSelectedListener(viewPager::setCurrentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentItem(position, false);
            }
        });
        tabLayout.setCurrentItem(viewPager.getCurrentItem(), false);
        return new ViewPager1Delegate();
    }
}
