/*
 * Carries the ad list that BannerView.setData hands to its pager, plus the ratio codes BannerView
 * uses to pick its layout.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_ad
import java.util.ArrayList

const val bannerRatio11 = 11
const val bannerRatio43 = 43
const val bannerRatio83 = 83

class BannerViewModel : BaseViewModel() {
    var items: ArrayList<News_ad> = ArrayList()
    var position = -1
}
