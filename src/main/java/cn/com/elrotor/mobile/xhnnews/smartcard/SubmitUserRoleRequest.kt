/*
 * Sends the chosen role and label to the server. On success it can post a submit event, and it
 * then stores both codes locally through SmartCardUtils.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardSubmitEvent

suspend fun submitUserRoleRequest(
    isDeleteRole: Boolean,
    roleCode: String,
    labelCode: String,
    notifySubmit: Boolean,
) {
    //发起提交用户所选择的标签和角色
    val response = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).setFavoriteRole(
        if (isDeleteRole) "-1" else roleCode,
        if (isDeleteRole) "" else labelCode
    )
    // Any response other than Success posts no event and saves nothing.
    if (response is NetworkResponse.Success<*>) {
        //发送提交成功事件
        if (notifySubmit) {
            // The event always carries 0.
            RxBus.getInstance().post(SmartCardSubmitEvent(0))
        }
        //保存用户设置
        SmartCardUtils.saveUserSettings(roleCode, labelCode)
    }
}
