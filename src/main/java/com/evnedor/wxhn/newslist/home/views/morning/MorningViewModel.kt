/*
 * Holds one morning news card as nullable strings that start empty, with nested item models for
 * its entries.
 */
package com.evnedor.wxhn.newslist.home.views.morning

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class MorningViewModel : BaseViewModel() {
    var id: String? = ""
    var summary: String? = ""
    var title: String? = ""
    var url: String? = ""
    var type: String? = ""

    class MorningItemViewModel : BaseViewModel() {
        var title: String? = ""
        var content: String? = ""
        var pic: String? = ""
        var url: String? = ""
        var type: String? = ""
        var date: String? = ""

    }

    /**
     * Non-null and starts as an empty list; being a var, it can also be replaced whole.
     */
    var items = ArrayList<MorningItemViewModel>()

}
