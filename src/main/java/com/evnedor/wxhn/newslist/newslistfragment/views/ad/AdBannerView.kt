/*
 * Shows welcome ads in a pager that the user cannot swipe. Pages move forward only when an item
 * asks to, either through the GoNextInterface callback or through a BannerVideoNextEvent posted on
 * RxBus. After the last page, the hosting Activity is finished. setData takes an
 * AdBannerViewModel, links it back to this view, builds a new adapter over its list, shows or
 * hides the empty placeholder and reports an exposure for the first ad. Later exposures come from
 * onPageSelected. Registration with RxBus happens during construction, so onDestroy must be called
 * to undo it.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.widget.NoScrollViewPager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.common.rxbusevent.video.BannerVideoNextEvent
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView

/**
 * Implements GoNextInterface so that it can pass itself to the adapter, and each item view can
 * then ask to move to the next page.
 */
class AdBannerView : LinearLayout, IView<BaseViewModel>, VocVideoView.GoNextInterface {

    private var viewModel: BaseViewModel? = null
    private var actionListener: IActionListener? = null
    /**
     * This is null until the first setData call and is replaced on every later call, so listeners
     * that read it bail out or return an empty list before then.
     */
    private var adapter: AdBannerViewAdapter? = null

    private var pageMargin: Int = 0
    /**
     * The view is looked up on each access rather than cached, so it only resolves after
     * inflateLayout has added the layout.
     */
    private val ultra_viewpager get() = findViewById<NoScrollViewPager>(R.id.ultra_viewpager)
    private val banner_null get() = findViewById<View>(R.id.banner_null)

    constructor(context: Context) : super(context) {
        // Inflating must come first, because setupViewPager reads views from the inflated layout.
        inflateLayout(context)
        setupViewPager()
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context ,attributeSet){
        inflateLayout(context)
        setupViewPager()
    }

    private fun inflateLayout(context: Context?) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, and the inflated root is then added as a child of this
        // LinearLayout.
        addView(inflater.inflate(R.layout.item_ad_banner_view, this, false))
    }

    private fun setupViewPager() {
        // With scrolling off, pages change only through setCurrentItem in onGoNext or
        // onBannerVideoNext.
        ultra_viewpager.setScrollable(false)
        ultra_viewpager.offscreenPageLimit = 3
        pageMargin = context.resources.getDimensionPixelOffset(R.dimen.x5)

        ultra_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Starts the countdown of the current item, then reports an exposure for the selected
            // position. Any exception from reporting, such as an index outside the list, is
            // swallowed.
            override fun onPageSelected(position: Int) {
                // 进行统计
                if (adapter == null || adapter!!.getData().isEmpty()) return
                if (null != ultra_viewpager) {
                    adapter!!.playItem(ultra_viewpager!!.getCurrentItem())
                    // 统计欢迎页曝光
                    try {
                        reportWelcomeView(adapter!!.getData()[position], position)
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // This pairs with unregister in onDestroy. Without it, onBannerVideoNext never receives
        // events.
        RxBus.getDefault().register(this)
    }

    /**
     * Ads that are null or have an empty ID are not reported. Ads with a non-empty videoJson
     * report the cover and video URL, and all others report ImageUrl. The index is sent as text,
     * so index 2 becomes "2".
     */
    private fun reportWelcomeView(
            welcome_ad: Welcome_ad?,
            position: Int
    ) {
        // 统计欢迎页曝光
        if (welcome_ad == null) return
        if (welcome_ad.adID == null || welcome_ad.adID.length == 0) return;
        if (!TextUtils.isEmpty(welcome_ad.videoJson)) {
            Monitor.getInstance().onEvent(
                    "welcome_view",
                    Monitor.buildParams(
                            Pair("welcome_id", welcome_ad.adID.toString()),
                            Pair("welcome_pic", welcome_ad.videoCover),
                            Pair("welcome_video", welcome_ad.videoUrl),
                            Pair("welcome_index", position.toString())
                    )
            )
        } else {
            Monitor.getInstance().onEvent(
                    "welcome_view",
                    Monitor.buildParams(
                            Pair("welcome_id", welcome_ad.adID.toString()),
                            Pair("welcome_pic", welcome_ad.ImageUrl),
                            Pair("welcome_index", position.toString())
                    )
            )
        }

    }

    /**
     * On the last page the Activity is finished. For example, with 3 ads and current item 2, 2
     * equals 3 - 1. Otherwise the pager moves one page on. The context must be an Activity and
     * viewModel must be set, or the casts fail.
     */
    override fun onGoNext() {
        if (ultra_viewpager!!.currentItem == (viewModel as AdBannerViewModel).welcomeAds.size - 1) {
            (context as Activity).finish()
        } else {
            ultra_viewpager!!.setCurrentItem(ultra_viewpager!!.currentItem + 1)
        }
    }

    // 接收轮播图视频播放事件
    @Subscribe
    fun onBannerVideoNext(data: BannerVideoNextEvent) {
        if (ultra_viewpager!!.currentItem == (viewModel as AdBannerViewModel).welcomeAds.size - 1) {
            (context as Activity).finish()
        } else {
            ultra_viewpager!!.setCurrentItem(ultra_viewpager!!.currentItem + 1)
        }
    }

    fun getData(): List<Welcome_ad> {
        // Returns a new empty list while no adapter exists yet, which is the case before setData.
        return adapter?.getData() ?: ArrayList()
    }

    fun onDestroy() {
        RxBus.getDefault().unregister(this)
    }

    fun onResume() {

    }

    fun onPause() {

    }

    override fun setStyle(resId: Int) {

    }

    override fun setActionListener(actionListener: IActionListener?) {
        this.actionListener = actionListener
    }

    override fun setData(viewModel: BaseViewModel?) {
        // Stops the old items' countdowns before the adapter is replaced, so their timers cannot
        // move the pager later.
        adapter?.stopAll()
        // Only an AdBannerViewModel is accepted; any other type fails the cast with an exception.
        this.viewModel = viewModel as AdBannerViewModel
        (this.viewModel as AdBannerViewModel).adBannerView = this
        //init banner并设置数据
        val welcomeAds = (this.viewModel as AdBannerViewModel).welcomeAds
        // The adapter keeps a reference to the view model's own list, not a copy. The value 3000
        // is passed as picturePlayTime.
        adapter = AdBannerViewAdapter(context, welcomeAds, this, 3000)
        ultra_viewpager.adapter = adapter


        //没数据，显示加载失败icon
        if (adapter!!.getData().isEmpty()) {
            banner_null?.visibility=View.VISIBLE
        } else {
            banner_null?.visibility=View.GONE
        }

        // 统计欢迎页曝光
        if (!adapter!!.getData().isEmpty()) {
            reportWelcomeView(adapter!!.getData()[0],0)
        }
    }

    fun release() {

    }

}
