/*
 * Holds a city row's title, subtitle and class id, each defaulting to empty.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.city

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class CityViewModel: BaseViewModel() {
    var title: String = ""
    var subtitle: String = ""
    var classId: String = ""
}
