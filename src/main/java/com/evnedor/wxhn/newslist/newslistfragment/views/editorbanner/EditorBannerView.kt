/*
 * Shows a looping, auto-scrolling banner pager with a row of dot indicators and an empty
 * placeholder, and keeps its header height in step with the app text-size setting. The constructor
 * inflates the binding and configures the pager. setData must then supply an
 * EditorBannerViewModel, which receives a back-reference to this view and whose banner list feeds
 * a new adapter. Page changes restyle the dots so the current one is widened. While attached, the
 * view listens to the shared text-size observable and resizes the header, and it unregisters on
 * detach.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.EditorListItemBannerViewBinding
import com.tmall.ultraviewpager.BannerViewPager
import com.tmall.ultraviewpager.UltraViewPager

class EditorBannerView : LinearLayout, IView<BaseViewModel> {
    private var actionListener: IActionListener? = null
    /**
     * Base indicator edge in pixels, read in initViewPager; the current dot is twice this width.
     */
    private var indicatorSize = 0
    private lateinit var rootView: EditorListItemBannerViewBinding
    private lateinit var mBannerAdapter: EditorBannerViewAdapter
    private var viewModel: BaseViewModel? = null
    /**
     * These shortcuts read rootView, so they work only after initBinding has run in the
     * constructor.
     */
    private val ultra_viewpager get() = rootView.ultraViewpager
    private val indicator_ll get() = rootView.indicatorLl
    private val banner_null get() = rootView.bannerNull

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
        initViewPager()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is registered on a shared observable and is removed again when this view
        // is detached from its window.
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(onPropertyChangedCallback)
        // Also applied on attach so that a setting changed while the view was detached is picked
        // up.
        updateHeadHeight()
    }

    override fun onDetachedFromWindow() {
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(onPropertyChangedCallback)
        super.onDetachedFromWindow()
    }

    // Re-applies the header height whenever the text size setting changes
    var onPropertyChangedCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            updateHeadHeight()
        }
    }

    private fun initBinding(context: Context?) {
        // Inflated with attachToRoot false and then added by hand, so the binding root becomes a
        // child of this LinearLayout.
        rootView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.editor_list_item_banner_view, this, false)
        addView(rootView.root)

        updateHeadHeight()
    }

    /**
     * Picks one of two header heights: a stored text-size level of 2 or more uses the x88
     * dimension, and any lower level, for example 1, uses x72.
     */
    private fun updateHeadHeight() {
        if (rootView != null) {
            val layoutParams = rootView.headContentLayout.getLayoutParams()
            if (SharedPreferencesTools.getTextSize(BaseApplication.INSTANCE) >= 2) {
                layoutParams.height = BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x88).toInt()
            } else {
                layoutParams.height = BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x72).toInt()
            }
            rootView.headContentLayout.setLayoutParams(layoutParams)
        }
    }

    private fun initViewPager() {
        indicatorSize = resources.getDimensionPixelOffset(R.dimen.x5)
        ultra_viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // Together with setInfiniteLoop below, this makes the pager wrap around instead of
        // stopping at the last banner.
        ultra_viewpager.setInfiniteRatio(100)
        // Advances the banner every 3000 milliseconds.
        ultra_viewpager.setAutoScroll(3000)
        ultra_viewpager.setInfiniteLoop(true)
        ultra_viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Indicators are only restyled when the current adapter has banners.
                if (!mBannerAdapter.dataList.isNullOrEmpty()
                        && ultra_viewpager != null) setIndicatorPosition(ultra_viewpager.currentItem)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Builds one ImageView per banner, with the first drawn in the focused style at double width.
     * For example, an indicatorSize of 5 px gives a 10x5 first dot and 5x5 others, each with 2 px
     * side margins because 5/2 uses integer division.
     */
    private fun createIndicators() {
        indicator_ll.removeAllViews()
        for (i in 0 until mBannerAdapter.dataList.size) {
            var view: ImageView? = null
            if (i == 0) {
                view = ImageView(context)
                view.setImageResource(R.drawable.icon_banner_focus_svg)
                val params = LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                params.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                view.layoutParams = params
            } else {
                view = ImageView(context)
                view.setImageResource(R.drawable.icon_banner_normal_svg)
                val params = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                params.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                view.layoutParams = params
            }
            indicator_ll.addView(view)
        }
    }

    /**
     * Restyles every existing dot so that only the one at position is focused and wide. Indices
     * without a child view are skipped, so a list longer than the built dots does not fail here.
     */
    private fun setIndicatorPosition(position: Int) {
        for (i in 0 until mBannerAdapter.dataList.size) {
            if (indicator_ll.getChildAt(i) == null) continue
            val view = indicator_ll.getChildAt(i) as ImageView
            if (i == position) {
                view.setImageResource(R.drawable.icon_banner_focus_svg)
                val params = LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                params.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                view.layoutParams = params
            } else {
                view.setImageResource(R.drawable.icon_editor_banner_view_normal_svg)
                val params = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                params.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                view.layoutParams = params
            }
        }
    }

    override fun setStyle(resId: Int) {}

    override fun setActionListener(listener: IActionListener?) {
        actionListener = listener
    }

    fun setAutoScrollStatus(status: Boolean) {
        // Passes the flag straight to the pager's auto-scroll state.
        if (ultra_viewpager != null) ultra_viewpager.setAutoScrollState(status)
    }

    /**
     * Any view model other than EditorBannerViewModel makes the cast throw. A fresh adapter is
     * built on every call. With no banners, the placeholder is shown. Otherwise the indicators are
     * rebuilt, synced to the pager's current item, and then the placeholder is hidden.
     */
    override fun setData(data: BaseViewModel?) {
        viewModel = data as EditorBannerViewModel
        // The smart cast from the line above allows the back-reference to be set on data directly.
        data.bannerView = this
        mBannerAdapter = EditorBannerViewAdapter(context, data.bannerList)
        ultra_viewpager.adapter = mBannerAdapter
        if (mBannerAdapter.dataList.isNullOrEmpty()) {
            if (banner_null != null) banner_null!!.visibility = View.VISIBLE
        } else {
            createIndicators()
            setIndicatorPosition(ultra_viewpager.currentItem)
            if (banner_null != null) banner_null!!.visibility = View.GONE
        }
    }

    /**
     * Passes the hidden state on to the inner BannerViewPager.
     */
    fun setBannerHidden(hidden: Boolean) {
        (ultra_viewpager.viewPager as BannerViewPager).setBannerHide(hidden)
    }
}
