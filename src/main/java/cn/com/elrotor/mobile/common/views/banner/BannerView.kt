/*
 * Shows a looping ad banner: a ViewPager fed by BannerViewAdapter, a row of dot indicators under
 * it, and a placeholder image when the ad list is empty. setData must run first, because it builds
 * the adapter that the page listener, the indicator methods and the playback calls all
 * dereference. Page changes go from the ViewPager listener to the indicator row and to the
 * adapter's startPlay. Window visibility and setAutoScrollStatus start or pause item videos. The
 * view passes itself to the adapter as the GoNextInterface, and its goNext moves the pager on,
 * while drag state is published in a static TouchState shared by every banner.
 */
package cn.com.elrotor.mobile.common.views.banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.util.ViewPagerUtil
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview.VocVideoView

class BannerView : LinearLayout, IView<BaseViewModel>, VocVideoView.GoNextInterface {
    override fun setStyle(resId: Int) {

    }

    /**
     * Declared as BaseViewModel, but setData stores only a BannerViewModel, and every reader casts
     * it back to that type.
     */
    private var viewModel: BaseViewModel? = null
    private var actionListener: IActionListener? = null
    /**
     * Null until the first setData; each later setData pauses the old adapter's videos and
     * replaces it with a new adapter.
     */
    private var adapter: BannerViewAdapter? = null
    /**
     * Pixel size of the indicator dots, read from R.dimen.x5 in initViewPager; the selected dot is
     * twice this wide.
     */
    private var indicatorSize = 0
    /**
     * Picks the alternate layout in initLayout; the AttributeSet constructor leaves it false, so
     * XML-inflated banners always use the default layout.
     */
    private var is43 = false

    constructor(context: Context, is43: Boolean) : super(context) {
        this.is43 = is43
        initLayout(context, is43)
        initViewPager()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initLayout(context, is43)
        initViewPager()
    }

    /**
     * Rebuilds the dot row with one ImageView per ad, and dot 0 starts selected. With
     * indicatorSize 10 px, the selected dot is 20x10 and the others are 10x10; each has a 5 px
     * margin on both sides, so dots sit 10 px apart. The adapter must already be set.
     */
    private fun refreshIndicators() {
        //轮播指示器
        findViewById<LinearLayout>(R.id.indicator_ll).removeAllViews() //每次加载前必须把之前留下的痕迹抹火;
        val bannerAdapter = adapter!!
        val size: Int = bannerAdapter.getNewsList().size
        for (i in 0 until size) {
            var view: ImageView? = null
            if (i == 0) {
                view = ImageView(getContext())
                view.setImageResource(R.drawable.icon_banner_focus_svg)
                val params = LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                params.setMargins(
                    indicatorSize / 2,
                    0,
                    indicatorSize / 2,
                    0
                )
                view.setLayoutParams(params)
            } else {
                view = ImageView(getContext())
                view.setImageResource(R.drawable.icon_banner_normal_svg)
                val params =
                    LinearLayout.LayoutParams(
                        indicatorSize,
                        indicatorSize
                    )
                params.setMargins(
                    indicatorSize / 2,
                    0,
                    indicatorSize / 2,
                    0
                )
                view.setLayoutParams(params)
            }
            findViewById<LinearLayout>(R.id.indicator_ll).addView(view)
        }
    }

    /**
     * Called once from the constructors, before any adapter exists, so onPageSelected relies on
     * setData having run before the first page change.
     */
    private fun initViewPager() {
        //轮播指示器
        indicatorSize = context.resources.getDimensionPixelOffset(R.dimen.x5)

        findViewById<ViewPager>(R.id.ultra_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (adapter!!.getNewsList().isNotEmpty() && findViewById<ViewPager>(R.id.ultra_viewpager) != null) {
                    // currentItem is a loop position of up to size*50, so it is reduced modulo the
                    // list size first: with 3 ads, item 31 lights dot 1. The list read here is the
                    // same instance the adapter holds.
                    setIndicatorPosition(
                        findViewById<ViewPager>(R.id.ultra_viewpager).currentItem % (viewModel as BannerViewModel).newsList!!.size
                    )

                    adapter?.apply {
                        // The adapter reduces the loop position itself, so the raw currentItem is
                        // passed.
                        this.startPlay(findViewById<ViewPager>(R.id.ultra_viewpager).currentItem)
                    }

                    Log.i("BannerVideo", "BannerView onPageSelected $position")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // True only while a finger drags; SETTLING and IDLE both clear it. Because the
                // flag is static, a drag on any banner is seen by every reader.
                touchState.touched = state == ViewPager.SCROLL_STATE_DRAGGING
            }
        })
    }


    /**
     * 刷新指示器的选中位置
     */
    private fun setIndicatorPosition(position: Int) {
        // position must already be a real index from 0 to size-1. Only the child at that index
        // gets the wide focus dot, and any other value leaves every dot normal. Missing children
        // are skipped, so a dot row shorter than the list does not throw.
        val bannerAdapter = adapter!!
        val size: Int = bannerAdapter.getNewsList().size
        for (i in 0 until size) {
            if (findViewById<LinearLayout>(R.id.indicator_ll).getChildAt(i) == null) {
                continue
            }
            val view: ImageView = findViewById<LinearLayout>(R.id.indicator_ll).getChildAt(i) as ImageView
            if (i == position) {
                view.setImageResource(R.drawable.icon_banner_focus_svg)
                val params =
                    LinearLayout.LayoutParams(
                        indicatorSize * 2,
                        indicatorSize
                    )
                params.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                view.setLayoutParams(params)
            } else {
                view.setImageResource(R.drawable.icon_banner_normal_svg)
                val params =
                    LinearLayout.LayoutParams(
                        indicatorSize,
                        indicatorSize
                    )
                params.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                view.setLayoutParams(params)
            }
        }
    }

    fun getData(): List<News_ad>? {
        // Before the first setData this returns a new empty list instead of null.
        return if (adapter != null) adapter!!.getNewsList() else ArrayList()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // 可见时播放当前项，不可见时暂停全部
        if (ViewPagerUtil.isVisibleInWholeViewTree(this)) {
            val model = this.viewModel
            if (model != null) {
                if ((model as BannerViewModel).newsList!!.isNotEmpty()) {
                    if (visibility == View.VISIBLE) {
                        adapter?.apply {
                            this.startPlay(findViewById<ViewPager>(R.id.ultra_viewpager).currentItem)
                        }
                        Log.d("BannerView", "可见${(viewModel as BannerViewModel).newsList!![0].ADName}")
                    } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                        adapter?.apply {
                            // Pauses the video of every item view the adapter still remembers.
                            adapter?.stopAll()
                        }
                        Log.d("BannerView", "不可见${(viewModel as BannerViewModel).newsList!![0].ADName}")
                    }
                }
            }
        }
    }

    override fun setActionListener(listener: IActionListener?) {
        actionListener = listener
    }



    fun setAutoScrollStatus(status: Boolean) {
        // false pauses all item videos. true restarts only the current item, and only once setData
        // has created an adapter.
        if (!status) {
            adapter?.apply {
                adapter?.stopAll()
            }
        }
        //如果视频正在播放，主动设置自动轮播则也不会去定时自动播放。
        if (status && adapter != null && !VocVideoView.isVideoPlaying()) {
            adapter?.apply {
                this.startPlay(findViewById<ViewPager>(R.id.ultra_viewpager).currentItem)
            }
        }
    }

    override fun setData(data: BaseViewModel?) {
        adapter?.apply {
            // Pauses the videos of the previous adapter's items before that adapter is dropped.
            this.stopAll()
        }
        // Any other model type throws here, so callers must pass a BannerViewModel.
        viewModel = data as BannerViewModel

        (viewModel as BannerViewModel)?.bannerView = this
        // The adapter keeps the model's own newsList instance, so a change made through either one
        // is seen by both; 3000 is passed as the picture play interval.
        adapter = BannerViewAdapter(context, (viewModel as BannerViewModel).newsList!!, this, 3000)
        findViewById<ViewPager>(R.id.ultra_viewpager).setAdapter(adapter)
        // A non-empty list gets indicators and hides the banner_null placeholder, and an empty
        // list shows it instead. The pager then starts at item size*10: with 3 ads that is loop
        // item 30 of 150, real index 0, which leaves room to swipe both ways. With 1 ad the count
        // is 1, so the pager stays on item 0.
        if (adapter!!.getNewsList().isNotEmpty()) {
            refreshIndicators() // 刷新指示器与设置当前位置
            // currentItem is not reduced here. The setCurrentItem call at the end fires
            // onPageSelected whenever the item changes, and that listener re-highlights the dots
            // with the reduced index.
            setIndicatorPosition(findViewById<ViewPager>(R.id.ultra_viewpager).currentItem) // 设置当前首位置
            val view:ImageView? = findViewById<ImageView>(R.id.banner_null)
            view?.apply {
                this.visibility = View.GONE
            }
        } else {
            val view:ImageView? = findViewById<ImageView>(R.id.banner_null)
            view?.apply {
                this.visibility = View.VISIBLE
            }
        }

        //填充一个较大的数，来表示无限滑动的效果。
        findViewById<ViewPager>(R.id.ultra_viewpager).setCurrentItem((viewModel as BannerViewModel)!!.newsList!!.size * 10)
    }

    override fun goNext() {
        Log.i("BannerVideo", "BannerView current ${findViewById<ViewPager>(R.id.ultra_viewpager).currentItem}${(viewModel as BannerViewModel).newsList!![0].ADName}")

        // Wraps to item 0 only when currentItem equals size-1. From the starting loop item size*10
        // it simply advances: with 3 ads, item 30 goes to 31, which the adapter maps to ad 1. With
        // a single ad, 0 equals size-1, so the pager stays on item 0.
        if (findViewById<ViewPager>(R.id.ultra_viewpager).currentItem == (viewModel as BannerViewModel).newsList!!.size - 1) {
            findViewById<ViewPager>(R.id.ultra_viewpager).setCurrentItem(0)
        } else {
            findViewById<ViewPager>(R.id.ultra_viewpager).setCurrentItem(findViewById<ViewPager>(R.id.ultra_viewpager).currentItem + 1)
        }
        Log.i("BannerVideo", "BannerView goto ${findViewById<ViewPager>(R.id.ultra_viewpager).currentItem}${(viewModel as BannerViewModel).newsList!![0].ADName}")

    }

    /**
     * Inflates against this view to get layout params but attaches the result by hand. That makes
     * the inflated layout the child that holds every view found by id later.
     */
    private fun initLayout(context: Context, is43: Boolean) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (is43) {
            addView(inflater.inflate(R.layout.news_list_item_banner_view43, this, false))
        } else {
            addView(inflater.inflate(R.layout.news_list_item_banner_view, this, false))
        }
    }

    /** Whether a banner is being dragged: the View-era list (NewsListFragment) starts no video meanwhile. */
    class TouchState {
        /**
         * Volatile, so a write from the page listener on the main thread is seen by readers on
         * other threads without locking.
         */
        @Volatile
        var touched = false

        fun isTouched(): Boolean = touched
    }

    companion object {
        /**
         * JvmField exposes this instance to Java as a static field; one instance is shared by all
         * BannerViews.
         */
        @JvmField
        val touchState = TouchState()

        /**
         * Reports VocVideoView's own static playing state, not state held by any particular
         * banner.
         */
        fun isVideoPlaying(): Boolean {
            return VocVideoView.isVideoPlaying()
        }
    }
}
