/*
 * Wraps a list of InteractViewModel items, empty by default, serving as the data of
 * XiangWenInteractBean.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel

@NotProguard
class XiangWenInteractData {
    var list = arrayListOf<InteractViewModel>()
}
