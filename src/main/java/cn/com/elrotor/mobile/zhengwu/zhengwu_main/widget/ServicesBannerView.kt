/*
 * Builds the services header banner. It inflates one of two layouts, puts a ServicesBannerAdapter
 * on an UltraViewPager and draws a row of dot indicators beneath it. The constructor picks the
 * layout, and that choice sets dotSize. A zero dotSize, from the single-picture layout, turns off
 * autoscroll and looping after setupPager has turned them on. startBanner builds the dots and
 * moves to the first page, then the page-change listener restyles the dots so the current one is
 * wider. getRootView returns the inflated layout for the host to attach.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.zhengwu.R
import com.tmall.ultraviewpager.UltraViewPager
import java.util.ArrayList

/**
 * 服务页头部图片轮播View
 */
class ServicesBannerView(
    private val mContext: Context,
    private var newsAdList: ArrayList<News_ad>,
    isOnlyOnePic: Boolean
) {
    private var rootView: View? = null
    private var viewPager: UltraViewPager? = null
    private var indicatorLayout: LinearLayout? = null
    /**
     * Dot height in pixels, which also sets dot width and spacing; zero stands for the style with
     * no indicators.
     */
    private var dotSize: Int = 0
    private lateinit var mBannerAdapter: ServicesBannerAdapter

    init {
        if (isOnlyOnePic) {
            inflateOnlyOnePicView()
            setupPager()

        } else {
            inflateBannerHead()
            setupPager()
        }

        /**
         * 如果指示器尺寸为0，则禁用自动播放和循环
         */
        if (dotSize == 0) {
            // This must run after setupPager, which always switches autoscroll and looping on.
            viewPager?.setAutoScroll(0)
            viewPager?.setInfiniteLoop(false)
        }
    }

    /**
     * 设置为没有指示器的样式
     */
    private fun inflateOnlyOnePicView() {
        rootView = View.inflate(mContext, R.layout.service_xzz_banner_head_layout_only_one_pic, null)
        viewPager = rootView?.findViewById(R.id.ultra_viewpager)
        indicatorLayout = rootView?.findViewById(R.id.indicator_ll)
        dotSize = 0
    }

    private fun setupPager() {
        mBannerAdapter = ServicesBannerAdapter(mContext, newsAdList)
        viewPager?.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        viewPager?.setInfiniteRatio(100)
        // Advances every 5000 ms unless init resets this to 0 afterwards.
        viewPager?.setAutoScroll(5000)
        viewPager?.setInfiniteLoop(true)
        viewPager?.setAdapter(mBannerAdapter)
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (newsAdList.size > 0 && viewPager != null) {
                    // The current item is compared with each dot index from 0 to size-1, and only
                    // the matching dot gets the focus style.
                    val realPos = viewPager!!.getCurrentItem()
                    repeat(newsAdList.size) {
                        // Indices with no dot are skipped, for example before startBanner has
                        // built them or after setNewsAdList grew the list.
                        if (indicatorLayout?.getChildAt(it) != null) {//装小圆点的容器，为每个圆点设置背景
                            val imageview: ImageView = indicatorLayout?.getChildAt(it) as ImageView
                            if (it == realPos) {
                                //当前页的小圆点
                                imageview.setImageResource(R.drawable.icon_banner_focus_svg)
                                // With dotSize 10 px the focused dot is 20 by 10 px and the others
                                // are 10 by 10, each with 5 px on both sides.
                                imageview.layoutParams =
                                    LinearLayout.LayoutParams(dotSize * 2, dotSize).apply {
                                        setMargins(dotSize / 2, 0, dotSize / 2, 0) //设置每个小圆点左右的间距
                                    }
                            } else {
                                //其他页的小圆点
                                imageview.setImageResource(R.drawable.icon_banner_normal_svg)
                                imageview.layoutParams =
                                    LinearLayout.LayoutParams(dotSize, dotSize).apply {
                                        setMargins(dotSize / 2, 0, dotSize / 2, 0) //设置每个小圆点左右的间距
                                    }
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    /**
     * 为banner底部添加指示器
     */
    private fun buildIndicators() {
        // Clearing first stops repeated startBanner calls from piling up extra dots.
        indicatorLayout?.removeAllViews()
        for (i in newsAdList.indices) {
            val imageView: ImageView

            // Dot 0 starts focused to match the setCurrentItem(0) call in startBanner.
            if (i == 0) {
                imageView = ImageView(mContext)
                imageView.setImageResource(R.drawable.icon_banner_focus_svg)
                imageView.layoutParams =
                    LinearLayout.LayoutParams(dotSize * 2, dotSize).apply {
                        setMargins(dotSize / 2, 0, dotSize / 2, 0) //设置每个小圆点左右的间距
                    }


            } else {
                imageView = ImageView(mContext)
                imageView.setImageResource(R.drawable.icon_banner_normal_svg)
                imageView.layoutParams =
                    LinearLayout.LayoutParams(dotSize, dotSize).apply {
                        setMargins(dotSize / 2, 0, dotSize / 2, 0) //设置每个小圆点左右的间距
                    }
            }
            indicatorLayout?.addView(imageView)
        }
    }

    /**
     * 使用第二种布局
     */
    private fun inflateBannerHead() {
        rootView = View.inflate(mContext, R.layout.service_xzz_banner_head_layout, null)
        viewPager = rootView?.findViewById(R.id.ultra_viewpager)
        indicatorLayout = rootView?.findViewById(R.id.indicator_ll)
        // dotSize comes from the x5 dimension, so this layout is non-zero and keeps autoscroll and
        // looping.
        dotSize = mContext.resources.getDimensionPixelOffset(R.dimen.x5)
    }

    /**
     * 与inflateBannerHead使用相同的布局
     */
    private fun inflateBannerHeadAlt() {
        rootView = View.inflate(mContext, R.layout.service_xzz_banner_head_layout, null)
        viewPager = rootView?.findViewById(R.id.ultra_viewpager)
        indicatorLayout = rootView?.findViewById(R.id.indicator_ll)
        dotSize = mContext.resources.getDimensionPixelOffset(R.dimen.x5)
    }


    /**
     * 重置指示器并回到第一页
     */
    fun startBanner() {
        // With an empty list, the dots and the pager are left as they are.
        if (newsAdList.size > 0) {
            // Dots are rebuilt before the refresh and the move to page 0, so they already exist
            // when the listener restyles them.
            buildIndicators()
            viewPager?.refresh()
            viewPager?.setCurrentItem(0)
        }
    }

    /**
     * 更新数据源
     */
    fun setNewsAdList(data: ArrayList<News_ad>) {
        // This replaces the field and gives the pager a new adapter built with the new list. The
        // dots stay as they are until startBanner runs again.
        this.newsAdList = data
        mBannerAdapter = ServicesBannerAdapter(mContext, newsAdList)
        viewPager?.setAdapter(mBannerAdapter)
    }

    fun getRootView(): View? {
        // init assigns this from View.inflate before the object is returned, so the host receives
        // whichever layout the constructor chose.
        return rootView
    }
}
