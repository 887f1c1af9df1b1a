/*
 * Builds a services home screen from a banner header, a horizontal row of recently used services,
 * a two-column service grid filled by IServicesPresenter, and a one-tab ViewPager of
 * ServiceSubFragment. init() reads arguments and binds views, then creates the tips helper, pager
 * and refresh listener, and only then starts banner and service loads, restores saved records and
 * calls bindRxBus. Presenter callbacks copy results into lists shared with the adapters and end
 * any loading state through finishRefreshing. Pull-to-refresh and the tips retry both reload
 * banners and services and post ServicesRefreshEvent, while bus events update the record row,
 * page, avatar and top bar skin.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.linearlayoutmanager.SnappingLinearLayoutManager;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.beans.AppConfigData;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.model.NewsModel;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.bean.viewPageAdapter.fragmentAdapter;
import cn.com.elrotor.mobile.zhengwu.events.ServiceRecordEvent;
import cn.com.elrotor.mobile.zhengwu.events.ServicesRefreshEvent;
import cn.com.elrotor.mobile.zhengwu.views.ZWServiceItemViewModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IServicesItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter.IServicesPresenter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.ServicesBannerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import model.services.ServiceItem;
import model.services.ServicePackage;
import model.services.adapter.RecyclerviewAdapter;
import model.services.adapter.ServiceRecyclerviewAdapter;
import model.services.tools.ListDataSaveTools;

import xyz.santeri.wvp.WrappingViewPager;

public class ServiceFragment extends BaseMvpFragment<IServicesPresenter> implements IServicesItemContract.View, View.OnClickListener {
    private FrameLayout headLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView horizontalRecyclerView;
    private RecyclerView serviceRecyclerView;
    private LinearLayout pastRecordLayout;
    private fragmentAdapter pagerAdapter;
    private WrappingViewPager viewPager;
    private RecyclerviewAdapter horizontalAdapter;
    private ServiceRecyclerviewAdapter serviceAdapter;
    private ServicesBannerView bannerView;
    private MySmartTabLayout tabLayout;
    private ImageView headIconView;
    private String title;
    ListDataSaveTools recordSaveTools;
    private LoginService loginService;
    private TipsHelper tipsHelper;
    /**
     * One ServiceSubFragment per tab title, filled in init and handed to the pager adapter.
     */
    ArrayList<ServiceSubFragment> subFragments = new ArrayList<>();
    /**
     * Shared by reference with ServicesBannerView. init reassigns it before initViews so the
     * banner view built there gets this final list, and onBannersLoaded refills it in place.
     */
    private ArrayList<News_ad> bannerData = new ArrayList<>();
    /**
     * The same list instance the grid adapter reads, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<ZWServiceItemViewModel> serviceItems = new ArrayList<>();
    /**
     * Recent services, newest first. The horizontal adapter holds this list, and it is persisted
     * under the records key.
     */
    List<ServiceItem> recordItems = new ArrayList<>();
    /**
     * Passed to the presenter; stays empty when no app config is available.
     */
    private String serviceId = "";
    /**
     * Taken from the isShowTopBar argument before initViews decides whether to hide the top bar.
     */
    private boolean showTopBar = true;

    /**
     * Ends the loading state whatever the outcome. It hides the tips loading view, clears the
     * isShangla and isXiala flags, and finishes a pull refresh or load-more only if one is
     * running. It relies on tipsHelper having been created in init.
     */
    private void finishRefreshing() {
        tipsHelper.hideLoading();
        isShangla = false;
        isXiala = false;
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onWZServicesLoaded(WZServicePackage wzsp) {
        // A null package still reaches finishRefreshing below, so the refresh indicator ends
        // either way.
        if (wzsp != null) {
            // The copy into serviceItems runs through the Android main-thread scheduler, because
            // it touches the adapter and views.
            Observable.just(wzsp)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WZServicePackage>() {
                        @Override
                        public void accept(@NonNull WZServicePackage wzPackage) throws Exception {
                            // A null or empty result keeps the previous grid and leaves the
                            // province layout as it was.
                            if (wzPackage.datas != null && !wzPackage.datas.isEmpty()) {
                                serviceItems.clear();
                                serviceItems.addAll(wzPackage.datas);
                                serviceAdapter.notifyDataSetChanged();

                                // The province service section is revealed only once at least one
                                // item has arrived.
                                LinearLayout provinceServiceLayout = (LinearLayout) contentView.findViewById(R.id.provice_service_layout);
                                provinceServiceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

        finishRefreshing();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onServicesLoaded(ServicePackage servicePackage) {

    }

    @Override
    public void onOtherServicesLoaded(ServicePackage xcServicePackage) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void onBannersLoaded(List<News_ad> banners) {

        // Nothing is updated when the banner view was never built or the list is null, but the
        // refresh still ends below.
        if (bannerView != null && banners != null) {
            Observable.just(banners)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<News_ad>>() {
                        @Override
                        public void accept(@NonNull List<News_ad> banners) throws Exception {
                            if (banners != null) {
                                bannerData.clear();
                                bannerData.addAll(banners);
                                // An empty result hides the whole header instead of showing an
                                // empty banner. A non-empty one is pushed to the banner view,
                                // which is then started.
                                if (bannerData != null && !bannerData.isEmpty()) {
                                    bannerView.setNewsAdList(bannerData);
                                    bannerView.startBanner();
                                    headLayout.setVisibility(View.VISIBLE);
                                } else {
                                    headLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }

        finishRefreshing();

    }

    @Override
    public void showErrorTips(String message) {
        tipsHelper.showError(true, message);
    }

    /**
     * Unlike showErrorTips, this stops the refresh state first and also shows a toast with the
     * message.
     */
    @Override
    public void onLoadFailed(String message) {
        finishRefreshing();
        tipsHelper.showError(true);
        MyToast.show(mContext, message);
    }

    @Override
    public void init() {
        // Looked up through the router by path and used for avatar loading in init, onLogin and
        // applyTopBg.
        loginService = RouteServiceManager.getProvider(LoginService.class, "/user_service/login_util");
        // Must run before initViews, which reads showTopBar and title.
        readArguments();
        AppConfigData appConfigData = AppConfigInstance.getAppConfigData();
        if (appConfigData != null) {
            // Appending an empty string turns the id into text; for example, an id of 5 becomes
            // "5".
            serviceId = appConfigData.getService_lbt_id() + "";
        }

        presenter = new IServicesPresenter(this, serviceId);
        // Records live in a store named pastRecords under the key records. loadPastRecords reads
        // them and saveRecords writes them.
        recordSaveTools = new ListDataSaveTools(getContext(), "pastRecords");
        bannerData = new ArrayList<>();
        initViews();
        tabLayout = (MySmartTabLayout) findViewById(R.id.fragment_indicaor_tabLayout);
        // The retry action repeats the pull-to-refresh work: banners only if a banner view exists,
        // then services, then a ServicesRefreshEvent for other listeners.
        tipsHelper = new DefaultTipsHelper(mContext, findViewById(R.id.content_layout), new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                if (bannerView != null) {
                    presenter.loadBanners();
                }
                presenter.loadServices(getContext());
                RxBus.getDefault().post(new ServicesRefreshEvent());
            }
        });

        viewPager = (WrappingViewPager) findViewById(R.id.fragment_indicaor_viewpager);
        tabLayout.setCustomTabView(R.layout.zhengwu_custom_tab_layout, R.id.custom_tab_title);
        tabLayout.setChangeTitleStyleEnable(false);

        // titles and types are paired by index, so both arrays must keep the same length. Each
        // sub-fragment receives its entry from types as the type argument.
        String[] titles = new String[]{"本地服务"};
        String[] types = new String[]{"minsheng"};

        for (int currentPosition = 0; currentPosition < titles.length; currentPosition++) {
            ServiceSubFragment subFragment = new ServiceSubFragment(titles[currentPosition]);
            Bundle args = new Bundle();
            args.putString("type", types[currentPosition]);
            subFragment.setArguments(args);
            subFragments.add(subFragment);
        }

        // The child fragment manager ties the sub-fragments to this fragment's lifecycle.
        pagerAdapter = new fragmentAdapter(getChildFragmentManager(), subFragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Load-more is turned off, so finishRefreshing normally has only a pull refresh to end.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if (bannerView != null) {
                    presenter.loadBanners();
                }
                presenter.loadServices(getContext());
                RxBus.getDefault().post(new ServicesRefreshEvent());
            }
        });

        // Initial load, in the same order as a refresh but without posting ServicesRefreshEvent.
        if (bannerView != null) {
            presenter.loadBanners();
        }
        // headIconView is assigned only here, so it stays null when the has_head_icon flag is
        // false.
        if (getResources().getBoolean(R.bool.has_head_icon)) {
            headIconView = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
            headIconView.setVisibility(View.VISIBLE);
            headIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/user/activityxhncloud").navigation();
                }
            });
            // Fills the avatar right away; onLogin repeats this same call after a login.
            loginService.loadAvatarResource(mContext, headIconView, Color.parseColor("#f3f3f3"), 0);
        }
        presenter.loadServices(getContext());
        // Needs initViews to have run first, since it uses pastRecordLayout and horizontalAdapter.
        loadPastRecords();
        handleJumpToServices();
        bindRxBus();
        loadNewsTopBg();
    }


    /**
     * A one-shot jump: the stored flag is cleared before switching to page 1, so it takes effect
     * only once.
     */
    private void handleJumpToServices() {
        if (SharedPreferencesTools.getJumpServices()) {
            SharedPreferencesTools.setJumpServices(false);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adjusts for the immersive status bar, using the top_bar view as the title bar.
        View titleBarView = findViewById(R.id.top_bar);
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), titleBarView);
    }

    private void initViews() {
        View shadowView = contentView.findViewById(R.id.dingyue_tablayout_shadow);
        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }
        // A hidden top bar wins over any title. The title is set only when the bar is shown and
        // the title is non-empty.
        if (showTopBar == false) {
            View topbarView = contentView.findViewById(R.id.top_bar);
            topbarView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(title)) {
            View topbarView = contentView.findViewById(R.id.top_bar);
            TextView tv = (TextView) topbarView.findViewById(R.id.explore_toolbar_id);
            tv.setText(title);
        }
        pastRecordLayout = (LinearLayout) contentView.findViewById(R.id.past_record_layout);
        horizontalRecyclerView = (RecyclerView) contentView.findViewById(R.id.horizontal_recyclerview);
        if (horizontalRecyclerView != null) {
            // Horizontal snapping list for the recent records, bound to recordItems.
            SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(getContext(), SnappingLinearLayoutManager.HORIZONTAL, false);
            horizontalRecyclerView.setLayoutManager(layoutManager);
            horizontalAdapter = new RecyclerviewAdapter(getContext(), recordItems);
            horizontalRecyclerView.setAdapter(horizontalAdapter);
        }

        serviceRecyclerView = (RecyclerView) contentView.findViewById(R.id.service_recyclerview);
        if (serviceRecyclerView != null) {
            // The service grid uses two columns and scrolls vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            serviceRecyclerView.setLayoutManager(layoutManager);
            serviceAdapter = new ServiceRecyclerviewAdapter(getContext(), serviceItems);
            serviceRecyclerView.setAdapter(serviceAdapter);
        }
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.smartLayout);
        initBannerView();
    }

    /**
     * Builds the banner over bannerData and mounts its root view inside head_view. onBannersLoaded
     * later fills the list and makes the head layout visible.
     */
    private void initBannerView() {
        bannerView = new ServicesBannerView(mContext, bannerData, false);
        headLayout = (FrameLayout) contentView.findViewById(R.id.head_view);
        headLayout.addView(bannerView.getRootView());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:

        }
    }

    /**
     * onNoData, onNoMore and onLoadFinished all just end the loading and refresh state.
     */
    @Override
    public void onNoData() {
        finishRefreshing();
    }

    @Override
    public void onNoMore() {
        finishRefreshing();
    }

    private void readArguments() {
        // Requires arguments to be set. A missing isShowTopBar shows the bar, and a missing title
        // gives an empty string, so initViews leaves the toolbar text alone.
        showTopBar = getArguments().getBoolean("isShowTopBar", true);
        title = getArguments().getString("title", "");
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_service_home;
    }

    private void loadPastRecords() {
        // Appends the saved list instead of replacing it, relying on recordItems being empty at
        // init. The layout is shown only when at least one record exists.
        recordItems.addAll(recordSaveTools.getDataList("records"));
        if (recordItems.isEmpty()) {
            pastRecordLayout.setVisibility(View.GONE);
        } else {
            pastRecordLayout.setVisibility(View.VISIBLE);
        }
        horizontalAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        tipsHelper.showLoading(true);
    }

    @Override
    public void onLoadFinished() {
        finishRefreshing();
    }

    @Subscribe
    public void onServiceRecord(ServiceRecordEvent event) {
        if (event.serviceItem != null) {
            // Drop an existing entry for the same service before moving it to the front
            for (int i = 0; i < recordItems.size(); i++) {
                ServiceItem item = recordItems.get(i);
                if (event.serviceItem.isSameItem(item)) {
                    recordItems.remove(item);
                }
            }
            // The used service goes to the front, which keeps the list most-recent-first.
            recordItems.add(0, event.serviceItem);
            // Keep at most 12 recent records
            if (recordItems.size() > 12) {
                // With 12 entries already present, adding one gives 13, and index 12 holds the
                // oldest entry, which is dropped.
                recordItems.remove(12);
            }
            horizontalAdapter.notifyDataSetChanged();
            pastRecordLayout.setVisibility(View.VISIBLE);
            // Persisting on every change lets loadPastRecords restore the same order next time.
            saveRecords();
        }
    }

    @Subscribe
    public void onJumpService(JumpServiceEvent event) {
        if (!TextUtils.isEmpty(event.getType())) {
            // The event type is parsed as a page index, so "0" selects the first tab. A
            // non-numeric value throws NumberFormatException.
            viewPager.setCurrentItem(Integer.parseInt(event.getType()));
        }
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginService.loadAvatarResource(mContext, headIconView, Color.parseColor("#f3f3f3"), 0);
    }

    @Subscribe
    public void onNewsTopUpdate(NewsTopEvent event) {
        // Reapplies the top bar skin whenever the news top settings change.
        loadNewsTopBg();
    }


    /**
     * The last NewsTopBg read by loadNewsTopBg; null means none was found.
     */
    NewsTopBg topBg = null;

    public void loadNewsTopBg() {
        NewsModel newsModel = new NewsModel(mContext);
        // When no background is stored, the current skin is left untouched.
        topBg = newsModel.getNewsTopBg();
        if (topBg != null) {
            applyTopBg(topBg);
        }
    }

    /**
     * Applies each setting on its own and only when its string is non-empty: background, then
     * avatar URL, then title text colour. Color.parseColor throws IllegalArgumentException for a
     * colour string it cannot parse.
     */
    public void applyTopBg(NewsTopBg topBg) {
        if (!TextUtils.isEmpty(topBg.bgAndroid)) {
            ChangeSkinUtil.setSkinBackground(mContext, contentView.findViewById(R.id.top_bar), topBg.bgAndroid, -1);
        }
        if (!TextUtils.isEmpty(topBg.iconHeadUser)) {
            loginService.loadAvatarUrl(mContext, headIconView, topBg.iconHeadUser);
        }

        if (!TextUtils.isEmpty(topBg.colorColumnTextNormal)) {
            TextView tv = (TextView) contentView.findViewById(R.id.top_bar).findViewById(R.id.explore_toolbar_id);
            tv.setTextColor(Color.parseColor(topBg.colorColumnTextNormal));
        }
    }

    private void saveRecords() {
        // Overwrites the whole stored list under the records key.
        recordSaveTools.setDataList("records", recordItems);
    }

}
