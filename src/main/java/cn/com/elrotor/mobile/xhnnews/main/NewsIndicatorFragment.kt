/*
 * Hosts the home news screen: a header with a tab strip, a ViewPager of subscribed columns, and a
 * city-subscription prompt driven by the device location. Columns flow from DingyueListModel
 * through mBaseCallbackInterface into populateColumns, which rebuilds mAdapter and rebinds the tab
 * strip each time. RxBus events for subscription changes and column jumps rebuild or scroll that
 * same pager, and currentIndex carries the selected page across rebuilds. The city prompt needs
 * two independent signals, a finished channel load and a location fix, and whichever arrives
 * second triggers checkLocationCity.
 */
package cn.com.elrotor.mobile.xhnnews.main

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.composebase.tips.NoNetworkActivity
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.GcdtDataReturnEvent
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import cn.com.elrotor.mobile.common.rxbusevent.PublishClickEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter
import cn.com.elrotor.mobile.xhnnews.main.publish.PublishManager
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment
import cn.com.elrotor.mobile.xhnnews.main.widget.CityDingyueDialog
import cn.com.elrotor.mobile.xhnnews.main.widget.HotpotManager


import org.jetbrains.anko.internals.AnkoInternals

/**
 * Wires a column-list callback, RxBus event handlers, a click listener and the city-subscription
 * dialog callback around one ViewPager and its NewsIndicatorAdapter.
 */
class NewsIndicatorFragment : BaseNewsIndicatorFragment<NewsPresenter>(), NewsContract.View,
    CityDingyueDialog.CityDingyueInterface, View.OnClickListener {
    /**
     * Replaced with a fresh adapter by every populateColumns call that gets a non-empty list; an
     * empty list leaves the previous adapter in place.
     */
    private lateinit var mAdapter: NewsIndicatorAdapter
    private lateinit var mPublishManager: PublishManager
    private lateinit var mHotpotManager: HotpotManager
    /**
     * Set only by onLocationSuccess; together with dataLoaded it gates checkLocationCity, so the
     * prompt waits for both signals in either order.
     */
    private var locationReady = false
    private var dataLoaded = false

    private lateinit var cityDingyueDialog: CityDingyueDialog

    /**
     * These getters call findViewById on every access instead of caching, so each use looks the
     * view up again in contentView.
     */
    private val mViewPager: ViewPager get() = contentView.findViewById(R.id.mViewPager)
    private val iv_new_column_note: ImageView? get() = contentView.findViewById(R.id.iv_new_column_note)
    private val guide_layout: View get() = contentView.findViewById(R.id.guide_layout)
    private val news_rootview: LinearLayout get() = contentView.findViewById(R.id.news_rootview)
    private val mHotspotView: ImageView get() = contentView.findViewById(R.id.mHotspotView)

    /**
     * Order matters: initHelpers creates the presenter and dialog, setupActionBar must create
     * mNewsActionBar before setupViewPager binds its smartLayout and loads columns, and RxBus
     * binding comes last, once the adapter exists.
     */
    override fun init() {
        iv_new_column_note?.setOnClickListener(this)
        initHelpers()
        updateCityColumn()
        setupActionBar()
        setupViewPager()
        bindRxBus()
    }

    override fun setContentView() = R.layout.fragment_news_indicator

    /*
     * 频道列表加载回调，含网络异常处理
     */
    private val mBaseCallbackInterface = object : NoRefreshCallbackInterface<BaseBean>() {
        // With an empty pager, locally stored channels are shown if there are any, otherwise
        // showError gets true; with columns already on screen it gets false. onDataLoaded is not
        // called on this path, so a failed load never sets dataLoaded.
        override fun onFailure(cacheAndError: BaseBean) {
            if (isAdded) {
                MyToast.show(activity, cacheAndError.message as String)
                if (mAdapter.dingyueList.size <= 0) {
                    val dingyueList: ArrayList<Dingyue_list>? =
                        ArrayList(DingyueListModel.getMyChannels(mContext))
                    if (dingyueList != null && dingyueList.size > 0) {
                        populateColumns(ArrayList(DingyueListModel.getMyChannels(mContext)))
                    } else {
                        showError(true, cacheAndError.message as String)
                    }
                } else {
                    showError(false, cacheAndError.message as String)
                }
            }
        }

        override fun onSuccess(value: BaseBean) {
            if (isAdded) {
                populateColumns(ArrayList(DingyueListModel.getMyChannels(mContext)))
                onDataLoaded()
            }
        }

        // Runs after any outcome: in big-screen mode with more than four columns it selects the
        // fifth page (index 4), and the subscribe button stays disabled while the pager has no
        // columns.
        override fun onFinish() {
            hideLoading()
            if (SharedPreferencesTools.getXhnBigScreenModeEnable() && mAdapter.dingyueList.size > 4) {
                mViewPager.currentItem = 4
            }
            mNewsActionBar.btnDingyue.let {
                it.isEnabled = mAdapter.dingyueList.isNotEmpty()
            }
        }

        // Treated like a successful load: stored channels are shown and the data-ready flag is
        // set.
        override fun onNoRefresh() {
            if (isAdded) {
                populateColumns(ArrayList(DingyueListModel.getMyChannels(mContext)))
                onDataLoaded()
            }
        }
    }

    /**
     * 标记数据已加载，并检查定位城市
     */
    fun onDataLoaded() {
        // If the location already arrived, this call is what shows the city prompt; otherwise
        // onLocationSuccess will.
        dataLoaded = true
        checkLocationCity()
    }

    /**
     * 为列表填充数据
     * @param lst 频道列表
     */
    private fun populateColumns(lst: ArrayList<Dingyue_list>) {
        // Rebuilds the adapter on every call so the tab strip and theme binding match the new
        // list, then restores currentIndex. Example: currentIndex 7 with five columns clamps the
        // pager to index 4; an in-range index that differs from the pager's current page is
        // selected without animation.
        lst.apply {
            if (this.isNotEmpty()) {
                mAdapter = NewsIndicatorAdapter(context, childFragmentManager, this, arguments?.getString("title"))
                mViewPager.adapter = mAdapter
                // 为 ViewPagerIndicator设置viewPager
                mNewsActionBar.smartLayout.setViewPager(mViewPager)
                ThemeManager.getInstance().bindTabLayout(mContext as LifecycleOwner?, mNewsActionBar.smartLayout, mAdapter, mViewPager)
                // Reports the restored column to Monitor only when currentIndex is a valid
                // position in the new list.
                if (currentIndex < mAdapter.dingyueList.size && currentIndex >= 0) {
                    Monitor.instance().onEvent(
                        "news_list",
                        Monitor.getParamMap(
                            Pair("title", mAdapter.dingyueList[currentIndex].title), Pair("class_id", mAdapter.dingyueList[currentIndex].classid.toString())
                        )
                    )
                }
                if (currentIndex > mAdapter.dingyueList.size - 1) {
                    mViewPager?.setCurrentItem(mAdapter.dingyueList.size - 1, false)
                } else if (currentIndex != mViewPager.currentItem) {
                    mViewPager?.setCurrentItem(currentIndex, false)
                }
            }
        }
    }

    /** ViewPager初始化之前的准备工作 */
    private fun initHelpers() {
        // 网络异常处理相关
        initTips(mViewPager, object : DefaultTipsHelper.RefreshListener {
            // The retry action in the error tips reloads the column list.
            override fun callRefresh() {
                loadDingyueList()
            }
        })
        // presenter must exist before any RxBus handler calls loadHuodong.
        presenter = NewsPresenter(context, this)

        mHotpotManager = HotpotManager(mContext, mHotspotView)

        cityDingyueDialog = CityDingyueDialog(mContext, this)
    }

    /**
     * The network load is started and the stored channels are shown straight away, so cached
     * columns appear before the callback repopulates the pager.
     */
    private fun loadDingyueList() {
        mDingyueListModel.loadChannels(mContext, mBaseCallbackInterface)
        populateColumns(ArrayList(DingyueListModel.getMyChannels(mContext)))
    }

    /** 设置viewpager和ViewPagerIndicator  */
    private fun setupViewPager() {
        // An empty adapter is set up first so that mAdapter is initialised before any callback or
        // event touches mAdapter.dingyueList.
        mAdapter = NewsIndicatorAdapter(context, childFragmentManager, arrayListOf(), arguments?.getString("title"))
        // Tab style must be set before populateColumns calls setViewPager, because that call
        // creates the tab views.
        mNewsActionBar.smartLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title)
        mNewsActionBar.smartLayout.setChangeTitleStyleEnable(true)
        mViewPager?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    Logcat.I("onPageScrollStateChanged:" + state + "---")
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    Logcat.I("onPageScrolled:" + position + "---" + positionOffset + "---" + positionOffsetPixels)
                }

                // Keeps currentIndex in step with the user's choice so later rebuilds return to
                // this page.
                override fun onPageSelected(position: Int) {
                    Logcat.I("onPageSelected:" + position + "---")
                    currentIndex = position
                    // Columns that WelcomeInstance does not flag as robot columns post an
                    // AiRefreshButtonUpdateEvent with both flags false.
                    if (!WelcomeInstance.getInstance(mContext).isRobot(mAdapter.dingyueList[position].classid.toString())) {
                        RxBus.getDefault().post(AiRefreshButtonUpdateEvent(false, false))
                    }
                    // The pager's child may not be instantiated yet; only an existing fragment is
                    // marked visible.
                    if (mAdapter.getInstantiatedFragment(mViewPager, position) != null) {
                        (mAdapter.getInstantiatedFragment(mViewPager, position) as Fragment).userVisibleHint = true
                    }
                    // 统计用户点击了那些栏目
                    Monitor.instance().onEvent(
                        "news_list",
                        Monitor.getParamMap(
                            Pair("title", mAdapter.dingyueList[position].title),
                            Pair("class_id", mAdapter.dingyueList[position].classid.toString())
                        )
                    )
                }
            })
        }
        // The first load runs only after the page listener is attached, so its page selections are
        // tracked.
        loadDingyueList()
    }

    /**
     * 数据与定位均就绪后，检查定位城市并按需弹出城市订阅框
     */
    private fun checkLocationCity() {
        mContext?.let {
            // Both flags are required; otherwise the later of onDataLoaded and onLocationSuccess
            // repeats this check.
            if (locationReady && dataLoaded) {
                // Element 0 of the stored location address is used as the located city name; an
                // empty name skips the prompt entirely.
                val locationAddress = SharedPreferencesTools.getLocationAddress(it)[0]
                if (!TextUtils.isEmpty(locationAddress)) {
                    DingyueListModel.getCityColumn(mContext, locationAddress)?.apply {
                        // For a found city column with flag other than 1, the subscribe prompt is
                        // shown unless the city is ignored. When noLogin is 1 it is shown only if
                        // there are more than four columns and the fifth column's title differs
                        // from the city, e.g. a fifth column already titled with the city
                        // suppresses it.
                        if (flag != 1) {
                            var dialogLoginType = true
                            if (noLogin == 1) {
                                dialogLoginType = mAdapter.dingyueList.size > 4 && mAdapter.dingyueList[4].title != locationAddress
                            }
                            if (dialogLoginType && SharedPreferencesTools.getIgnoreCity(mContext) != locationAddress) {
                                // isOnline is true when noLogin is not 1; returning here keeps the
                                // second prompt below from also being considered.
                                showCityDingyueDialog(locationAddress, this, true, (noLogin != 1))
                                return
                            }
                        }
                        // Fallback prompt with no column: shown when the located city differs from
                        // the selected city and is not the ignored city; reached only when
                        // getCityColumn returned a column.
                        if (locationAddress != SharedPreferencesTools.getLocalCurSelectCity(activity!!)) {
                            if(locationAddress!=SharedPreferencesTools.getIgnoreCity(activity!!)){
                                showCityDingyueDialog(locationAddress, null, false, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示订阅当前城市的弹窗
     * @param columnName 栏目名称
     * @param dingyueList 订阅实例
     */
    private fun showCityDingyueDialog(columnName: String, dingyueList: Dingyue_list?, isSub: Boolean, isOnline: Boolean) {
        // Skipped for an empty name or when the dialog is already open, so repeated checks do not
        // stack dialogs.
        if (!TextUtils.isEmpty(columnName) && !cityDingyueDialog.isShowing()) {
            cityDingyueDialog.show(columnName, dingyueList, isSub, isOnline)
            cityDingyueDialog.showDialog()
        }
    }

    /**
     * 更新当前频道所对应的城市
     */
    private fun updateCityColumn() {
        // The district (element 4 of the location address) is passed only when the selected city
        // equals the located city; otherwise an empty district is published with the selected
        // city.
        val locationAddress =
            if (SharedPreferencesTools.getLocalCurSelectCity(mContext) == SharedPreferencesTools.getLocationAddress(
                    mContext
                )[0]
            ) SharedPreferencesTools.getLocationAddress(
                mContext
            )[4] else ""
        ChangeCityColumnLiveData.getInstance().setCityAndDistrict(SharedPreferencesTools.getLocalCurSelectCity(mContext), locationAddress)
    }

    private lateinit var mNewsActionBar: FragmentHeaderView

    /**
     * 初始化标题栏
     */
    private fun setupActionBar() {
        // The header shows search and a tab layout but no title; its tab strip is the smartLayout
        // bound in populateColumns.
        val model: FragmentHeaderViewModel = FragmentHeaderViewModel().also {
            it.showBackground = true
            it.showSearch = true
            it.showTitle = false
            it.showTabLayout = true
            it.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.FragmentTabHost
        }
        model.actionBarParams.also {
            it.itemsArrayRes = R.array.action_bar_config_for_first_tab
            it.showBackground = true
            it.hideOnLargeBg = true
            it.showMore = true
        }

        mNewsActionBar = FragmentHeaderView(context, model)

        mNewsActionBar.btnDingyue.setOnClickListener(this)

        news_rootview.apply {
            // Inserted at index 0 so the header sits above the rest of news_rootview before the
            // status-bar adjustment uses top_bar.
            addView(mNewsActionBar, 0)
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, contentView.findViewById(R.id.top_bar))
        }

        // The publish manager drives the btnPublish ViewFlipper inside the header, so the header
        // must be created first.
        mPublishManager = PublishManager(mContext, mNewsActionBar.findViewById<View>(R.id.btnPublish) as ViewFlipper?)
    }

    /**
     * 获取活动的数据
     */
    @Subscribe
    fun onHuodongEvent(event: HuodongEvent) {
        // The result comes back through showHuodong.
        presenter?.loadHuodong()
    }

    @Subscribe
    fun onGcdtDataReturnEvent(event: GcdtDataReturnEvent) {
        // The guide is shown before the activity data is requested again.
        showGuide()
        //刷新数据
        presenter.loadHuodong()

    }

    @Subscribe
    fun onPublishClickEvent(event: PublishClickEvent) {
        mPublishManager.open()
    }

    @Subscribe
    fun onLocationSuccessEvent(event: LocationSuccessEvent) {
        onLocationSuccess()
    }

    private fun onLocationSuccess() {
        // Sets the location flag before the district sync so the following checkLocationCity can
        // pass its gate.
        locationReady = true
        // 定位城市被忽略时，同步当前选中城市的区县
        if (SharedPreferencesTools.getIgnoreCity(activity!!) == SharedPreferencesTools.getLocationAddress(mContext)[0] &&
            ChangeCityColumnLiveData.getInstance().value!!.district !=
            SharedPreferencesTools.getLocationAddress(activity!!)[4]
        ) {
            // When the located city is the ignored one and the published district differs from the
            // located district, the selected city is republished with the located district.
            ChangeCityColumnLiveData.getInstance().setCityAndDistrict(SharedPreferencesTools.getLocalCurSelectCity(activity!!), SharedPreferencesTools.getLocationAddress(activity!!)[4])
        }
        checkLocationCity()
    }

    override fun onDingyueChanged(cityColumn: Dingyue_list, isSub: Boolean) {
        // Runs only with more than four columns. Unsubscribing removes the first column with the
        // same title; subscribing marks the column with noLogin 1. In both cases the column is
        // then inserted at index 4 and the list is passed to saveMyChannels with an empty second
        // list; the pager is not rebuilt here.
        mAdapter.dingyueList.let {
            if (it.size > 4) {
                if (!isSub) {
                    //取消订阅
                    for (i in it.indices) {
                        if (it[i].title == cityColumn.title) {
                            it.removeAt(i)
                            break
                        }
                    }
                } else {
                    //增加一个noLogin的字段辨别不同的订阅
                    cityColumn.noLogin = 1
                }
                it.add(4, cityColumn)
                DingyueListModel.saveMyChannels(mContext, it, ArrayList())
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_top_no_network -> AnkoInternals.internalStartActivity(
                mContext,
                NoNetworkActivity::class.java,
                arrayOf<kotlin.Pair<String, Any?>>()
            )
            R.id.tv_reload -> loadDingyueList()
            R.id.iv_new_column_note, R.id.btn_dingyue -> {
                // Opens the subscription screen with a top slide-in animation; mContext is cast to
                // Activity for the transition.
                AnkoInternals.internalStartActivity(mContext, DingyueActivity::class.java, arrayOf<kotlin.Pair<String, Any?>>())
                (mContext as Activity).overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out)
                //隐藏红点
                iv_new_column_note?.run{
                    this.visibility = View.GONE
                }
                Monitor.instance().onEvent("homepage_channel_subscription")
            }

            R.id.btnPublish -> {
                mPublishManager.open()
            }
        }
        // Applied after every branch, including ids with no branch.
        CommonTools.setEnableDelay(v)
    }

    @Subscribe
    fun onDingyueChangeEvent(event: DingyueChangeEvent) {
        // The pager is rebuilt from the stored channels so the change is visible at once.
        val dingyueList = ArrayList(DingyueListModel.getMyChannels(mContext))
        populateColumns(dingyueList)
        //如果是订阅需要跳转到相应的频道
        if (event.isSubscribed) {
            // The jump to the subscribed column runs 100 ms later on the current thread's looper,
            // after the rebuild above has been applied.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    scrollFragmentToClassId(event.id)
                }
            }, 100)
        }
    }

    @Subscribe
    fun onJumpXiangWenEvent(event: JumpXiangWenEvent) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // Stops at the first matching column; with no match or an empty list nothing
                // changes.
                if (mAdapter.dingyueList.size > 0) {
                    // 跳转到 classid 为 2638 的频道
                    for (i in 0 until mAdapter.dingyueList.size) {
                        if (mAdapter.dingyueList[i].classid == 2638) {
                            mViewPager?.setCurrentItem(i, false)
                            return
                        }
                    }
                }
            }
        }, 100)
    }

    @Subscribe
    fun onJumpColumnEvent(event: JumpColumnEvent) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The event's columnIndex is used as a class id, not as a pager position.
                scrollFragmentToClassId(event.columnIndex)
            }
        }, 100)
    }

    /**
     * 根据classID跳转相应的Fragment
     * @param classId
     */
    private fun scrollFragmentToClassId(classId: Int) {
        // A class id of 0 or an empty list is ignored; the first column with a matching class id
        // is selected without animation.
        if (mAdapter.dingyueList.size > 0 && classId != 0) {
            for (i in 0 until mAdapter.dingyueList.size) {
                if (mAdapter.dingyueList[i].classid == classId) {
                    mViewPager?.setCurrentItem(i, false)
                    return
                }
            }
        }
    }

    override fun refreshContent() {
        // Returns the pager to the first column.
        mViewPager.currentItem = 0
    }

    override fun showHuodong(huodong: Huodong?) {
        // A null activity hides the hotspot view; otherwise its data is handed to HotpotManager.
        if (huodong != null) {
            mHotpotManager.setHotpotData(huodong)
        } else {
            mHotpotManager.hide()
        }

    }

    private fun showGuide() {
        // Shown only while the preference flag allows it and not on big screens; dismissing it
        // calls cancelGuide with the same key.
        val showGuide = SharedPreferencesTools.isShowGuide(mContext, "gerenzhongxin_guide")
        if (showGuide) {
            if (!Tools.isBigScreen()) {
                if (guide_layout != null) {
                    // Top padding equal to the status bar height keeps the guide's content clear
                    // of the status bar.
                    val statusBarHeight = CommonTools.getStatusBarHeight(activity)
                    guide_layout!!.setPadding(0, statusBarHeight, 0, 0)
                    guide_layout.visibility = View.VISIBLE
                    guide_layout.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                guide_layout.visibility = View.GONE
                                SharedPreferencesTools.cancelGuide(mContext, "gerenzhongxin_guide")
                            }
                        })
                }
            }
        }
    }

    /**
     * The current child fragment's visibility hint follows this fragment's hidden state, so a
     * hidden home screen also marks its visible column as not visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Logcat.D("NewsIndicatorFragment", "onHiddenChanged-------$this---------$hidden")
        super.onHiddenChanged(hidden)
        if (mAdapter.getInstantiatedFragment(
                mViewPager,
                mViewPager.currentItem
            ) != null
        ) {
            mAdapter.getInstantiatedFragment(
                mViewPager,
                mViewPager.currentItem
            ).userVisibleHint = !hidden
        }

    }

    @Subscribe
    fun onShowNewColumnEvent(customEvent: ShowNewColumnEvent) {
        iv_new_column_note?.run{
            // Shows the new-column marker; it is hidden again by DisNewColumnEvent or by opening
            // the subscription screen.
            this.visibility = View.VISIBLE
        }

    }

    @Subscribe
    fun onDisNewColumnEvent(customEvent: DisNewColumnEvent) {
        //隐藏新栏目红点
        iv_new_column_note?.run{
            this.visibility = View.GONE
        }

    }

    /** 首页所有栏目 */
    private val mDingyueListModel = DingyueListModel()


    /**
     * Last selected page, used by populateColumns to restore the selection after each adapter
     * rebuild.
     */
    private var currentIndex: Int = 0

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
}
