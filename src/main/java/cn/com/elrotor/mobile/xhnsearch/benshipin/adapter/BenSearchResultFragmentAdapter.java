/*
 * Feeds a five-page ViewPager of search results. The constructor creates every page fragment at
 * once and gives each its arguments, and getItem hands back those same instances by position.
 * updateKeyword forwards a new keyword to all five through SearchInterface, so every fragment type
 * used here has to implement that interface.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.services.search.SearchInterface;
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenColligateSearchFragmentV3;
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenKeSearchFragment;
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenSearchFragmentV3;

/**
 * 搜索结果页的fragment适配器
 */
public class BenSearchResultFragmentAdapter extends FragmentPagerAdapter {

    public Fragment videoFragment;
    public Fragment articleFragment;
    public Fragment keSearchFragment;

    public Fragment colligateFragment;

    public Fragment topicFragment;
    public Fragment liveFragment;

    public static final String SEARCH_TYPE_KEY = "search_type";

    public BenSearchResultFragmentAdapter(FragmentManager fm) {
        // With this behavior only the visible page is resumed; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        initFragment();
    }

    /**
     * 创建各搜索结果fragment并设置参数
     */
    private void initFragment() {
        colligateFragment = new BenColligateSearchFragmentV3();
        videoFragment = new BenSearchFragmentV3();
        liveFragment = new BenSearchFragmentV3();
        keSearchFragment = new BenKeSearchFragment();
        topicFragment = new BenSearchFragmentV3();

        {
            Bundle bundle = new Bundle();
            NewsListParams params = new NewsListParams();
            // The combined page takes its settings as NewsListParams serialized to json under
            // "NewsListFragmentParams", unlike the typed pages, which read search_type.
            params.type = "multi";
            bundle.putString("NewsListFragmentParams", GsonUtils.toJson(params));
            colligateFragment.setArguments(bundle);
        }

        {
            Bundle bundle = new Bundle();
            // Three pages share BenSearchFragmentV3 and differ only by this search_type value:
            // "video", "topic" or "live".
            bundle.putString(SEARCH_TYPE_KEY, "video");
            videoFragment.setArguments(bundle);
        }
        {
            Bundle bundle = new Bundle();
            bundle.putString(SEARCH_TYPE_KEY, "topic");
            topicFragment.setArguments(bundle);
        }
        {
            Bundle bundle = new Bundle();
            bundle.putString(SEARCH_TYPE_KEY, "live");
            liveFragment.setArguments(bundle);
        }
        {
            Bundle bundle = new Bundle();
            // BenKeSearchFragment gets an empty bundle, so getArguments returns a non-null Bundle
            // for it.
            keSearchFragment.setArguments(bundle);
        }

    }

    public void verifyFragments() {
        // Each cast throws ClassCastException if that fragment does not implement SearchInterface.
        SearchInterface colligate = (SearchInterface) colligateFragment;
        SearchInterface video = (SearchInterface) videoFragment;
        SearchInterface live = (SearchInterface) liveFragment;
        SearchInterface topic = (SearchInterface) topicFragment;
        SearchInterface thevoice = (SearchInterface) keSearchFragment;
    }

    public void updateKeyword(String keyword, Boolean needCallBack) {
        // When needCallBack is true, no fragment is told about the keyword; a null Boolean throws
        // NullPointerException while unboxing.
        if(needCallBack) return;
        SearchInterface colligate = (SearchInterface) colligateFragment;
        SearchInterface video = (SearchInterface) videoFragment;
        SearchInterface live = (SearchInterface) liveFragment;
        SearchInterface topic = (SearchInterface) topicFragment;
        SearchInterface thevoice = (SearchInterface) keSearchFragment;
        // Fragments are notified in the order combined, video, live, topic, then the fragment at
        // position 4.
        colligate.onKeywordChanged(keyword);
        video.onKeywordChanged(keyword);
        live.onKeywordChanged(keyword);
        topic.onKeywordChanged(keyword);
        thevoice.onKeywordChanged(keyword);
    }

    @Override
    public Fragment getItem(int position) {
        // 按位置返回已创建的对应Fragment
        if (position == 0) {
            return colligateFragment;
        } else if (position == 1) {
            return videoFragment;
        } else if (position == 2) {
            return topicFragment;
        } else if (position == 3) {
            return liveFragment;
        } else if (position == 4) {
            return keSearchFragment;
        }
        // Positions 0 to 4 map to combined, video, topic, live and BenKeSearchFragment. Any other
        // position gets null, and getCount returning 5 keeps the pager from asking for one.
        return null;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
