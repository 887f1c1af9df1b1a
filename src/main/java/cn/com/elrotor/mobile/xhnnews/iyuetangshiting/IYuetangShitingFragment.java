/*
 * Hosts a tab header and a swipeable pager of channels. init builds the header view, resolves the
 * selected city, registers with the bus and the channel model, and then asks the model for cached
 * and fresh data. onLoadFinish copies the result into the list shared with
 * IYuetangNewsIndicatorAdapter, creates or refreshes the adapter, binds the tab strip to the pager
 * and restores the selected page after a short delay. currentPosition follows page selection and
 * is used both to report analytics events and to forward hidden-state changes to the visible page.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetangshiting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.composebase.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.NoScrollViewPager;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.WebNoScrollEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.main.NewsPresenter;
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment;

import java.util.ArrayList;

public class IYuetangShitingFragment extends BaseNewsIndicatorFragment<NewsPresenter> implements IBaseModelListener<ArrayList<Dingyue_list>> {
    private NoScrollViewPager viewPager;
    private IYuetangNewsIndicatorAdapter pagerAdapter;
    private ArrayList<Dingyue_list> channelList = new ArrayList<>();
    /**
     * Index of the selected page; updated in onPageSelected and read when restoring the page after
     * a load.
     */
    public int currentPosition = 0;
    IYuetangShitingModel model = new IYuetangShitingModel();
    /**
     * Static, so it is shared by every instance; init sets it to true when the index argument is
     * 0, and nothing in this class sets it back.
     */
    protected static boolean firstTabSelected;
    private FragmentHeaderView headerView;
    private String city;
    private TipsHelper tipsHelper;

    /**
     * Jumps back to the first tab.
     */
    @Override
    public void refreshContent() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logcat.D("CloudNewsIndicatorFragment", "onHiddenChanged-------" + this + "---------" + hidden);
        super.onHiddenChanged(hidden);
        // getPage can return null before the adapter exists or after the page was released, so
        // both are checked before the page is told whether it is visible.
        if (pagerAdapter != null && pagerAdapter.getPage(currentPosition) != null) {
            pagerAdapter.getPage(currentPosition).setUserVisibleHint(!hidden);
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, ArrayList<Dingyue_list> result, PagingResult... pagingResult) {
        // The list is cleared and refilled in place because the adapter holds this same list
        // object; result must be non-null or addAll throws.
        channelList.clear();
        channelList.addAll(result);
        if (channelList != null && channelList.size() > 0) {
            if (pagerAdapter != null) {
                // On later loads the existing adapter is notified, set on the pager again, and the
                // tab strip is rebound so the tabs match the new list.
                pagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(pagerAdapter);
                headerView.getSmartLayout().setViewPager(viewPager);

            } else {
                // First load: the title argument becomes the adapter's tabTag, and the page
                // listener and tab theme are attached only here, so they are never added twice.
                pagerAdapter = new IYuetangNewsIndicatorAdapter(getContext(), getChildFragmentManager(), channelList, getArguments().getString("title"));
                viewPager.setAdapter(pagerAdapter);
                headerView.getSmartLayout().setViewPager(viewPager);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Logcat.I("onPageScrolled:" + position + "---" + positionOffset + "---" + positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Logcat.I("onPageSelected:" + position + "---");
                        // Each selection records the position and sends the selected channel's
                        // classid as an analytics event.
                        currentPosition = position;
                        Monitor.instance().onEvent(String.valueOf(channelList.get(currentPosition).getClassid()));

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Logcat.I("onPageScrollStateChanged:" + state + "---");

                    }
                });
                ThemeManager.getInstance().applyTabLayoutTheme(getViewLifecycleOwner(), headerView.getSmartLayout(), pagerAdapter, viewPager);
            }
            // After every load the currently selected channel is also reported, guarded in case
            // the new list is shorter than the old one.
            if (channelList != null && currentPosition < channelList.size() && currentPosition >= 0) {
                Monitor.instance().onEvent(String.valueOf(channelList.get(currentPosition).getClassid()));
            }
            // The page is restored after 100 ms so the pager has taken the new adapter first. If
            // the list shrank, e.g. position 5 with 3 channels, it moves to index 2; otherwise it
            // jumps to currentPosition without animation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (currentPosition > channelList.size() - 1) {
                        viewPager.setCurrentItem(channelList.size() - 1);
                    } else {
                        viewPager.setCurrentItem(currentPosition, false);
                    }
                }
            }, 100);
        }

    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String error, PagingResult... pagingResult) {

    }

    @Override
    public void init() {
        FragmentHeaderViewModel fragmentHeaderViewModel = new FragmentHeaderViewModel();
        fragmentHeaderViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.FragmentTabHost;
        fragmentHeaderViewModel.actionBarParams.itemsArrayRes = R.array.action_bar_config_for_other_tabs;
        fragmentHeaderViewModel.actionBarParams.title = getArguments().getString("title");
        if (getResources().getBoolean(R.bool.is_show_other_topbar_bg)) {
            fragmentHeaderViewModel.actionBarParams.backgroundRes = R.drawable.other_topbar_bg;
        }
        headerView = new FragmentHeaderView(getContext(), fragmentHeaderViewModel);
        ((LinearLayout) findViewById(R.id.rootview)).addView(headerView, 0);
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), findViewById(R.id.top_bar));

        viewPager = (NoScrollViewPager) findViewById(R.id.fragment_indicaor_viewpager);
        findViewById(R.id.iv_new_column_note).setVisibility(View.GONE);

        headerView.getSmartLayout().setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        headerView.getSmartLayout().setChangeTitleStyleEnable(false);

        city = SharedPreferencesTools.getCurSelectCity(getActivity());
        // An empty stored city or the value 湖南 is replaced by 长沙 and saved back, so later reads
        // always find a city name.
        if (TextUtils.isEmpty(city)) {
            city = "长沙";
            SharedPreferencesTools.setCurSelectCity(getActivity(), city);
        } else if ("湖南".equals(city)) {
            city = "长沙";
            SharedPreferencesTools.setCurSelectCity(getActivity(), city);
        }
        // The tips helper's refresh action reloads through the model, the same way the reload
        // button does.
        tipsHelper = new DefaultTipsHelper(getContext(), viewPager, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                model.getCachedDataAndLoad();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt("index") == 0) {
            firstTabSelected = true;
        }

        // Registration comes before getCachedDataAndLoad so that this fragment is already a
        // listener when the model reports its result.
        bindRxBus();
        model.register(this);
        model.getCachedDataAndLoad();
    }

    @Override
    protected int setContentView() {
        return R.layout.cloud_fragment_news_indicator;
    }

    @Subscribe
    public void onWebScrollEvent(WebNoScrollEvent webScrollEvent) {
        // Toggles pager swiping by passing the event's isNoScroll value straight to setScrollable.
        viewPager.setScrollable(webScrollEvent.isNoScroll());
    }

    /**
     * Opens the no-network screen for the top warning icon and reloads the channels for the reload
     * button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_top_no_network) {
                startActivity(new Intent(getActivity(), NoNetworkActivity.class));
            } else if (viewId == R.id.tv_reload) {
                model.getCachedDataAndLoad();
            }
        }
    };
}
