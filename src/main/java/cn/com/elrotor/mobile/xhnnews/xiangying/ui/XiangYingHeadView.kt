/*
 * Builds the list header: an auto-scrolling banner carousel with a row of page indicator bars
 * beneath it. The constructor inflates the layout, configures the pager once and registers a
 * scroll listener on the host RecyclerView. That listener hides the banner while the header is
 * scrolled out of view. Banner pages and the indicator appear only when setData receives a
 * non-empty list. Until then, auto-scroll toggling does nothing.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYBannerAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYUltraScaleTransformer
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head

import com.tmall.ultraviewpager.BannerViewPager
import com.tmall.ultraviewpager.UltraViewPager

@SuppressLint("ViewConstructor")
class XiangYingHeadView(context: Context?, private val recyclerView: RecyclerView) : LinearLayout(context) {

    private lateinit var headerView: View

    private lateinit var ultraViewPager: UltraViewPager
    private lateinit var indicatorView: XiangYingIndicatorView

    //广告条
    private var bannerAdapter: XYBannerAdapter? = null

    init {
        inflateHeader()
    }

    private fun inflateHeader() {
        headerView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_xiangying_header, this, false)
        setupViews()
        addView(headerView)
    }

    private fun setupViews() {
        indicatorView = headerView.findViewById(R.id.indicator_ll)
        ultraViewPager = headerView.findViewById(R.id.ultra_viewpager)

        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // The pager shows each page at 0.8 of its width so that neighbouring pages stay partly
        // visible, and it advances every 5000 ms in an endless loop.
        ultraViewPager.setMultiScreen(0.8f)
        ultraViewPager.setItemRatio(1.0)
        ultraViewPager.setRatio(2.0f)
        ultraViewPager.setAutoScroll(5000)
        ultraViewPager.setInfiniteLoop(true)
        ultraViewPager.setPageTransformer(false, XYUltraScaleTransformer())
        // The listener is added to the RecyclerView passed to the constructor and is not removed
        // anywhere in this class.
        recyclerView.addOnScrollListener(RecyclerViewListener())
    }

    inner class RecyclerViewListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The cast relies on the host list using a LinearLayoutManager, as the fragment sets
            // it; any other manager throws ClassCastException here.
            val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Position 0 is this header, so a first visible position of 1 or more means the header
            // has scrolled out. The banner is set hidden here and set back to visible when the
            // header returns.
            if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                setBannerHide(true)
            } else {
                setBannerHide(false)
            }
        }
    }

    fun setBannerAutoScrollState(state: Boolean) {
        bannerAdapter?.let {
            // bannerAdapter stays null until setData receives data, so a call from onResume before
            // the first load is ignored.
            if (it.count > 0) {
                findViewById<UltraViewPager>(R.id.ultra_viewpager).setAutoScrollState(state)
            }
        }
    }

    fun setData(data: ArrayList<XY_home_head>) {
        // An empty list leaves any previous adapter and indicator unchanged rather than clearing
        // them.
        if (data.size > 0) {
            bannerAdapter = XYBannerAdapter(context, data)
            ultraViewPager.setAdapter(bannerAdapter)
            setupIndicator(data.size)
        }
    }

    private fun setupIndicator(count: Int) {
        indicatorView.setPageCount(count)
        // Each setData call replaces this listener, so only the latest adapter's count is used.
        ultraViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                bannerAdapter?.let {
                    if (it.count > 0) {
                        // The indicator is driven by the pager's currentItem rather than the
                        // position argument, with the adapter count as the number of bars to
                        // update.
                        indicatorView.highlightPage(ultraViewPager.currentItem, it.count)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
        ultraViewPager.refresh()
    }

    fun setBannerHide(isHide: Boolean) {
        // The inner pager is cast to BannerViewPager, whose setBannerHide is what the scroll
        // listener toggles.
        val viewPager = findViewById<UltraViewPager>(R.id.ultra_viewpager).viewPager as BannerViewPager
        viewPager.setBannerHide(isHide)
    }
}
