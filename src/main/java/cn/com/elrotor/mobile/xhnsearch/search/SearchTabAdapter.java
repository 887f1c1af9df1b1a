/*
 * Serves search tab pages to a ViewPager from a FragmentPagerItems list, creating each fragment
 * from its FragmentPagerItem description. While pages are attached, instantiateItem records them
 * in fragmentRefs by position and destroyItem drops them, so getPage can hand back the live
 * fragment for a tab. The references are weak and do not keep a fragment alive.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class SearchTabAdapter extends FragmentStatePagerAdapter {

    private final FragmentPagerItems pagerItems;
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public SearchTabAdapter(final FragmentManager fm, final FragmentPagerItems pages) {
        super(fm);
        this.pagerItems = pages;
        fragmentRefs = new SparseArrayCompat<>(pagerItems.size());
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Removed before the base class tears the page down, so getPage gives null for a position
        // that is no longer attached.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the base class when it has no fragment for the position; each call creates a
        // new instance.
        return getPagerItem(position).instantiate(pagerItems.getContext(), position);
    }

    public Fragment getPage(final int position) {
        final WeakReference<Fragment> ref = fragmentRefs.get(position);
        // Null when the page was never instantiated, was destroyed, or has been garbage-collected.
        return ref != null ? ref.get() : null;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(final int position) {
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(final int position) {
        return pagerItems.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The base class can return a fragment restored from saved state instead of one from
        // getItem, so recording here covers both cases.
        final Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            fragmentRefs.put(position, new WeakReference<>((Fragment) obj));
        }
        return obj;
    }


}
