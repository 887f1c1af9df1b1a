/*
 * Sends submitted text to the model as a reply to the view's replyId on its witness.
 * AddReplyResultCallback then reloads the list. Dismiss does nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import cn.com.elrotor.mobile.base.util.ICommentCallback

class WitnessCommentListPopupViewAddReplyCallBackClosure(val view: WitnessCommentListPopupView) : ICommentCallback {
    override fun dismiss() {

    }

    override fun addComment(content: String) {
        view.mModel.addReply(view.witnessId, view.replyId, content,
                AddReplyResultCallback(this@WitnessCommentListPopupViewAddReplyCallBackClosure))

    }
}
