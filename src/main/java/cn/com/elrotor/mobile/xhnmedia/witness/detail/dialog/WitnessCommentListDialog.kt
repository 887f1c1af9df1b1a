/*
 * Builds an XPopup around WitnessCommentListPopupView to browse comments or replies. The
 * constructors are private and only prepare the popup without showing it. So the companion
 * functions are the only way in, and each one both creates the popup and shows it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class WitnessCommentListDialog {
    private val popupView : BasePopupView
    private val listView:WitnessCommentListPopupView

    private constructor(context: Context, commentId:String){
        listView = WitnessCommentListPopupView(context,commentId)

        // Dragging and outside touches cannot close the popup. It is destroyed on dismiss, so each
        // show builds a new one.
        popupView = XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(listView)
    }

    private constructor(context: Context, witnessId:String, commentId: String, isReplyList:Boolean){
        listView = WitnessCommentListPopupView(context,witnessId, commentId, isReplyList)

        popupView = XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(listView)
    }

    private fun show(){
        popupView.show()
    }

    companion object{
        fun show(context: Context, witnessId: String){
            // The witness id is passed as the constructor's single id argument.
            WitnessCommentListDialog(context,witnessId).show()
        }

        /**
         * Both ids and the isReplyList flag are handed to the popup view unchanged.
         */
        fun showWithComment(context: Context, witnessId:String, commentId:String, isReplyList:Boolean) {
            WitnessCommentListDialog(context, witnessId, commentId, isReplyList).show()
        }
    }

}
