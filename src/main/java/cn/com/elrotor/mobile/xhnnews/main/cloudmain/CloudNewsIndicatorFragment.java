/*
 * Shows a swipeable pager of the user's subscribed news channels under the tab strip of a header
 * bar. init builds the header, pager and tips helper, then requestDingyueList snapshots the stored
 * channels and asks DingyueListModel to load them. refreshCallback rereads the stored list on
 * success or no-refresh, or falls back to the snapshot on failure, and refreshIndicators rebinds
 * the adapter and restores the page. After loading, a channel jump saved in preferences is
 * consumed, and the @Subscribe handlers move the pager to a channel by id, rebuild after
 * subscription changes, toggle the new-column marker and lock swiping.
 */
package cn.com.elrotor.mobile.xhnnews.main.cloudmain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.composebase.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.NoScrollViewPager;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebNoScrollEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.main.NewsPresenter;
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment;

import java.util.ArrayList;

public class CloudNewsIndicatorFragment extends BaseNewsIndicatorFragment<NewsPresenter> {
    /**
     * Static; each instance sets it from the index in its arguments when it is initialised.
     */
    protected static boolean isFirstTab = false;
    /**
     * 栏目json配置里的特殊id,用来触发打开“我的订阅”页
     */
    public static final String SPECIAL_CHANNEL_ID = "10086";
    /**
     * Created in init and inserted at index 0 of the root layout; its smart tab layout is bound to
     * viewPager on every indicator refresh.
     */
    private FragmentHeaderView headerView;

    private NoScrollViewPager viewPager;
    private ImageView newColumnNote;

    private String currentCity;

    private TipsHelper tipsHelper;
    private NewsIndicatorAdapter adapter;
    /**
     * Cleared and refilled in place rather than replaced, so the list object given to the adapter
     * at creation is the one that gets updated.
     */
    private ArrayList<Dingyue_list> dingyueList = new ArrayList<>();
    /**
     * Snapshot of the stored channels taken before each load; it is read only by onFailure, and
     * only when dingyueList is still empty.
     */
    private ArrayList<Dingyue_list> cachedDingyueList = new ArrayList<>();
    /**
     * Last selected page, set by the page listener; refreshIndicators restores it and
     * onHiddenChanged uses it to find the visible child page.
     */
    public int currentPage = 0;
    private String channelTitle = "";
    private DingyueListModel dingyueListModel = new DingyueListModel();

    /**
     * 请求订阅列表
     */
    private void requestDingyueList() {
        // The snapshot is taken before the load so that a failed request can still show what was
        // stored; the loading view stays until a callback hides it.
        tipsHelper.showLoading(true);
        cachedDingyueList = new ArrayList<>(DingyueListModel.getMyChannels(getActivity()));
        dingyueListModel.loadChannels(getActivity(), refreshCallback);
    }


    /**
     * onNoRefresh and onSuccess act the same way; each callback returns early when the fragment is
     * no longer added, so no view or activity is touched after detach.
     */
    NoRefreshCallbackInterface refreshCallback = new NoRefreshCallbackInterface() {

        @Override
        public void onNoRefresh() {
            if (!isAdded()) {
                return;
            }
            tipsHelper.hideLoading();
            dingyueList.clear();
            dingyueList.addAll(DingyueListModel.getMyChannels(getActivity()));
            refreshIndicators();
        }

        @Override
        public void onSuccess(Object data) {
            if (!isAdded()) {
                return;
            }
            tipsHelper.hideLoading();
            dingyueList.clear();
            dingyueList.addAll(DingyueListModel.getMyChannels(getActivity()));
            refreshIndicators();
        }

        @Override
        public void onFailure(Object data) {
            if (!isAdded()) {
                return;
            }
            tipsHelper.hideLoading();
            // The failure payload is cast to BaseBean, and its message is both toasted and passed
            // to the error view.
            BaseBean failureData = (BaseBean) data;
            String message = failureData.message;
            MyToast.show(getActivity(), message);
            // 有缓存本地订阅数据显示缓存
            if (dingyueList.size() == 0 && cachedDingyueList.size() > 0) {
                dingyueList.addAll(cachedDingyueList);
                refreshIndicators();
            }
            // 无缓存进错误页
            if (dingyueList.size() == 0) {
                // The first argument is true only when nothing can be shown, for example no cache
                // and an empty list; with cached channels displayed it is false.
                tipsHelper.showError(true, message);
            } else {
                tipsHelper.showError(false, message);

            }
        }

        @Override
        public void onFinish() {
            // findChannelPosition searches dingyueList, so the pending jump can only land on a
            // channel if the list has been filled by the time the model reports it is finished.
            jumpToPendingChannel();
        }
    };

    /**
     * 如果有记录的待跳转栏目,则跳转到该栏目并清除记录
     */
    private void jumpToPendingChannel() {
        String classId = SharedPreferencesTools.getJumpNewsChannel();
        if (!TextUtils.isEmpty(classId)) {
            // The stored id is cleared before the lookup, so it is used only once even if no
            // channel matches.
            SharedPreferencesTools.setJumpNewsChannel("");
            int selectIndex = findChannelPosition(classId);
            // Only an index above 0 moves the pager: -1 (no match, or the special id, which has
            // already opened the subscription page) is ignored, and so is 0.
            if (selectIndex > 0) {
                viewPager.setCurrentItem(selectIndex);
            }
        }
    }

    /**
     * 刷新各指示器
     */
    private void refreshIndicators() {
        // Rereads the stored channels itself, so bus handlers can call it without preparing
        // dingyueList first; if the result is empty, nothing is rebuilt and the pager keeps its
        // old state.
        dingyueList.clear();
        dingyueList.addAll(DingyueListModel.getMyChannels(getContext()));
        if (dingyueList != null && dingyueList.size() > 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Setting the same adapter again makes the ViewPager repopulate from the changed
                // list, and the tab strip is then bound again to match.
                viewPager.setAdapter(adapter);
                headerView.getSmartLayout().setViewPager(viewPager);
            } else {
                // First build: the adapter, the page listener and the theme binding are created
                // only here; later refreshes take the branch above.
                adapter = new NewsIndicatorAdapter(getContext(), getChildFragmentManager(), dingyueList, getArguments().getString("title"));
                viewPager.setAdapter(adapter);
                headerView.getSmartLayout().setViewPager(viewPager);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Logcat.I("onPageScrolled:" + position + "---" + positionOffset + "---" + positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Logcat.I("onPageSelected:" + position + "---");
                        currentPage = position;
                        // Reports each selection to the analytics monitor with the channel's title
                        // and class id.
                        Monitor.instance().onEvent("news_list", Monitor.getParamMap(new Pair<>("title", dingyueList.get(currentPage).getTitle()), new Pair<>("class_id", dingyueList.get(currentPage).getClassid() + "")));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Logcat.I("onPageScrollStateChanged:" + state + "---");
                    }
                });
                ThemeManager.getInstance().bindTabLayout(getViewLifecycleOwner(), headerView.getSmartLayout(), adapter, viewPager);
            }
            // Runs 100 ms later on the current thread's looper. If the list shrank, for example
            // currentPage 5 with 3 channels, the last page (index 2) is selected; otherwise
            // currentPage is restored without animation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentPage > dingyueList.size() - 1) {
                        viewPager.setCurrentItem(dingyueList.size() - 1);
                    } else {
                        viewPager.setCurrentItem(currentPage, false);
                    }
                }
            }, 100);
        }
    }

    /**
     * json中存在特殊的栏目id,用来触发相关连接动作;
     * 否则返回该栏目在列表中的位置,找不到时返回-1
     */
    private int findChannelPosition(String classId) {
        // The special id is checked first, so it opens the subscription page even when the channel
        // list is empty.
        if (SPECIAL_CHANNEL_ID.equals(classId)) {
            Intent intent = new Intent(getActivity(), DingyueActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
            return -1;
        }
        if (dingyueList.size() <= 0 || TextUtils.isEmpty(classId)) {
            return -1;
        }
        for (Dingyue_list dingyue : dingyueList) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id; otherwise the
            // first channel with a matching class id wins, e.g. "12" selects the channel whose
            // classid is 12.
            if (dingyue.getClassid() == Integer.parseInt(classId)) {
                return dingyueList.indexOf(dingyue);
            }
        }
        return -1;
    }

    @Override
    public void refreshContent() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "index" key reads as 0, which marks this instance as the first tab.
            int tabValue = bundle.getInt("index");
            // Set from this instance's index, so a non-first tab resets it.
            isFirstTab = tabValue == 0;
            // Falls back to the default title when the arguments carry none.
            channelTitle = bundle.getString("title", "新闻");
        }
        getResources().getBoolean(R.bool.has_text_news_search);
        FragmentHeaderViewModel headerViewModel = new FragmentHeaderViewModel();
        headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.FragmentTabHost;
        headerViewModel.showTabLayout = true;
        // The plain top bar background is turned off whenever the larger background is configured,
        // on every tab, but the larger background itself is shown only on the first tab.
        headerViewModel.showTopBarBg = !getResources().getBoolean(R.bool.is_show_larger_bg);
        headerViewModel.actionBarParams.itemsArrayRes = isFirstTab ? R.array.action_bar_config_for_first_tab : R.array.action_bar_config_for_news_tabs;
        headerViewModel.showLargerBg = isFirstTab ? getResources().getBoolean(R.bool.is_show_larger_bg) : false;
        headerViewModel.actionBarParams.title = channelTitle;
        headerViewModel.actionBarParams.isFirstTab = isFirstTab;
        if (getResources().getBoolean(R.bool.is_show_other_topbar_bg)) {
            headerViewModel.actionBarParams.backgroundRes = R.drawable.other_topbar_bg;
        }
        headerView = new FragmentHeaderView(getContext(), headerViewModel);
        ((LinearLayout) findViewById(R.id.rootview)).addView(headerView, 0);
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), findViewById(R.id.top_bar));
        viewPager = (NoScrollViewPager) findViewById(R.id.fragment_indicaor_viewpager);

        newColumnNote = (ImageView) findViewById(R.id.iv_new_column_note);
        newColumnNote.setOnClickListener(clickListener);

        // 自定义TabLayout样式
        headerView.getSmartLayout().setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        headerView.getSmartLayout().setChangeTitleStyleEnable(false);

        headerView.getBtnDingyue().setOnClickListener(clickListener);
        currentCity = SharedPreferencesTools.getCurSelectCity(getActivity());
        // An empty stored city, or the province name, is replaced with the default city and
        // written back to preferences, so later reads find a city value.
        if (TextUtils.isEmpty(currentCity)) {
            currentCity = "长沙";
            SharedPreferencesTools.setCurSelectCity(getActivity(), currentCity);
        } else if ("湖南".equals(currentCity)) {
            currentCity = "长沙";
            SharedPreferencesTools.setCurSelectCity(getActivity(), currentCity);
        }
        // The helper wraps viewPager, and its refresh action retries the same channel request.
        tipsHelper = new DefaultTipsHelper(getContext(), viewPager, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                requestDingyueList();
            }
        });
        requestDingyueList();

        // Runs after viewPager, headerView and newColumnNote are assigned, since the @Subscribe
        // handlers below use them.
        bindRxBus();
    }

    /**
     * Shared by the new-column marker and the header's subscribe button and dispatched on view id;
     * opening the subscription page also hides the marker.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_top_no_network) {
                startActivity(new Intent(getActivity(), NoNetworkActivity.class));
            } else if (id == R.id.tv_reload) {
                requestDingyueList();
            } else if (id == R.id.btn_dingyue || id == R.id.iv_new_column_note) {
                Intent intent = new Intent(getActivity(), DingyueActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
                newColumnNote.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logcat.D("CloudNewsIndicatorFragment", "onHiddenChanged-------" + this + "---------" + hidden);
        super.onHiddenChanged(hidden);
        // Passes this fragment's visibility to the child page currently shown, so that page is
        // marked invisible while this fragment is hidden and visible again when it is shown.
        if (adapter != null && adapter.getInstantiatedFragment(viewPager, currentPage) != null) {
            adapter.getInstantiatedFragment(viewPager, currentPage).setUserVisibleHint(hidden ? false : true);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.cloud_fragment_news_indicator;
    }

    private void selectChannelById(int id) {
        // Id 0 and an empty list are ignored; the first channel whose class id equals id is
        // selected without animation, and if none matches, nothing changes.
        if (dingyueList != null && dingyueList.size() > 0 && id != 0) {
            for (int i = 0; i < dingyueList.size(); i++) {
                if (dingyueList.get(i).getClassid() == id) {
                    viewPager.setCurrentItem(i, false);
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onJumpColumn(JumpColumnEvent event) {
        // The event value is matched against class ids by selectChannelById, after the same 100 ms
        // delay that refreshIndicators uses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectChannelById(event.getColumnIndex());
            }
        }, 100);
    }

    @Subscribe
    public void onDingyueChange(DingyueChangeEvent event) {
        // The rebuild posts its page restore first and this selection second, both at 100 ms on
        // the same looper, so the changed channel takes precedence over the old page index.
        refreshIndicators();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectChannelById(event.getId());
            }
        }, 100);
    }

    @Subscribe
    public void onShowNewColumn(ShowNewColumnEvent event) {
        newColumnNote.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onDisNewColumn(DisNewColumnEvent event) {
        newColumnNote.setVisibility(View.GONE);
    }

    @Subscribe
    public void onWebNoScroll(WebNoScrollEvent event) {
        // The event's value is passed directly to the pager's setScrollable.
        viewPager.setScrollable(event.isNoScroll());
    }

    @Subscribe
    public void onJumpNewsChannel(JumpNewsChannelEvent event) {
        // The special id is filtered out here, so a bus jump never opens the subscription page.
        // Index 0 is accepted here, unlike in jumpToPendingChannel.
        if (!event.getClassId().equals(SPECIAL_CHANNEL_ID)) {
            int position = findChannelPosition(event.getClassId());
            if (position >= 0) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * 定位成功后，查找定位城市对应的栏目
     */
    @Subscribe
    public void onLocationSuccess(LocationSuccessEvent event) {
        // Uses element 0 of the stored location address, and goes on only when that city is
        // non-empty and differs from the ignored city.
        String locationCity = SharedPreferencesTools.getLocationAddress(getContext())[0];
        String ignoreCity = SharedPreferencesTools.getIgnoreCity(getContext());
        if (!TextUtils.isEmpty(locationCity) && !ignoreCity.equals(locationCity)) {
            // The column found for the located city has its flag checked only when a column
            // exists.
            Dingyue_list columnFromLocation = DingyueListModel.getCityColumn(getContext(), locationCity);
            if (columnFromLocation != null) {
                if (columnFromLocation.getFlag() != 1) {
                    columnFromLocation.getNoLogin();
                }
            }
        }
    }
}
