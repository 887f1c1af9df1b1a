/*
 * Pager adapter with two tabs, content and users, each backed by a new SearchResultFragment whose
 * search_type argument is "1" or "2". Alongside FragmentStatePagerAdapter's own state handling, it
 * keeps weak references to the fragments currently instantiated so getPage can fetch them by
 * position. Entries are added in instantiateItem and removed in destroyItem. getItemPosition
 * returns POSITION_NONE, so each notifyDataSetChanged rebuilds every page.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment.SearchResultFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WitnessSearchTabLayoutAdapter extends FragmentStatePagerAdapter {
    public static final String firstTabTitle = "内容";
    public static final String secondTabTitle = "用户";
    private List<String> tabTitles;
    /**
     * Weak references keep the cache from holding fragments alive, so a cached entry can still
     * return null.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> pageCache;//用来缓存每次创建出来的fragment

    public WitnessSearchTabLayoutAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tabTitles = new ArrayList<>();
        tabTitles.add(firstTabTitle);
        tabTitles.add(secondTabTitle);
        // Initial capacity is the tab count, 2.
        pageCache = new SparseArrayCompat<>(tabTitles.size());
    }

    /**
     * Returns the first matching index, e.g. "用户" gives 1, and -1 for a null, empty or unknown
     * title.
     */
    public int indexOfTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            for (String titleItem : tabTitles) {
                if (title.equals(titleItem)) {
                    return tabTitles.indexOf(titleItem);
                }
            }
        }
        return -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass call, so getPage never returns a fragment at
        // a destroyed position.
        pageCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Position 0 gets "1" and every other position gets "2", including positions added through
        // setData.
        bundle.putString("search_type", position == 0 ? "1" : "2");
        Fragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @return 缓存中的fragment,如果缓存中不存在,会返回null
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = pageCache.get(position);
        if (ref != null)
            return ref.get();
        else
            return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it already had instead of calling getItem; it is
        // cached either way.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            pageCache.put(position, new WeakReference<Fragment>((Fragment) item));
        }
        return item;
    }

    /**
     * Only the list is replaced; callers need notifyDataSetChanged afterward for the pager to pick
     * up the new count.
     */
    public void setData(List<String> tabTitles) {
        this.tabTitles = tabTitles;
    }

}
