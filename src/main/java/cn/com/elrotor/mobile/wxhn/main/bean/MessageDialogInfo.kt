/*
 * Response wrapper for the pop-up list, built either empty or from an error BaseBean.
 */
package cn.com.elrotor.mobile.wxhn.main.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class MessageDialogInfo(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: ArrayList<DataBean>? = null
}
