/*
 * Holds mutable state with identity, a loading flag, and paging values including a token that
 * start null.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import cn.com.elrotor.mobile.common.beans.Complaint
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XiangWenComponentViewModelV33 : BaseViewModel() {
    var id: String? = null
    var title: String? = null
    var loading = false
    var cursor: String? = null
    var token: String? = null
    var pageIndex: Int? = null

    /**
     * Starts empty and changes only by reassigning a new list.
     */
    var relatedComplaints: List<Complaint> = ArrayList()
}
