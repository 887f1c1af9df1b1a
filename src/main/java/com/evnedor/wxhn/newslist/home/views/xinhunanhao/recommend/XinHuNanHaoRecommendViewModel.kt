/*
 * Holds a recommendation section's titles, scheme value, and mutable list of account item models.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoRecommendViewModel : BaseViewModel() {
    var subTitle: String? = null
    var schemeValue: String? = null
    var title: String? = ""
    var data = ArrayList<XinHuNanHaoRecommendItemViewModel>()
}
