/*
 * A single wrapper holding one fixed, initially empty list of banner entries that callers add to.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

/**
 * The 响应 page's banner row: XiangYingModel wraps the home's head entries in one of these, so they
 * take a single list row and turn as one carousel.
 */
class XiangYingHeadItem {
    val dataList: MutableList<XiangYingHeadListItem> = mutableListOf()
}
