/*
 * FragmentPagerAdapter over a SmartTabLayout FragmentPagerItems list. Each page fragment is
 * created from its item by getItem. The adapter also keeps weak references to live pages by
 * position. instantiateItem records a page and destroyItem drops it, so getPage returns the
 * fragment now at a position, or null.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    /**
     * Weak references let the FragmentManager own fragment lifetimes; this map never keeps a page
     * alive.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public BaseFragmentPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
        holder = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public Fragment getItem(int position) {
        FragmentPagerItem item = getPagerItem(position);
        return item.instantiate(pages.getContext(), position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem may hand back a fragment that the FragmentManager already holds,
        // without calling getItem. Recording here covers both new and reused pages.
        Object result = super.instantiateItem(container, position);
        if (result instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) result));
        }
        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super detaches the fragment, so getPage never returns a
        // destroyed page.
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = holder.get(position);
        // Null when the position was never instantiated, was destroyed, or its fragment was
        // garbage-collected.
        return ref != null ? ref.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }
}
