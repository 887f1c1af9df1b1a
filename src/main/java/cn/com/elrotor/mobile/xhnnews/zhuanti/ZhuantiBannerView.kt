/*
 * Wraps an inflated banner header: an auto-scrolling, infinitely looping UltraViewPager plus a row
 * of dot indicators. The constructor inflates the layout and then wires the adapter and page
 * listener. The adapter and the dots read the same newsAdList. updateData swaps that list's
 * contents in place, and reset rebuilds the dots and returns to the first page.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner
import cn.com.elrotor.mobile.xhnnews.R
import com.tmall.ultraviewpager.UltraViewPager

/**
 * 专题banner封装
 * */
class ZhuantiBannerView(private val mContext: Context, private val newsAdList: ArrayList<Zhuanti_banner>) {
    /**
     * Shares the newsAdList instance, so in-place list changes reach the adapter.
     */
    private lateinit var mBannerAdapter: ZhuantiBannerAdapter
    private var rootView: View? = null
    private var viewPager: UltraViewPager? = null
    private var indicatorLayout: LinearLayout? = null
    /**
     * Dot width and height in pixels, read once from R.dimen.x5.
     */
    private var pointSize = 0
    /**
     * initViews must run first, because setupViewPager uses the viewPager it looks up.
     */
    init {
        initViews()
        setupViewPager()
    }

    /**
     * Removes the old dots first so repeated calls do not stack them. It then adds one dot per
     * entry, with only index 0 shown as active.
     */
    private fun addIndicators() {
        indicatorLayout?.removeAllViews()
        for (i in newsAdList.indices) {
            val imageView = ImageView(mContext)
            if (i == 0) {
                imageView.setImageResource(R.mipmap.zhuanti_banner_point_on)
                val layoutParams2 = LinearLayout.LayoutParams(pointSize, pointSize)
                // A margin of half a dot on each side leaves one full dot width between
                // neighbouring dots.
                layoutParams2.setMargins(pointSize / 2, 0, pointSize / 2, 0)
                imageView.layoutParams = layoutParams2
            } else {
                imageView.setImageResource(R.mipmap.zhuanti_banner_point_off)
                val layoutParams2 = LinearLayout.LayoutParams(pointSize, pointSize)
                layoutParams2.setMargins(pointSize / 2, 0, pointSize / 2, 0)
                imageView.layoutParams = layoutParams2
            }
            indicatorLayout?.addView(imageView)
        }
    }

    private fun initViews() {
        rootView = View.inflate(mContext, R.layout.zhuanti_banner_head_layout, null)
        viewPager = rootView?.findViewById(R.id.ultra_viewpager)
        indicatorLayout = rootView?.findViewById(R.id.indicator_ll)
        pointSize = mContext.resources.getDimensionPixelOffset(R.dimen.x5)
    }

    private fun setupViewPager() {
        mBannerAdapter = ZhuantiBannerAdapter(mContext, newsAdList)
        viewPager?.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // With infinite looping on, the pager uses a ratio of 100 and auto-advances every 5000 ms.
        viewPager?.setInfiniteRatio(100)
        viewPager?.setAutoScroll(5000)
        viewPager?.setInfiniteLoop(true)
        viewPager?.adapter = mBannerAdapter
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Walks every dot. It marks the dot whose index equals the pager's currentItem as on
            // and all others as off, skipping indices with no child view.
            override fun onPageSelected(position: Int) {
                if (newsAdList.size > 0 && viewPager != null) {
                    val currtent: Int = viewPager?.currentItem!!
                    for (j in newsAdList.indices) {
                        val view = indicatorLayout?.getChildAt(j)
                        if (view != null) {
                            val imageView = view as ImageView
                            if (j == currtent) {
                                imageView.setImageResource(R.mipmap.zhuanti_banner_point_on)
                                val layoutParams2 = LinearLayout.LayoutParams(pointSize, pointSize)
                                layoutParams2.setMargins(pointSize / 2, 0, pointSize / 2, 0)
                                imageView.layoutParams = layoutParams2
                            } else {
                                imageView.setImageResource(R.mipmap.zhuanti_banner_point_off)
                                val layoutParams2 = LinearLayout.LayoutParams(pointSize, pointSize)
                                layoutParams2.setMargins(pointSize / 2, 0, pointSize / 2, 0)
                                imageView.layoutParams = layoutParams2
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(scrollState: Int) {}
        })
    }

    /**
     * 重置banner
     */
    fun reset() {
        // An empty list leaves the dots and page untouched.
        if (newsAdList.size > 0) {
            addIndicators()
            viewPager?.h()
            viewPager?.currentItem = 0
        }
    }

    /**
     * 更新数据源
     */
    fun updateData(data: ArrayList<Zhuanti_banner>){
       // Changes the list in place rather than replacing it, so the adapter's reference stays
       // valid. The dots change only when reset calls addIndicators.
       newsAdList.clear()
       newsAdList.addAll(data)
    }

    fun getRootView(): View? {
        return rootView
    }
}
