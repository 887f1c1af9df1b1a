/*
 * Handles the result of posting a reply. On success it resets the owning popup to page one,
 * reloads it, shows the server message and posts an event. On failure it only shows the message.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.widget.Toast
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.network.beans.BaseBean

class AddReplyResultCallback(private val parent: WitnessCommentListPopupViewAddReplyCallBackClosure) : BaseCallbackInterface<BaseBean> {
    override fun onSuccess(value: BaseBean) {
        // Reload from the first page so the new reply shows up
        parent.view.page = 1
        parent.view.loadPage(parent.view.page, true)
        Toast.makeText(parent.view.context, value.message, Toast.LENGTH_SHORT).show()
        // Other listeners learn of the new comment through this event, which carries the view's
        // witnessId.
        RxBus.getDefault().post(WitnessAddCommentEvent(parent.view.witnessId))
    }

    override fun onFailure(cacheAndError: BaseBean) {
        Toast.makeText(parent.view.context, cacheAndError.message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinish() {
    }
}
