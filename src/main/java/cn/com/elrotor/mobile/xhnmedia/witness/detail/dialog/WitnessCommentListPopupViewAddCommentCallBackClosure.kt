/*
 * Sends submitted text to the model as a new comment on the view's witness, passing a result
 * callback that holds this closure. Dismiss does nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import cn.com.elrotor.mobile.base.util.ICommentCallback

class WitnessCommentListPopupViewAddCommentCallBackClosure(val view: WitnessCommentListPopupView) : ICommentCallback {
    override fun dismiss() {

    }

    override fun addComment(content: String) {
        view.mModel.addComment(view.witnessId, content,
                WitnessCommentListPopupViewAddCommentCallBackAddCommentClosure1x1(this@WitnessCommentListPopupViewAddCommentCallBackClosure))

    }
}
