/*
 * Shows banner ads in an auto-scrolling, infinitely looping UltraViewPager with a row of dot
 * indicators, and shows banner_null instead when the model has no items. setData feeds the
 * BannerPagerAdapter and rebuilds the dots. The page listener then keeps the dots in sync and
 * pauses auto scroll on pages with a miniUrl so their item view can run a countdown. Window
 * visibility, onPause/onResume and BannerVideoNextEvent from RxBus all toggle auto scroll and the
 * shared BannerVideoPlayerV2. Construction registers with RxBus, and only onDestroy undoes it.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.rxbusevent.video.BannerVideoNextEvent
import cn.com.elrotor.mobile.common.utils.ViewPagerUtil
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.BannerVideoPlayerV2
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView
import com.tmall.ultraviewpager.UltraViewPager
import kotlinx.android.synthetic.main.news_list_item_banner_view.view.*
import java.util.ArrayList

class BannerView : LinearLayout, IView<BaseViewModel> {

    private var actionListener: IActionListener? = null
    private var adapter: BannerPagerAdapter? = null
    /**
     * Width and height of each dot in pixels; half of it is also used as the margin on each side
     * of a dot.
     */
    private var indicatorMargin = BaseApplication.INSTANCE.resources.getDimensionPixelOffset(R.dimen.x5)
    /**
     * Only the ratio constructor sets this; the XML constructor leaves -1, which selects the
     * default layout.
     */
    private var bannerViewRatio = -1
    companion object{
        /**
         * Static, so it needs no BannerView instance; the answer comes from VocVideoView.
         */
        fun isVideoPlaying(): Boolean{
           return  VocVideoView.isVideoPlaying();
        }
    }
    constructor(context: Context, bannerViewRatio: Int) : super(context) {
        this.bannerViewRatio = bannerViewRatio
        initView(context, bannerViewRatio)
        setupViewPager()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, -1)
        setupViewPager()
    }

    private fun initView(context: Context, bannerViewRatio: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // 11, 43 and 83 match bannerRatio11, bannerRatio43 and bannerRatio83; any other value,
        // including -1, inflates the default layout.
        when (bannerViewRatio) {
            bannerRatio11 -> addView(inflater.inflate(
                    R.layout.news_list_item_banner_view11,
                    this, false))
            bannerRatio43 -> addView(inflater.inflate(
                    R.layout.news_list_item_banner_view43,
                    this, false))
            bannerRatio83 -> addView(inflater.inflate(
                    R.layout.news_list_item_banner_view83,
                    this, false))
            else -> addView(inflater.inflate(
                    R.layout.news_list_item_banner_view,
                    this, false))
        }
        // Subscribes onVideoNext; onDestroy is the only place that unregisters.
        RxBus.getDefault().register(this)
    }

    /**
     * Window visibility and lifecycle are tracked separately, and onVideoNext needs both to be
     * true.
     */
    private var visible = true
    private var resumed = true

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Outside a ViewPager, window visibility changes are ignored, so only onPause/onResume
        // drive auto scroll there.
        if (!ViewPagerUtil.isInViewPager(this)) {
            return
        }
        if (visibility == View.VISIBLE) {
            visible = true
            setAutoScrollStatus(true)
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            visible = false
            setAutoScrollStatus(false)
        }
    }

    @Subscribe
    fun onVideoNext(event: BannerVideoNextEvent) {
        if (visible && resumed) {
            ultra_viewpager.f()
        }
    }

    fun getData(): List<News_ad> {
        // Returns the adapter's live list, or a fresh empty list before the first non-empty
        // setData.
        return adapter?.items ?: ArrayList()
    }

    override fun setActionListener(actionListener: IActionListener?) {
        this.actionListener = actionListener
    }

    override fun setData(data: BaseViewModel?) {
        // Any other model type throws ClassCastException here.
        data as BannerViewModel
        if (data.items.isNotEmpty()) {
            // The first non-empty model creates and attaches the adapter; later ones reuse it and
            // replace its items.
            adapter?.run {
                this.setData(data.items)
            } ?: run {
                adapter = BannerPagerAdapter(data.items)
                ultra_viewpager.setAdapter(adapter)
            }

            buildIndicators()
            // Rebuilt dots always start with the first one focused, so this re-highlights the page
            // the pager is actually on.
            setIndicatorPosition(ultra_viewpager.currentItem)

            banner_null.visibility = View.GONE
        } else {
            // An empty model only shows the placeholder; the previous adapter, pages and dots are
            // kept.
            banner_null.visibility = View.VISIBLE
        }

    }

    private fun buildIndicators() {
        indicator_ll.removeAllViews()
        val last = adapter!!.items.size - 1
        for (i in 0..last) {
            //动态添加ImageView，就是那几个小圈
            //实例化ImageView
            val img = ImageView(context)
            if (i == 0) {
                //默认第一个为选中状态，其余为未选中
                img.setImageResource(R.mipmap.icon_banner_focus)
            } else {
                img.setImageResource(R.mipmap.icon_banner_unfocus)
            }

            //动态设置ImageView的宽高
            val parm = LayoutParams(indicatorMargin, indicatorMargin)
            parm.setMargins(indicatorMargin / 2, 0, indicatorMargin / 2, 0) // 设置points之间的margin
            img.layoutParams = parm
            //将ImageView添加到线性布局当中
            indicator_ll.addView(img)
        }
    }

    private fun setupViewPager() {
        // Pages advance every 3000 ms and wrap from the last page back to the first.
        ultra_viewpager.setAutoScroll(3000)
        ultra_viewpager.setInfiniteLoop(true)
        ultra_viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        ultra_viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Ignores selections that arrive before setData has supplied items.
                if (adapter == null || adapter!!.items.isEmpty()) {
                    return
                }
                setIndicatorPosition(ultra_viewpager.currentItem)
                // 如果已经到带视频的那个item了
                if (adapter!!.items[ultra_viewpager.currentItem].miniUrl?.isNotEmpty() == true) {
                    // 取消自动滚动
                    ultra_viewpager.setAutoScrollState(false)
                    // Null when this position's view was never created or has been collected, and
                    // then no countdown starts.
                    adapter!!.getItemView(ultra_viewpager.currentItem)?.startCountdown()
                } else {
                    // 如果未到带视频的那个item，自动滚动
                    ultra_viewpager.setAutoScrollState(true)
                    // 关闭视频播放
                    BannerVideoPlayerV2.getInstance().stopAndReset()
                }
            }
        })
    }

    private fun setAutoScrollStatus(status: Boolean) {
        // With no items, the pager state is left alone, but a stop request still resets the shared
        // video player.
        if (ultra_viewpager != null && adapter?.items?.isNotEmpty() == true) {
            ultra_viewpager.setAutoScrollState(status)
        }
        if (!status) {
            BannerVideoPlayerV2.getInstance().stopAndReset()
        }
    }

    override fun setStyle(viewStyle: Int) {

    }

    fun clearState() {

    }

    /**
     * Stops auto scroll and also resets the video through setAutoScrollStatus(false).
     */
    override fun onPause() {
        resumed = false
        setAutoScrollStatus(false)
    }

    override fun onResume() {
        resumed = true
        setAutoScrollStatus(true)
    }

    override fun onDestroy() {
        RxBus.getDefault().unregister(this)
    }

    /**
     * Loops over the item count but skips missing children, so a dot row shorter than the list
     * does not crash. An index outside 0..last leaves every dot unfocused.
     */
    private fun setIndicatorPosition(selectIndex: Int) {
        val last = adapter!!.items.size - 1
        for (i in 0..last) {
            if (indicator_ll.getChildAt(i) == null) {
                continue
            }
            // 选中的点高亮，其余置为未选中
            val view = indicator_ll.getChildAt(i) as ImageView
            if (i == selectIndex) {
                view.setImageResource(R.mipmap.icon_banner_focus)
            } else {
                view.setImageResource(R.mipmap.icon_banner_unfocus)
            }
        }
    }
}
