/*
 * Plain mutable holder; imageUrl is computed on each read and is null when pictureList is null or
 * empty.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

/** 湘问模块里的一格：标题、图片、类型与点击打开的链接 */
class XiangWenItemListData {
    var title: String? = null
    var type: String? = null
    var link: String? = null
    var timeText: String? = null
    var pictureList: ArrayList<String>? = ArrayList()

    /** 格子里显示第一张图 */
    val imageUrl: String? get() = pictureList?.firstOrNull()
}
