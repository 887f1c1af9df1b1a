/*
 * Holds the ads a BannerView shows, a back-reference set by BannerView.setData, an auto-scroll
 * flag and a cache-origin flag.
 */
package cn.com.elrotor.mobile.common.views.banner

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_ad

class BannerViewModel : BaseViewModel() {
    var bannerView: BannerView? = null
    var autoScroll:Boolean = false
    fun isAutoBanner(): Boolean = autoScroll
    var newsList = ArrayList<News_ad>()
    /** 数据来自缓存 */
    var fromCache: Boolean = false
}
