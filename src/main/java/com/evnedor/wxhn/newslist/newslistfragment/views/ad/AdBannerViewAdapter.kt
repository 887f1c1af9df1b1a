/*
 * A PagerAdapter that creates one AdBannerItemView per welcome ad. It stores these views in a map
 * keyed by real position, so the banner view can start or stop their countdowns. Positions pass
 * through toRealPosition, a modulo over the list size. The list belongs to the caller, and
 * replaceData edits it in place.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView

class AdBannerViewAdapter(
        private val context: Context,
        private var data: ArrayList<Welcome_ad>,
        private var goNextListener: VocVideoView.GoNextInterface,
        private var picturePlayTime: Int
) : PagerAdapter() {

    /**
     * Holds the last position passed to setPrimaryItem. Because it starts as null, the first
     * primary page also starts its countdown.
     */
    private var primaryPosition: Int? = null
    fun getData(): List<Welcome_ad> {
        return data
    }

    private val loopCount = 1
    /**
     * A newer view for the same position replaces the older one in the map, and the older view's
     * countdown is stopped first.
     */
    private var itemViews = HashMap<Int, AdBannerItemView>()
    private val inflater = LayoutInflater.from(context)

    fun getLoopCount(): Int {
        return loopCount
    }

    /**
     * For example, with 3 ads position 4 maps to 1. An empty list returns 0, which avoids dividing
     * by zero.
     */
    fun toRealPosition(position: Int): Int {
        if (getData().size == 0) {
            return 0
        }
        return position % getData().size
    }

    fun getItemViews(): HashMap<Int, AdBannerItemView> {
        return itemViews
    }

    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        // The view leaves the container, but its map entry stays until instantiateItem replaces
        // it.
        parent.removeView(`object` as View)
    }

    /**
     * Works on the shared list itself, so the view model that holds the list sees the new
     * contents.
     */
    fun replaceData(data: ArrayList<Welcome_ad>) {
        this.data.clear()
        this.data.addAll(data)
    }

    fun setItemViews(itemViews: HashMap<Int, AdBannerItemView>) {
        this.itemViews = itemViews
    }

    fun playItem(position: Int) {
        // Does nothing when no view has been created for that position yet.
        if (itemViews.isEmpty() || itemViews[toRealPosition((position))] == null) return
        itemViews[toRealPosition((position))]?.startCountdown()
    }

    override fun getCount(): Int {
        return data.size;
    }

    fun stopAll() {
        Log.d("VocVideoView", "stop all")
        for (entry in itemViews.entries) {
            entry.value.stopCountdown()
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    @Synchronized
    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        // The view is created and registered before it is added to the parent, so playItem and
        // setPrimaryItem can find it.
        val realPosition = toRealPosition(position)
        val view = AdBannerItemView(parent.context, goNextListener)
        if (itemViews[realPosition] != null) {
            itemViews[realPosition]?.stopCountdown()
        }
        itemViews[realPosition] = view
        view.setData(getData()[realPosition])
        parent.addView(view)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // ViewPager calls this repeatedly for the same page. The check starts the countdown only
        // when the position changes.
        if (primaryPosition == null || primaryPosition != position) {
            (itemViews[toRealPosition(position)])?.startCountdown()
            primaryPosition = position
        }
    }
}
