/*
 * Response carrying a single string in data on top of BaseBean, empty until it is set.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class XiangWenAddCommentBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data = ""
}
