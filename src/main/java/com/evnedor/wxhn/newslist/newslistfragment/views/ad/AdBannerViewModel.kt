/*
 * Holds the welcome ads that AdBannerView shows, plus a back-reference that setData fills in.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad

class AdBannerViewModel : BaseViewModel(){

    var welcomeAds = ArrayList<Welcome_ad>()
    var adBannerView: AdBannerView? = null

}
