/*
 * Fragment for one news category, driven by NewsListParams read from its arguments in onAttach.
 * For class type 1 with a column URL, onViewCreated shows a pull-to-refresh web page. Otherwise it
 * builds a ViewPager of child list fragments, one per channel tag, and adds a row of tag buttons
 * when tags exist. Tag clicks move the pager, while page selection and visibility changes resume
 * or pause the current child and the web view. Vertical scroll reports from the child lists hide
 * or show the tag row.
 */
package com.evnedor.wxhn.newslist.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBinding;
import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.views.webview.NewsListWebview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryFragment extends Fragment implements BaseNewsListFragment.INewsListScrollListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private FragmentNewsCategoryBinding binding;
    /**
     * Stays null in web mode, so every use checks for null first.
     */
    NewsCategoryFragmentAdapter pagerAdapter;

    private SmartRefreshLayout refreshLayout;
    /**
     * Set only in web mode; setUserVisibleHint relies on it staying null otherwise.
     */
    private NewsListWebview webView;

    private NewsListParams channelParams;

    /**
     * True only when the tag store returned a non-empty list; onVerticalScroll does nothing while
     * it is false.
     */
    private boolean hasChannelTags = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must already hold a NewsListParams under this key, since onViewCreated
        // reads its fields without a null check.
        channelParams = (NewsListParams) getArguments().getSerializable("NewsListFragmentParams");
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set by SecondChannelViewUtil; the jump is made without
        // smooth scrolling.
        binding.viewPager.setCurrentItem((Integer) v.getTag(), false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attach false keeps the container out of the hierarchy; the fragment
        // manager attaches the returned root.
        binding = (FragmentNewsCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_news_category, container, false);
        return binding.getRoot();
    }

    /**
     * 在show和hide的时候调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This can run from setUserVisibleHint before the view exists or in web mode, so the
        // adapter and pager are checked first.
        if (pagerAdapter != null && binding != null && binding.viewPager != null) {
            // Reads the pager's current item rather than the position argument. getFragmentAt
            // returns the fragment already held for that page or creates one.
            Fragment fragment = pagerAdapter.getFragmentAt(binding.viewPager, binding.viewPager.getCurrentItem());
            if (fragment != null && fragment instanceof NewsListFragment) {
                NewsListFragment newslistFragment = (NewsListFragment) fragment;
                newslistFragment.resumePresenter();
            }
            // The two type checks are independent, so a fragment matching both types gets both the
            // presenter and the view-model resume calls.
            if (fragment != null && fragment instanceof BaseNewsListFragment) {
                BaseNewsListFragment newslistFragment = (BaseNewsListFragment) fragment;
                newslistFragment.resumeViewModel();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Class type 1 with a non-empty column url shows a refreshable web view instead of the pager.
        super.onViewCreated(view, savedInstanceState);
        // WEB情况
        if (channelParams.classType == 1 && !TextUtils.isEmpty(channelParams.columnUrl)) {
            // Hides the pager area so only the web view shows.
            binding.contentLayout.setVisibility(View.GONE);
            // viewStub加载
            refreshLayout = (SmartRefreshLayout) binding.stubView.getViewStub().inflate();

            webView = refreshLayout.findViewById(R.id.webview_fragment);
            webView.loadUrl(channelParams.columnUrl);
            // A pull-to-refresh reloads the page, and the client below ends the refresh once the
            // page finishes loading.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    webView.reload();
                }
            });
            webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    refreshLayout.finishRefresh();
                }
            });
            // A web page has no paging, so load-more is turned off.
            refreshLayout.setEnableLoadMore(false);
        } else {
            List<ChannelTagListBean.Clas> tagList = ChannelTagInstance.getInstance().getTagList(channelParams.classId);
            // With no tags, a single synthetic channel is built from the parent params and the tag
            // row is hidden, so the pager shows one page.
            if (tagList == null || tagList.size() == 0) {
                ChannelTagListBean.Clas channel = new ChannelTagListBean.Clas();
                channel.classId = channelParams.classId;
                channel.lbo = channelParams.lbo;
                channel.from = channelParams.from;
                channel.title = channelParams.title;
                tagList = new ArrayList<>();
                tagList.add(channel);
                binding.categoryScrollView.setVisibility(View.GONE);
            } else {
                hasChannelTags = true;
                for (ChannelTagListBean.Clas clas : tagList) {
                    // Each button takes its index in the list as its id and click tag, and only
                    // index 0 starts checked. For tags A, B, C, clicking B passes tag 1 to
                    // onClick, which shows page 1.
                    View channelView = SecondChannelViewUtil.createChannelView(tagList.indexOf(clas), clas.classId, clas.title, tagList.indexOf(clas) == 0, this);
                    binding.categoryRadioGroup.addView(channelView);
                }
            }
            pagerAdapter = new NewsCategoryFragmentAdapter(getChildFragmentManager());
            // The parent params travel as JSON, and the adapter writes each tab's channel fields
            // into its own copy.
            pagerAdapter.setChannels(tagList, GsonUtils.toJson(getArguments().getSerializable("NewsListFragmentParams")));
            binding.viewPager.setAdapter(pagerAdapter);
            binding.categoryScrollView.setTag(true);
        }
        // Added in both modes; in web mode the adapter is null, so onPageSelected does nothing.
        binding.viewPager.addOnPageChangeListener(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logcat.D("NewsCategoryFragment", getArguments().getString("title") + "setUserVisibleHint-------" + this + "---------" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-runs the page-selected logic so the current child's presenter and
        // view model resume.
        if (isVisibleToUser) {
            if (binding != null && binding.viewPager != null) {
                onPageSelected(binding.viewPager.getCurrentItem());
            }
        }
        if (pagerAdapter != null && binding != null && binding.viewPager != null) {
            // 当前页的fragment
            Fragment fragment = pagerAdapter.getFragmentAt(binding.viewPager, binding.viewPager.getCurrentItem());
            // Forwards this fragment's visibility to the current child by calling its onResume or
            // onPause directly.
            if (fragment != null && (fragment instanceof NewsListFragment || fragment instanceof BaseNewsListFragment)) {
                if (isVisibleToUser) {
                    //当前fragment是显示状态
                    fragment.onResume();
                } else {
                    //当前Fragment是不可见状态
                    fragment.onPause();
                }
            }
        }

        // webview
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
    }


    @Override
    public void onVerticalScroll(int dy) {
        if (hasChannelTags) {
            //上滑
            if (dy < 0 && Math.abs(dy) > 20 && binding.categoryScrollView.getVisibility() == View.GONE) {
                ViewVisibleGoneAnimation.visible(binding.categoryScrollView, getResources().getDimensionPixelSize(R.dimen.x45));
            }
            //下滑
            if (dy > 0 && Math.abs(dy) > 20 && binding.categoryScrollView.getVisibility() == View.VISIBLE) {
                ViewVisibleGoneAnimation.gone(binding.categoryScrollView);
            }
        }
    }
}
