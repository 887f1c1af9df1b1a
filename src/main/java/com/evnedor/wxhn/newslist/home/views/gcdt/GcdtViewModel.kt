/*
 * Holds a card's picture, title, router, link and a list of GcdtItemViewModel entries, and hands
 * those entries out through two independent cursors: currentIndex for one-at-a-time rotation and
 * startIndex for fixed-size batches, both wrapping back to the start.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtItemViewModel

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel

open class GcdtViewModel : BaseViewModel() {

    /**
     * 顶部背景图片
     */
    @JvmField
    var pictureUrl: String? = null

    /**
     * 标题
     */
    var text: String? = null

    @JvmField
    var router: BaseRouter? = null

    /** 领导动态卡片的背景图与「更多」链接（接口 leader_data 的 img_url / url） */
    var imgUrl: String? = null
    var url: String? = null

    /**
     * Prefers imgUrl and falls back to pictureUrl.
     */
    val imageUrl: String? get() = imgUrl ?: pictureUrl
    val link: String? get() = url
    override fun getModelPictureUrls(): List<String>? {
        // Only pictureUrl is reported, so a card with just imgUrl set yields null here.
        return pictureUrl?.let { listOf(it) }
    }

    var startIndex: Int = 0
    var currentIndex: Int = 0

    @JvmField
    var items: ArrayList<GcdtItemViewModel> = ArrayList()

    /**
     * items must be non-empty; once currentIndex passes the end it resets to 0, so with three
     * items successive calls return 0, 1, 2, 0.
     */
    fun nextItem(): GcdtItemViewModel {
        return if (currentIndex <= items.size - 1) {
            items[currentIndex++]
        } else {
            currentIndex = 0
            items[currentIndex++]
        }
    }

    fun getRecommendList(count: Int = 2): List<GcdtItemViewModel> {
        var recommendCount = count
        if (items.isEmpty()) {
            return ArrayList()
        }

        val list = ArrayList<GcdtItemViewModel>()
        // Wraps around as needed: with five items, startIndex 4 and count 2, it takes item 4,
        // resets to 0, takes item 0 and leaves startIndex at 1; a count above items.size repeats
        // entries, and a count of 0 or less returns an empty list.
        while (recommendCount > 0) {
            val rest = items.size - startIndex
            if (rest >= recommendCount) {
                list.addAll(items.subList(startIndex, startIndex + recommendCount))
                startIndex += recommendCount
                recommendCount = 0
            } else {
                list.addAll(items.subList(startIndex, items.size))
                recommendCount -= rest
                startIndex = 0
            }
        }
        return list
    }

}
