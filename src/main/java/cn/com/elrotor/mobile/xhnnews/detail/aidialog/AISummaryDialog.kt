/*
 * Opens the AI summary bottom popup for one news id, with soft input opened automatically and drag
 * enabled.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog

import android.content.Context

import com.lxj.xpopup.XPopup

object AISummaryDialog {


    fun show(context: Context, newsId: String) {
        val dialog = XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .enableDrag(true)
            .asCustom(AiSummaryPopView(context, newsId))
        dialog.show()
    }

}
