/*
 * Pager adapter that builds one child fragment per channel tag. setChannels stores a copy of the
 * tags and the parent's params as JSON. getItem picks the fragment class from the tag id or the
 * params list type. It then hands the fragment a params copy carrying that tab's title, classId,
 * lbo and from. Only the current page's fragment is moved to resumed, and getFragmentAt lets the
 * host fetch the fragment for a given page.
 */
package com.evnedor.wxhn.newslist.home;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

import com.evnedor.wxhn.newslist.newslistfragment.Hot24NewsFragment;
import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.PushListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.ShoucangFragment;

import java.util.List;

/**
 * 首页PagerAdapter
 */
public class NewsCategoryFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * A tag with this classId is routed to the service fragment whenever the service could be
     * loaded.
     */
    private final static String XIANGWEN_CHANNEL_ID = "2638";
    private List<ChannelTagListBean.Clas> channelTags = new ObservableArrayList<>();
    private String channelParamsJson;
    /**
     * May be null when no implementation is found, and getItem checks this before using it.
     */
    XiangWenService xiangWenService = VocServiceLoader.load(XiangWenService.class);

    public NewsCategoryFragmentAdapter(FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setChannels(List<ChannelTagListBean.Clas> list, String channelParamsJson) {
        // Copies into a new list, so later changes to the caller's list do not reach the pager
        // until setChannels is called again.
        channelTags = new ObservableArrayList<>();
        this.channelParamsJson = channelParamsJson;
        channelTags.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        if (channelTags == null || channelTags.size() <= 0)
            return 0;
        else
            return channelTags.size();
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // Parsed again on every call so each fragment gets its own params object; setChannels must
        // run first so the JSON is present.
        NewsListParams newsListParams = GsonUtils.fromLocalJson(channelParamsJson, NewsListParams.class);

        // 向问，如果开启向问频道号往事这里加载向问
        if (XIANGWEN_CHANNEL_ID.equals(channelTags.get(position).classId) && xiangWenService != null) {
            fragment = xiangWenService.getFragment();
        } else if (newsListParams.listType == NewsListType.PushList.getValue()) {
            fragment = new PushListFragment();
        } else if (newsListParams.listType == NewsListType.NewChannelNews.getValue()) {
            fragment = new Hot24NewsFragment();
        } else if (newsListParams.listType == NewsListType.ShouChang.getValue()) {
            fragment = new ShoucangFragment();
        } else {
            fragment = new NewsListFragment();
        }

        Bundle bundle = new Bundle();

        // Overwrites the parent's channel fields with this tab's values.
        newsListParams.title = channelTags.get(position).title;
        newsListParams.classId = channelTags.get(position).classId;
        newsListParams.lbo = channelTags.get(position).lbo;
        newsListParams.from = channelTags.get(position).from;

        // Passed as a JSON string under the same key name the host fragment uses for its own
        // params.
        bundle.putString("NewsListFragmentParams", GsonUtils.toJson(newsListParams));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelTags.get(position).title;
    }

    Fragment getFragmentAt(ViewPager pager, int position) {
        // Returns the fragment the adapter already holds for that position, or creates one through
        // getItem.
        return (Fragment) super.instantiateItem(pager, position);
    }
}
