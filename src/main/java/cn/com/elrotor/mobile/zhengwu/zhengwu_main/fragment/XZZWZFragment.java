/*
 * Builds a government-affairs tab screen with a banner carousel, a four-column grid of app
 * entrances, an optional embedded news list and a complaint list, all inside a pull-to-refresh
 * container. init reads ids from the app config, creates the presenter and views, applies the
 * stored top-bar skin and calls refreshData. refreshData asks the presenter for banners, the first
 * complaint page and the entrances. The presenter answers through the IWenZhengItemContract.View
 * callbacks, which fill the shared lists and stop the spinner through finishRefreshAndLoad.
 * isXiala and pageId record whether a load is a fresh pull-down and which complaint page comes
 * next, while RxBus login and skin events reload the avatar and top bar.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.GridSpacingItemDecoration;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.beans.AppConfigData;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.model.NewsModel;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.common.rxbusevent.XZZRefreshEvent;
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.MyFollowWenZhengListPackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.PublicServicePackage;
import cn.com.elrotor.mobile.zhengwu.views.ZWAppentranceItemViewModel;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.TouSuBaoLiaoActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.AppentranceAdapter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IWenZhengItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WZData;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WenZhengData;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WenZhengTypeNewsData;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.ZhengWuLboData;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter.IWenZhengPresenter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.AdapterHelper;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.ServicesBannerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 新政务列表tab
 *
 */
public class XZZWZFragment extends BaseMvpFragment<IWenZhengPresenter> implements IWenZhengItemContract.View,
        View.OnClickListener {
    private TextView moreNewsBtn;
    private LoginService loginService;
    private LinearLayout topBar;
    private View placeholderView;
    private View secondaryView;

    //头像
    private ImageView userHeadView;

    //标题文字
    private FontTextView titleView;

    //辅助视图
    private ScrollDisabledRecyclerView auxRecyclerView;

    //投诉举报视图
    private ScrollDisabledRecyclerView complaintRecyclerView;

    //刷新容器
    private SmartRefreshLayout refreshLayout;


    /**
     * Created in init with the banner id, and every load in refreshData goes through it, so it
     * must exist before refreshData first runs.
     */
    private IWenZhengPresenter presenter;

    /**
     * Owns the complaint list adapter: setupZwRecycler binds complaintItems to
     * complaintRecyclerView once, and updateZwItems pushes later changes to the same list.
     */
    private AdapterHelper adapterHelper;

    //通用功能
    private RecyclerView appEntranceRecycler;
    private AppentranceAdapter appEntranceAdapter;
    /**
     * Shows loading, empty and error states over the complaint list. init creates it only after
     * initViews, because it wraps complaintRecyclerView.
     */
    private TipsHelper tipsHelper;
    private FrameLayout headViewContainer;

    //头部轮播图
    private ServicesBannerView servicesBanner;

    private RelativeLayout listTitleLayout;
    private RelativeLayout complaintLayout;
    private TextView moreComplaintBtn;

    //应用入口数据
    private List<ZWAppentranceItemViewModel> appEntranceItems = new ArrayList<>();

    //标题
    private String title = "";

    //首次加载数据
    private boolean isFirstLoad = false;

    //投诉数据
    private List<ZWItemViewModel> complaintItems = new ArrayList<>();

    //轮播图数据
    private ArrayList<News_ad> bannerAds = new ArrayList<>();

    //轮播图接口需要的字段
    private String lbtId = "";
    /**
     * Sent as classid when the more-news button opens the sub-column screen, and stays empty when
     * no app config is available.
     */
    private String zhengwuClassId = "";

    /**
     * Holds only the first entry of the config's gov_list. The embedded news list is created only
     * when this is non-empty and IsShowNews is set.
     */
    private String govListId = "";

    /**
     * The last top-bar skin read from NewsModel. It is null when none is stored, and then the
     * default look stays.
     */
    NewsTopBg newsTopBg = null;

    /**
     * 结束上拉加载和下拉刷新
     */
    private void finishRefreshAndLoad() {
        // Every presenter callback calls this, so whichever of the loads started by refreshData
        // answers stops the spinner. The state checks mean a repeat call when nothing is running
        // does nothing.
        tipsHelper.hideLoading();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }


    private void refreshData() {
        // Marks a pull-down load, so showComplaints clears complaintItems before adding the first
        // page instead of appending to the end.
        isXiala = true;
        pageId = 0;
        presenter.loadBannerAds();
        presenter.loadComplaints(getActivity(), pageId);
        presenter.loadAppentrances(getContext());
        // Broadcast on RxBus so other subscribers can refresh together with this screen.
        RxBus.getDefault().post(new XZZRefreshEvent());
    }

    /**
     * 初始化轮播图
     */
    private void initBannerView() {
        // The boolean is true only when the appid string resource equals "47". The banner starts
        // with the shared bannerAds list, which showBannerAds later refills.
        servicesBanner = new ServicesBannerView(mContext, bannerAds, getResources().getString(R.string.appid)
                .equals("47"));
        headViewContainer = (FrameLayout) contentView.findViewById(R.id.head_view);
        // The banner lives in the head_view frame, whose visibility showBannerAds switches between
        // GONE and VISIBLE.
        headViewContainer.addView(servicesBanner.getRootView());
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Fetched first because the avatar block below, the login handler and applyNewsTopBg all
        // call it.
        loginService = RouteServiceManager.getProvider(LoginService.class, "/user_service/login_util");
        //通用功能
        appEntranceRecycler = (RecyclerView) contentView.findViewById(R.id.horizontal_recyclerview);
        if (appEntranceRecycler != null) {
            // Four entries per row; for example, six entrances fill one full row and a second row
            // of two, with the x15 dimension as the spacing.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4,
                    GridLayoutManager.VERTICAL, false);
            appEntranceRecycler.setLayoutManager(manager);
            appEntranceRecycler.addItemDecoration(new GridSpacingItemDecoration(4, (int) (mContext.getResources()
                    .getDimension(R.dimen.x15)), true));
            // The adapter keeps appEntranceItems itself, so showAppEntrances refills that same
            // list in place and then only notifies.
            appEntranceAdapter = new AppentranceAdapter(mContext, appEntranceItems);
            appEntranceRecycler.setAdapter(appEntranceAdapter);
        }

        topBar = (LinearLayout) contentView.findViewById(R.id.top_bar);

        titleView = (FontTextView) contentView.findViewById(R.id.fragment_jiandu_title);
        // init reads title from the arguments before calling initViews, so it is already set here.
        titleView.setText(title);
        //新闻列表
        if (getResources().getBoolean(R.bool.IsShowNews) && govListId != null && !govListId.isEmpty()) {
            contentView.findViewById(R.id.news_layout).setVisibility(View.VISIBLE);
            INewsListFragmentService newsListFragmentService = VocServiceLoader.load(INewsListFragmentService.class);
            if (newsListFragmentService != null) {
                NewsListParams newsListParams = new NewsListParams();
                newsListParams.setListUrl(govListId);
                Fragment newsFragment = newsListFragmentService.createFragment(newsListParams);
                FragmentTransaction newsFragmentFt = getChildFragmentManager().beginTransaction();
                // The child fragment manager ties the news list to this fragment's lifecycle, and
                // replace keeps at most one list in content_fl.
                newsFragmentFt.replace(R.id.content_fl, newsFragment);
                newsFragmentFt.commit();
            }
        }
        //投诉举报
        complaintRecyclerView = (ScrollDisabledRecyclerView) contentView.findViewById(R.id.tousu_recyclerview);
        complaintRecyclerView.setHasFixedSize(true);
        complaintRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        //刷新容器
        refreshLayout = contentView.findViewById(R.id.smartLayout);
        // Load-more is switched off, so paging moves forward only through the pageId increment in
        // showComplaints.
        refreshLayout.setEnableLoadMore(false);
        // Needs adapterHelper, which is why init creates it before calling initViews.
        adapterHelper.setupZwRecycler(complaintItems, complaintRecyclerView);
        //上啦加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isXiala = false;
                pageId++;
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-down restarts every section from page 0.
                refreshData();
            }
        });

        //头像
        if (getResources().getBoolean(R.bool.has_head_icon)) {
            userHeadView = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
            userHeadView.setVisibility(View.VISIBLE);
            userHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/user/activityxhncloud").navigation();
                }
            });
            // Loads the avatar through the login service; onLoginEvent repeats the same call so
            // the image follows login changes.
            loginService.loadAvatarResource(mContext, userHeadView, Color.parseColor("#f3f3f3"), 0);
        }


        listTitleLayout = (RelativeLayout) contentView.findViewById(R.id.list_title_layout);
        complaintLayout = (RelativeLayout) contentView.findViewById(R.id.tousu_layout);


        moreComplaintBtn = (TextView) contentView.findViewById(R.id.more_tousu_btn);
        if (moreComplaintBtn != null) {
            // Either button may be absent from the layout, hence the null checks; onClick tells
            // them apart by view id.
            moreComplaintBtn.setOnClickListener(this);
        }
        moreNewsBtn = (TextView) contentView.findViewById(R.id.more_news_btn);
        if (moreNewsBtn != null) {
            moreNewsBtn.setOnClickListener(this);
        }

        // Banner setup comes last and depends on contentView's head_view frame.
        initBannerView();
    }

    public void loadNewsTopBg() {
        // Reads the stored top-bar skin at once and applies it only when one exists. It runs again
        // on each NewsTopEvent.
        NewsModel newsModel = new NewsModel(mContext);
        newsTopBg = newsModel.getNewsTopBg();
        if (newsTopBg != null) {
            applyNewsTopBg(newsTopBg);
        }
    }

    @Override
    public void init() {
        bindRxBus();
        AppConfigData appConfigData = AppConfigInstance.getAppConfigData();
        if (appConfigData != null) {
            // Appending "" turns the config values into strings whatever their type. Without a
            // config, lbtId, zhengwuClassId and govListId all stay empty.
            lbtId = appConfigData.getGov_lbt_id() + "";
            zhengwuClassId = appConfigData.getZhengwu_classid() + "";
            if (appConfigData.getGov_list() != null && !appConfigData.getGov_list().isEmpty()) {
                govListId = appConfigData.getGov_list().get(0);
            }
        }
        // The order matters: adapterHelper is used inside initViews, and the presenter needs
        // lbtId, which is read just above.
        adapterHelper = new AdapterHelper(mContext);
        presenter = new IWenZhengPresenter(this, lbtId);
        // Falls back to 问政 when the arguments hold no title. The fragment must be created with an
        // arguments Bundle.
        title = getArguments().getString("title", "问政");
        initViews();
        // The first lambda retries through refreshData. The second handles a tap on the empty view
        // by opening the publish route.
        tipsHelper = new DefaultTipsHelper(mContext, complaintRecyclerView, () -> refreshData(), () -> {
            //点击无数据时跳转到报料页面
            ARouter.getInstance().build("/zhengwu/publish").navigation();
        });
        if (getResources().getBoolean(R.bool.has_head_icon)) {
            userHeadView = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
            userHeadView.setVisibility(View.VISIBLE);
            userHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/user/activityxhncloud").navigation();
                }
            });
            loginService.loadAvatarResource(mContext, userHeadView, Color.parseColor("#f3f3f3"), 0);
        }

        // The skin goes on after the views exist, since it touches topBar, userHeadView and
        // titleView.
        loadNewsTopBg();
        // The first load. Its answers arrive through the show and on callbacks below.
        refreshData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, fitting the top bar to the immersive status bar.
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), findViewById(R.id.top_bar));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.more_tousu_btn) {
            startActivity(new Intent(getActivity(), TouSuBaoLiaoActivity.class));
        } else if (viewId == R.id.more_news_btn) {
            // Passes the config column id and a fixed title to the sub-column screen.
            ARouter.getInstance().build("/xhnnews/cloumn/subColumnTab")
                    .withString("classid", zhengwuClassId)
                    .withString("title", "政务新闻")
                    .navigation();
        }
    }

    @Override
    public void showMyFollowList(MyFollowWenZhengListPackage wenZhengListPackage) {

    }

    @Override
    public void showPublicServices(PublicServicePackage servicePackage) {

    }

    @Override
    public void onNoData() {
        // Nothing is added to the lists; only the spinner and the loading state are cleared.
        finishRefreshAndLoad();
    }

    @Override
    public void onNoMore() {
        // Shows a toast and then stops the spinner, so the list itself stays unchanged.
        MyToast.show(getActivity(), "没有更多了！");
        finishRefreshAndLoad();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_xzz_zhengwu_main;
    }

    @Override
    public void showLoading() {
        // Can be undone by hideLoading, which runs in finishRefreshAndLoad and in the complaint
        // consumer.
        tipsHelper.showLoading(true);
    }

    @Override
    public void showWenZhengData(WenZhengData data) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void showComplaints(WZData wzData) {
        // AndroidSchedulers.mainThread posts the subscription to the main looper, so the consumer
        // runs later as a queued task, after finishRefreshAndLoad below.
        Observable.just(wzData)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WZData>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull WZData wzData) throws Exception {
                        tipsHelper.hideLoading();
                        // For example, a pull-down sets pageId to 0 and isXiala to true. A page of
                        // 10 items then clears the list, moves pageId to 1 and shows 10 items, and
                        // the next non-empty page appends and moves pageId to 2.
                        if (wzData.getData().size() > 0) {
                            if (isXiala) {
                                complaintItems.clear();
                            }
                            pageId++;
                            complaintItems.addAll(wzData.getData());
                            adapterHelper.updateZwItems(complaintItems);
                        } else {
                            // An empty page means there is no data at all while the list is empty,
                            // and the end of the list otherwise.
                            if (complaintItems.isEmpty()) {
                                tipsHelper.showEmpty(R.mipmap.bg_no_baoliao);
                            } else {
                                MyToast.show(mContext, "没有更多了！");
                            }
                        }
                    }
                });
        finishRefreshAndLoad();
    }

    @Override
    @SuppressLint("CheckResult")
    public void showBannerAds(List<News_ad> list) {
        //轮播图
        if (servicesBanner != null) {
            // Scheduled the same way as showComplaints, so the banner updates after
            // finishRefreshAndLoad below has run.
            Observable.just(list)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<News_ad>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull List<News_ad> news_ads) throws Exception {
                            // A null list leaves the banner as it was, and an empty list hides the
                            // head frame.
                            if (news_ads != null) {
                                // bannerAds is the list the banner was built with, so it is
                                // refilled in place rather than replaced.
                                bannerAds.clear();
                                bannerAds.addAll(news_ads);
                                if (bannerAds == null || bannerAds.isEmpty()) {
                                    headViewContainer.setVisibility(View.GONE);
                                } else {
                                    servicesBanner.setNewsAdList(bannerAds);
                                    servicesBanner.startBanner();
                                    headViewContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
        finishRefreshAndLoad();
    }

    @Override
    public void showErrorMessage(String message) {
        // Unlike showFailureMessage, this leaves the refresh spinner running and shows no toast.
        tipsHelper.showError(true, message);
    }


    @Override
    public void showFailureMessage(String message) {
        // Stops the spinner first, then shows the error state and a toast with the same message.
        finishRefreshAndLoad();
        tipsHelper.showError(false, message);
        MyToast.show(mContext, message);
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showAppEntrances(AppentrancePackage appentrancePackage) {
        // Entrances are replaced only when the package holds a non-empty list. Otherwise the
        // previous grid and the top_enter_layout visibility stay as they were.
        if (appentrancePackage.data != null
                && appentrancePackage.data.getData() != null
                && !appentrancePackage.data.getData().isEmpty()) {
            appEntranceItems.clear();
            appEntranceItems.addAll(appentrancePackage.data.getData());
            appEntranceAdapter.notifyDataSetChanged();
            // top_enter_layout is only ever made visible here, never hidden again.
            contentView.findViewById(R.id.top_enter_layout).setVisibility(View.VISIBLE);
        }
        finishRefreshAndLoad();
    }

    @Override
    public void showLboData(ZhengWuLboData zhengWuLboData) {

    }

    @Override
    public void showTypeNews(List<WenZhengTypeNewsData> wenZhengTypeNewsDataList) {

    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Uses the same arguments as the avatar load in initViews, so the image reflects the login
        // state after each LoginEvent.
        loginService.loadAvatarResource(mContext, userHeadView, Color.parseColor("#f3f3f3"), 0);
    }

    @Subscribe
    public void onNewsTopEvent(NewsTopEvent event) {
        // Rereads the stored skin, so a NewsTopEvent takes effect without reopening the screen.
        loadNewsTopBg();
    }

    public void applyNewsTopBg(NewsTopBg newsTopBg) {
        // Each skin field is applied only when non-empty: the topBar background, the avatar URL
        // and the title text colour.
        if (!TextUtils.isEmpty(newsTopBg.bgAndroid)) {
            ChangeSkinUtil.changeBackground(mContext, topBar, newsTopBg.bgAndroid, -1);
        }
        if (!TextUtils.isEmpty(newsTopBg.iconHeadUser)) {
            loginService.loadAvatarUrl(mContext, userHeadView, newsTopBg.iconHeadUser);
        }
        if (!TextUtils.isEmpty(newsTopBg.colorColumnTextNormal)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a colour without the leading #.
            titleView.setTextColor(Color.parseColor(newsTopBg.colorColumnTextNormal));
        }
    }
}
