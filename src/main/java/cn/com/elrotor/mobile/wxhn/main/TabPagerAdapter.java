/*
 * Pages through a caller-supplied fragment list with FragmentStatePagerAdapter. It keeps the list
 * reference itself, so count and items follow later changes to that list. Fragments the pager
 * creates are also tracked by position in a weak-reference map: instantiateItem adds entries and
 * destroyItem removes them.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    /**
     * Weak references, so this map never keeps a fragment alive once the pager drops it. Keys are
     * page positions.
     */
    private SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // The initial capacity matches the list size at construction.
        fragmentRefs = new SparseArrayCompat<WeakReference<Fragment>>(this.fragments.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the position entry before the superclass destroys the page.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // The superclass returns Object, so only Fragment results are recorded.
        if (item instanceof Fragment) {
            fragmentRefs.put(position, new WeakReference<Fragment>((Fragment) item));
        }
        return item;
    }
}
