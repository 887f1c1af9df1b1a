/*
 * Handles the server result of posting a new comment. On success it resets the popup to page 1 and
 * reloads with the loading dialog. It then shows the server message and posts a
 * WitnessAddCommentEvent carrying the witness id. On failure it only shows the error message.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.widget.Toast

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.network.beans.BaseBean

//    评论见证
class WitnessCommentListPopupViewAddCommentCallBackAddCommentClosure1x1 internal constructor(
    private val callback: WitnessCommentListPopupViewAddCommentCallBackClosure
) : BaseCallbackInterface<BaseBean> {
    override fun onFailure(cacheAndError: BaseBean) {
        Toast.makeText(callback.view.context, cacheAndError.message, Toast.LENGTH_SHORT).show()
    }

    override fun onSuccess(value: BaseBean) {
        // Reset before loading so that later load-more calls continue from page 2.
        callback.view.page = 1
        callback.view.loadPage(callback.view.page, true)
        Toast.makeText(callback.view.context, value.message, Toast.LENGTH_SHORT).show()
        RxBus.getDefault().post(WitnessAddCommentEvent(callback.view.witnessId))
    }

    override fun onFinish() {
    }
}
