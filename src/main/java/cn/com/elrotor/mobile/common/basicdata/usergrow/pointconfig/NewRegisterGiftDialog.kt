/*
 * A centred popup that tells the user a task is done and shows the points it earned. It offers a
 * close button, which only dismisses, and an exchange button, which opens url and then dismisses.
 * The views come from the layout named in getImplLayoutId, and onCreate fills them in.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import android.content.Context
import android.view.View
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.services.SPIInstance
import com.lxj.xpopup.core.CenterPopupView

class NewRegisterGiftDialog(
    context: Context,
    val url: String,
    private val taskName: String,
    private val pointsNumber: String
) : CenterPopupView(context) {
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Opens url with the application-wide context rather than the popup's context, then closes the
     * popup, so each tap on the button opens one page.
     */
    private fun onExchangeClick(view: View) {
        SPIInstance.umeng.openUrl(
            ComposeBaseApplication.instance,
            url
        )
        dismiss()
    }

    override fun onCreate() {
        popupContentView.findViewById<View>(R.id.close)
            .setOnClickListener { onCloseClick(it) }
        popupContentView.findViewById<View>(R.id.exchange)
            .setOnClickListener { onExchangeClick(it) }
        // Puts taskName inside a fixed Chinese phrase. pointsNumber, on the next line, is shown
        // exactly as it was passed in.
        popupContentView.findViewById<VocTextView>(R.id.task_name).text = "完成${taskName}任务"
        popupContentView.findViewById<VocTextView>(R.id.point_number).text = pointsNumber
    }

    override fun getImplLayoutId(): Int = R.layout.new_register_task_dialog
}
