/*
 * Holds one row of the 24-hour hot or city news list. CityNewsViewModel and
 * Hot24NewsNormalViewModel add no members, so they differ from this class only by type.
 */
package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel

/**
 * 24 小时热点 / 同城列表的一行：newsNormal 是这一行的新闻内容，mDate 是按天分组用的日期文字。
 */
open class Hot24NewsViewModel : BaseViewModel() {
    var newsNormal: NewsNormalViewModel = NewsNormalViewModel()
    var mDate: String = ""
    var isCityNews = false
    var isFirstInHncity = false
    var isHour24 = false
    var isDifferentDayFromNext = false
    var isTopCityView = false
}
