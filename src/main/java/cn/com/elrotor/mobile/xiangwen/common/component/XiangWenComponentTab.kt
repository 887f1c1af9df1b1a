/*
 * Holds a tab's title, type string and complaint list.
 */
package cn.com.elrotor.mobile.xiangwen.common.component

import cn.com.elrotor.mobile.common.beans.Complaint

internal data class XiangWenComponentTab(
    val title: String,
    val tsType: String,
    val complaints:List<Complaint>
)
