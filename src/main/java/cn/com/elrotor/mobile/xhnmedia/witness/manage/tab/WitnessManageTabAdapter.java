/*
 * Supplies ViewPager pages from a FragmentPagerItems list, creating each fragment through its
 * FragmentPagerItem and taking each title from the same list. instantiateItem records every live
 * fragment in a position-keyed cache of weak references, and destroyItem removes the entry.
 * getPage therefore returns the fragment currently attached at a position, or null if it was
 * destroyed or collected. Since the base class is FragmentStatePagerAdapter, pages that leave the
 * window are destroyed, with their state saved.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage.tab;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class WitnessManageTabAdapter extends FragmentStatePagerAdapter {

    private final FragmentPagerItems fragmentItems;

    /**
     * Weak references let a fragment be garbage-collected even while the cache still holds an
     * entry for it.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    public WitnessManageTabAdapter(FragmentManager fm, FragmentPagerItems adapter) {
        super(fm);
        this.fragmentItems = adapter;
        this.fragmentCache = new SparseArrayCompat<>(fragmentItems.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the base class destroys the fragment, so getPage returns
        // null for that position afterwards.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragmentItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        final FragmentPagerItem item = getPagerItem(position);
        // Builds a new fragment on each call; the base instantiateItem may return an already
        // existing fragment instead, which is why the cache is filled there.
        return item.instantiate(fragmentItems.getContext(), position);
    }

    public Fragment getPage(int position) {
        final WeakReference<Fragment> ref = fragmentCache.get(position);
        return ref != null ? ref.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return fragmentItems.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // Only Fragment results are cached; any other object is returned without an entry.
            fragmentCache.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }
}
