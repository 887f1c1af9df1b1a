/*
 * Holds a copy of the banner ad list and builds one BannerItemView per page, using the view itself
 * as the page key. Views are tracked by position through weak references, so BannerView can reach
 * the current page's view without keeping it alive. setData swaps the list and forces every page
 * to be rebuilt.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.db.tables.News_ad
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.BannerItemView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class BannerPagerAdapter(data: List<News_ad>) : PagerAdapter() {

    /**
     * Filled by copying the constructor list, so later changes to the caller's list do not reach
     * the pager until setData is called.
     */
    val items: ArrayList<News_ad> = ArrayList()

    init {
        items.clear()
        items.addAll(data)
    }

    private val itemViews = HashMap<Int, WeakReference<BannerItemView>>()

    fun getItemView(position: Int): BannerItemView? {
        return itemViews[position]?.get()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // 返回POSITION_NONE，使notifyDataSetChanged时重建所有页面
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = BannerItemView(container.context)
        view.setData(items[position])
        // Overwrites any earlier entry for this position; getItemView returns null once the view
        // has been garbage collected.
        itemViews[position] = WeakReference(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setData(data: List<News_ad>?) {
        items.clear()
        // The list must be non-null, because the !! throws otherwise.
        items.addAll(data!!)
        notifyDataSetChanged()
    }
}
