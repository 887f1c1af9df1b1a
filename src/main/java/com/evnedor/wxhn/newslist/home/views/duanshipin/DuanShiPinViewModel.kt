/*
 * Holds the state for the short-video section: the witness list, the section metadata and the page
 * size.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class DuanShiPinViewModel : BaseViewModel() {
    var witnesses: ArrayList<Witness> = arrayListOf()
    var id: String? = ""
    var flag: Boolean? = false
    var title: String? = ""
    var content: String? = ""
    var tag: String? = ""
    var enabled: Boolean? = false
    var pageSize: Int? = 5
    var moreUrl: String? = null

    /**
     * Returns one picture URL for each witness, in list order.
     */
    override fun getModelPictureUrls(): List<String>? = witnesses.map { it.picture }
}
