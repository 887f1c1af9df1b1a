/*
 * Supplies one ViewPager page per subscription entry, with the page count and tab titles taken
 * from the list given to the constructor. getItem builds a dedicated fragment for two class ids
 * when the app_type string resource equals "0". Every other entry gets a news list fragment from
 * the router service, built from the entry's title, class id and lbo. getInstantiatedFragment
 * returns the fragment already attached at a position.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.ui.XinHuNanHaoFragment;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingFragment;

import java.util.ArrayList;

public class NewsIndicatorAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<Dingyue_list> dingyueList = new ArrayList<>();
    private String tabTag;

    public NewsIndicatorAdapter(Context context, FragmentManager fragmentManager, ArrayList<Dingyue_list> dingyues, String inittag) {
        // With this behavior only the visible page's fragment is resumed; off-screen pages stay at
        // most started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        // The caller's list is held by reference, so the page count and titles follow that list.
        dingyueList = dingyues;
        tabTag = inittag;
    }

    public Fragment getInstantiatedFragment(ViewPager container, int position) {
        try {
            // The base class reuses a fragment it already holds for this position, otherwise it
            // calls getItem; any exception yields null, so callers must check for it.
            return (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return dingyueList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // An empty list makes this return null.
        if (dingyueList != null && dingyueList.size() > 0) {
            Bundle bundle = new Bundle();
            int classId = dingyueList.get(position).getClassid();
            // Example: class id 2736 with app_type "0" gives XiangYingFragment, but the same id
            // with another app_type goes to the router branch.
            if (classId == 2736 && context.getString(R.string.app_type).equals("0")) {
                fragment = new XiangYingFragment();
            } else if (classId == 3 && context.getString(R.string.app_type).equals("0")) {
                fragment = new XinHuNanHaoFragment();
                bundle.putBoolean("goTop", true);
            } else {
                // 用路由去请求
                Dingyue_list data = dingyueList.get(position);
                NewsListParams newsListParams = new NewsListParams();
                newsListParams.title = data.getTitle();
                newsListParams.classId = String.valueOf(data.getClassid());
                newsListParams.lbo = data.getLbo();
                newsListParams.listType = NewsListType.News.getValue();
                newsListParams.inTab = true;
                // The early return means routed fragments never receive the position and tabTag
                // bundle.
                return RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service").newNewsListFragment(newsListParams);
            }
            // Only the two dedicated fragments get these arguments, and XinHuNanHaoFragment also
            // gets goTop set to true.
            bundle.putInt("position", position);
            bundle.putString("tabTag", tabTag);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dingyueList.get(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    public ArrayList<Dingyue_list> getDingyueList() {
        return dingyueList;
    }
}
