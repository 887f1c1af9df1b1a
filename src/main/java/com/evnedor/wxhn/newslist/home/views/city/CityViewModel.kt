package com.evnedor.wxhn.newslist.home.views.city

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * Mutable strings, empty by default, that CityComposable reads to draw the row and build links.
 */
class CityViewModel : BaseViewModel() {
    var title = ""
    var imageUrl = ""
    var classId = ""
    var adviceId = ""
}
