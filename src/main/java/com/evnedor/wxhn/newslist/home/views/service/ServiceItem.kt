/*
 * Describes one entry of the service module, with its position and the routers it carries.
 */
package com.evnedor.wxhn.newslist.home.views.service

import cn.com.elrotor.mobile.base.customview.BaseRouter

/** 服务模块里的一个服务：图标、名称、在模块中的位置，以及它带的新闻 */
class ServiceItem {
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var icon: String? = null
    var index: Int? = null
    val routers: ArrayList<BaseRouter> = ArrayList()

    /**
     * Read-only alias of icon, so it always reflects the current icon.
     */
    val iconUrl: String? get() = icon

    /** 统计事件 id：按服务 id 区分 */
    val eventId: String get() = "service_item_" + (id ?: "")
}
