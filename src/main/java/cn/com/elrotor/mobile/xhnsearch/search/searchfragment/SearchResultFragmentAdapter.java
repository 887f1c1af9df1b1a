/*
 * Supplies the pages of the search result pager and passes a keyword to them. The constructor
 * builds the fixed pages, gives three instances of the same SearchFragment class different search
 * types through their arguments, and takes the XiangWen page from a service looked up by
 * VocServiceLoader. getCount and getItem use ComposeBaseApplication.isChannelNine to choose how
 * many pages show. search sends the keyword to the pages through SearchInterface, so every page it
 * reaches must implement that interface.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.services.search.SearchInterface;
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment.ActivitySearchFragment;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment.CompositeSearchFragment;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment.SearchFragment;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment.XhnHaoSearchFragment;

/**
 * Search result pages: 4 always, 7 when isChannelNine is set (6 if the XiangWen service is absent).
 */
public class SearchResultFragmentAdapter extends FragmentPagerAdapter {
    public static final String SEARCH_TYPE_KEY = "search_type";
    public Fragment compositeFragment = new CompositeSearchFragment();
    public Fragment videoFragment = new SearchFragment();
    public Fragment topicFragment = new SearchFragment();
    public Fragment editorFragment = new SearchFragment();
    public Fragment xhnHaoFragment = new XhnHaoSearchFragment();
    public Fragment activityFragment = new ActivitySearchFragment();
    public Fragment xiangWenFragment;

    public XiangWenService xiangWenService = VocServiceLoader.load(XiangWenService.class);

    public SearchResultFragmentAdapter(FragmentManager fm) {
        // With this behavior only the page on screen is resumed; the others stay at most started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Bundle videoBundle = new Bundle();
        // The video, topic and editor pages differ only by this search_type value in their
        // arguments.
        videoBundle.putString(SEARCH_TYPE_KEY, "video");
        videoFragment.setArguments(videoBundle);

        Bundle topicBundle = new Bundle();
        topicBundle.putString(SEARCH_TYPE_KEY, "topic");
        topicFragment.setArguments(topicBundle);
        Bundle editorBundle = new Bundle();
        editorBundle.putString(SEARCH_TYPE_KEY, "editor");
        editorFragment.setArguments(editorBundle);

        // With no service, xiangWenFragment stays null; getCount then stops at 6 pages and search
        // skips that page.
        if (xiangWenService != null) {
            xiangWenFragment = xiangWenService.getXiangWenFragment();
        }
    }

    // Fails with a ClassCastException if a page does not implement SearchInterface.
    public void verifyFragments() {
        SearchInterface composite = (SearchInterface) compositeFragment;
        SearchInterface video = (SearchInterface) videoFragment;
        SearchInterface topic = (SearchInterface) topicFragment;
        SearchInterface editor = (SearchInterface) editorFragment;
        if (ComposeBaseApplication.isChannelNine && xhnHaoFragment != null) {
            SearchInterface xhnHao = (SearchInterface) xhnHaoFragment;
        }
        if (ComposeBaseApplication.isChannelNine && xiangWenFragment != null) {
            SearchInterface xiangWen = (SearchInterface) xiangWenFragment;
        }
        if (ComposeBaseApplication.isChannelNine && activityFragment != null) {
            SearchInterface activity = (SearchInterface) activityFragment;
        }
    }

    public void search(String keyword, Boolean pure) {
        ((SearchInterface) compositeFragment).onKeywordChanged(keyword);
        // With pure true only the composite page gets the keyword; a null pure throws
        // NullPointerException on unboxing.
        if (pure) {
            return;
        }
        ((SearchInterface) videoFragment).onKeywordChanged(keyword);
        ((SearchInterface) topicFragment).onKeywordChanged(keyword);
        ((SearchInterface) editorFragment).onKeywordChanged(keyword);
        ((SearchInterface) activityFragment).onKeywordChanged(keyword);

        // These pages are updated only in channel nine and only when the fragment exists.
        if (ComposeBaseApplication.isChannelNine && xhnHaoFragment != null) {
            ((SearchInterface) xhnHaoFragment).onKeywordChanged(keyword);
        }
        if (ComposeBaseApplication.isChannelNine && xiangWenFragment != null) {
            ((SearchInterface) xiangWenFragment).onKeywordChanged(keyword);
        }
        if (ComposeBaseApplication.isChannelNine && activityFragment != null) {
            ((SearchInterface) activityFragment).onKeywordChanged(keyword);
        }
    }

    @Override
    public int getCount() {
        // For example, isChannelNine set and no XiangWen service gives 6, so positions 0 to 5 are
        // requested; without the flag only positions 0 to 3 are shown.
        return ComposeBaseApplication.isChannelNine ? (xiangWenFragment != null ? 7 : 6) : 4;
    }

    @Override
    public Fragment getItem(int position) {
        // Page order is composite, topic, video, editor, activity, XhnHao, XiangWen; positions 4
        // to 6 appear only in channel nine, and any other position returns null.
        if (position == 0) {
            return compositeFragment;
        } else if (position == 1) {
            return topicFragment;
        } else if (position == 2) {
            return videoFragment;
        } else if (position == 3) {
            return editorFragment;
        } else if (position == 4) {
            return activityFragment;
        } else if (position == 5) {
            return xhnHaoFragment;
        } else if (position == 6) {
            return xiangWenFragment;
        }
        return null;
    }
}
