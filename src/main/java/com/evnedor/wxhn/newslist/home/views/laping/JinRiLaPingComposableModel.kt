/*
 * Holds a section's text fields and items, and exposes the items' picture URLs in item order.
 */
package com.evnedor.wxhn.newslist.home.views.laping

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class JinRiLaPingComposableModel: BaseViewModel() {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var content: String? = null
    var items: ArrayList<JinRiLaPingItemModel> = arrayListOf()
    override fun getModelPictureUrls(): List<String>? {
        return ArrayList<String>().apply {
            // Missing URLs become empty strings, so there is one entry per item.
            items.forEach { add(it.pictureUrl ?: "")  }
        }
    }
}
