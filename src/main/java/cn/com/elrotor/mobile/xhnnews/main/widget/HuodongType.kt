/*
 * Chooses the popup content: one full picture by URL, or hotspot items with a rotation duration.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong

sealed class HuodongType {
    data class Full(val url: String) : HuodongType()
    data class Hotspot(val list: List<Huodong.HuodongBean>, val duration: Int) : HuodongType()
}
