/*
 * Supplies the fragments for a ViewPager whose count and tab titles come from a FragmentPagerItems
 * list, while the fragment for each position is chosen by index. Position 0 is a LeaderFragment,
 * position 1 a news list for a column read from the database, and every later position the same
 * fixed news list. The order of pagerItems must therefore match these branches for titles and
 * pages to agree. As in the other pager adapter, weak references track the live fragment at each
 * position for getPage.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderFragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class XiangzhengPagerAdapter extends FragmentStatePagerAdapter {

    private Context            context;
    /**
     * Defaults to true when the three-argument constructor is used.
     */
    private boolean            goTop = true;
    /**
     * Overwritten each time page 1 is built, so it holds the last column read.
     */
    private Dingyue_list       column;
    private final FragmentPagerItems                         pagerItems;
    /**
     * Filled by instantiateItem and emptied by destroyItem, so getPage only sees pages that are
     * currently instantiated.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public XiangzhengPagerAdapter(Context context, FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pagerItems = pages;
        this.context = context;
        this.fragmentRefs = new SparseArrayCompat<>(pagerItems.size());
    }

    public XiangzhengPagerAdapter(Context context, FragmentManager fm, FragmentPagerItems pages, boolean goTop) {
        super(fm);
        this.pagerItems = pages;
        this.goTop = goTop;
        this.context = context;
        this.fragmentRefs = new SparseArrayCompat<>(pagerItems.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass saves and releases the fragment, so getPage never returns
        // a destroyed page.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = null;
        // This adapter may drop pages and call getItem again for the same position, so each branch
        // must be able to build a fresh fragment every time.
        if (position == 0) {
            fragment = LeaderFragment.newInstance();
            Bundle          bundle = new Bundle();
            // The flag reaches LeaderFragment only through its arguments under the "goTop" key.
            bundle.putBoolean("goTop", goTop);
            fragment.setArguments(bundle);
        } else if (position == 1) {
            // The column is read from the database every time this page is built, and its title,
            // class id and lbo all feed the list parameters.
            column = NewsDBHelper.getColumnById(2637);
            NewsListParams params = new NewsListParams();
            params.title = column.getTitle();
            params.classId = String.valueOf(column.getClassid());
            params.lbo = String.valueOf(column.getLbo());

            params.listType = NewsListType.News.getValue();
            INewsListFragmentService newsListFragmentService = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
            fragment = newsListFragmentService.newNewsListFragment(params);
        } else  {
            // With four pager items, positions 2 and 3 would both get this same list, since the
            // title and class id here are fixed.
            NewsListParams params = new NewsListParams();
            params.title = "专题";
            // String.valueOf on a string literal simply returns the same text.
            params.classId = String.valueOf("6210");

            params.listType = NewsListType.News.getValue();
            INewsListFragmentService newsListFragmentService = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
            fragment = newsListFragmentService.newNewsListFragment(params);
        }

        return fragment;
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
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns a cached fragment or builds one through getItem and restores its
        // saved state; either way it is recorded for getPage.
        final Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragmentRefs.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }
}
