/*
 * Supplies the one or two pages of a single leader's detail screen to a ViewPager, all built from
 * the XZ_leader given at construction. The global sIsXinhunan flag decides the layout: without it,
 * page 0 is an LLJSFragment carrying the leader as JSON and page 1 is a routed news list of the
 * leader-news type; with it the two swap places and the news list uses the XiangZheng type.
 * getCount decides whether the second page exists at all.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LLJSFragment;

/**
 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to one of the sections/tabs/pages.
 */
public class LeaderDetailAdapter extends FragmentStatePagerAdapter {

    /**
     * Read by every getItem and getCount call, so it must be non-null before the pager asks for
     * pages.
     */
    private XZ_leader leader;

    public LeaderDetailAdapter(FragmentManager fm, XZ_leader leader) {
        super(fm);
        this.leader = leader;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = null;
        // Any position other than 0 falls to the else branch, so it is treated as the second page.
        if (position == 0) {

            if (!BaseApplication.sIsXinhunan) {
                fragment = new LLJSFragment();
                Bundle bundle = new Bundle();
                // The whole leader is passed as one JSON string under the "leader_info" key, not
                // as separate fields.
                bundle.putString("leader_info", GsonUtils.toJson(leader));
                fragment.setArguments(bundle);
            } else {
                NewsListParams params = new NewsListParams();
                params.title = leader.getTitle();
                // The leader's numeric id becomes the list's class id as text, for example id 15
                // gives "15".
                params.classId = String.valueOf(leader.getId());

                params.listType = NewsListType.XiangZheng.getValue();
                INewsListFragmentService newsListFragmentService = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
                fragment = newsListFragmentService.newNewsListFragment(params);
            }


        } else {
            if (BaseApplication.sIsXinhunan) {
                fragment = new LLJSFragment();
                Bundle bundle = new Bundle();
                bundle.putString("leader_info", GsonUtils.toJson(leader));
                fragment.setArguments(bundle);
            } else {
                NewsListParams params = new NewsListParams();
                params.title = leader.getTitle();
                params.classId = String.valueOf(leader.getId());

                params.listType = NewsListType.XiangxiangLeaderNews.getValue();
                INewsListFragmentService newsListFragmentService = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service");
                fragment = newsListFragmentService.newNewsListFragment(params);
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Only one page unless the class status is "1" or this is the Xinhunan build.
        if (!TextUtils.equals(String.valueOf(leader.getClass_status()), "1") && !BaseApplication.sIsXinhunan) {
            // For example, class status 0 outside the Xinhunan build gives 1, so the pager only
            // asks for position 0.
            return 1;
        }
        return 2;
    }

}
