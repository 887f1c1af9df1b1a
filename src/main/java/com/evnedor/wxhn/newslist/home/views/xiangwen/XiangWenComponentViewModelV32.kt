/*
 * Holds mutable state with identity, a loading flag, paging values that start null, and two
 * complaint lists.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import cn.com.elrotor.mobile.common.beans.Complaint
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XiangWenComponentViewModelV32 : BaseViewModel() {
    var id: String? = null
    var title: String? = null
    var loading = false

    var cursor: String? = null
    var pageIndex: Int? = null
    var maxCount: Int? = null

    /**
     * Both lists start empty and are typed as read-only List, so updates replace the whole list.
     */
    var complaints: List<Complaint> = ArrayList()
    var relatedComplaints: List<Complaint> = ArrayList()
}
