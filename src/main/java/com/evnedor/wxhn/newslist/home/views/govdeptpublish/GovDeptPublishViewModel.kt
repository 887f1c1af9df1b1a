/*
 * Holds a section's id, title, link, description and its entries; each entry has a title, a
 * subtitle that the row tiles load as an image URL, an icon and a list of BaseRouter values.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class GovDeptPublishViewModel : BaseViewModel() {

    var id: String? = ""
    var title: String? = ""
    var link: String? = ""

    var description: String? = ""
    var items: ArrayList<GovDeptPublishItemViewModel> = arrayListOf()

    class GovDeptPublishItemViewModel : BaseViewModel() {
        var title: String? = ""
        var subtitle: String? = ""
        var icon: String? = ""
        var data: ArrayList<BaseRouter> = arrayListOf()
    }

}
