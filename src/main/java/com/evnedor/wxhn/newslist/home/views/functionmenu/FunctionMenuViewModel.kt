package com.evnedor.wxhn.newslist.home.views.functionmenu

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.NewsMenu

class FunctionMenuViewModel : BaseViewModel() {
    var data: ArrayList<NewsMenu> = ArrayList()
    var type: String = "0"

    /** Whether the menu row shows a line above it; the 湘问 channel turns it off for its first menu row. */
    var showTopDivider: Boolean = true

    /**
     * Gives one picture URL per menu, in data order. Empty data gives an empty list, not null.
     */
    override fun getModelPictureUrls(): List<String>? {
        val picList = arrayListOf<String>()
        data.forEach {
            picList.add(it.pic)
        }
        return picList
    }
}
