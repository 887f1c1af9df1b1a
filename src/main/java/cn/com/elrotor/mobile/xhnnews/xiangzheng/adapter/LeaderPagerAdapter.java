/*
 * Feeds a ViewPager from a FragmentPagerItems list, taking each page's fragment and title from the
 * item at that position. Alongside the FragmentPagerAdapter lifecycle it keeps weak references to
 * live fragments by position: instantiateItem records them and destroyItem drops them. getPage can
 * then hand back the fragment currently shown at a position, or null when none is attached or it
 * has been collected.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class LeaderPagerAdapter extends FragmentPagerAdapter {

    private Context            context;
    private final FragmentPagerItems         pagerItems;
    /**
     * Weak so this map never keeps a fragment alive after the FragmentManager has released it.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public LeaderPagerAdapter(Context context, FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pagerItems = pages;
        this.context = context;
        this.fragmentRefs = new SparseArrayCompat<>(pagerItems.size());
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropped first so getPage stops returning a page that is being torn down.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pagerItems.get(position).instantiate(context, position);
    }

    public Fragment getPage(final int position) {
        final WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ((ref != null) ? ref.get() : null);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position){
        // Only defers to the default width; kept as a point to override per page.
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment already held by the FragmentManager without calling
        // getItem, so recording here also covers restored fragments.
        final Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragmentRefs.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }
}
