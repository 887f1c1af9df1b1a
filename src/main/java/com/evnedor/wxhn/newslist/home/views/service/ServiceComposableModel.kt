/*
 * Holds a service section's id, title and mutable list of ServiceItem tabs.
 */
package com.evnedor.wxhn.newslist.home.views.service

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class ServiceComposableModel : BaseViewModel() {
    var id: String? = null

    var title: String? = null

    var items: MutableList<ServiceItem> = mutableListOf()

}
