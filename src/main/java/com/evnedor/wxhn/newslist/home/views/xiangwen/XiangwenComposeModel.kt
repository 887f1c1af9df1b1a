/*
 * Mutable state for the xiangwen block: header strings, link, counters, routers and the item list.
 * items starts empty, and its size sets each item's column width.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XiangwenComposeModel : BaseViewModel() {
    var title: String? = ""
    var subtitle: String? = null
    var schemeUrl: String? = null
    var content: String? = ""
    var id: String? = ""
    var count: Int? = 0
    var time: String? = ""
    var image: String? = ""
    var routers: ArrayList<BaseRouter> = arrayListOf()
    var items: ArrayList<XiangWenItemListData> = arrayListOf()
}
