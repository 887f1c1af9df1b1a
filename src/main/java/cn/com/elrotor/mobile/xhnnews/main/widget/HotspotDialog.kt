/*
 * Provides an abstract full-image Dialog whose window is sized from a bitmap's dimensions and
 * which reports taps to a subclass through onHotspotClicked. showHotspot inflates the layout and
 * sizes the window, then shows the dialog only while the host Activity is not finishing.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.xhnnews.R

abstract class HotspotDialog(context: Context) :
    Dialog(context, R.style.hotspot_dialogWindow) {

    val hostContext: Context = context

    open var dialogWindow: Window? = null

    fun showHotspot(bitmap: Bitmap) {
        val view = View.inflate(context, R.layout.item_hotspot_dialog, null)
        setContentView(view)
        setupWindow(0, 0,  bitmap.width, bitmap.height)
        view.setOnClickListener { v -> onHotspotClicked() }
        setCanceledOnTouchOutside(true)
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        val act = hostContext as Activity
        if (!act.isFinishing) {
            show()
        }
    }

    fun onHotspotClosed(){
    }
    protected abstract fun onHotspotClicked()

    private fun setupWindow(x: Int, y: Int,  width: Int,  height: Int) {
        dialogWindow = window
        dialogWindow!!.setWindowAnimations(R.style.hotspot_dialogWindowAnim)
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = dialogWindow!!.attributes
        lp.x = x
        lp.y = y
        val size = computeDialogSize(hostContext, width.toDouble(), height.toDouble())
        lp.width = size[0].toInt()
        lp.height = size[1].toInt()
        dialogWindow!!.attributes = lp
    }

     companion object {
        /**
         * Scales the image against a 1080-pixel reference width, then caps the width at the screen
         * width and the height at the screen height, keeping the ratio. For example, a 1080x2400
         * image on a 720x1280 screen gives 720x1600, which the height cap turns into 576x1280.
         */
        fun computeDialogSize(
            context: Context,
            imgWidth: Double,
            imgHeight: Double
        ): DoubleArray {
            var finalHeight: Double = imgHeight
            var finalWidth: Double = imgWidth
            val screenHeight = Tools.get_screenHeight(context).toDouble()
            var width = Tools.get_screenWidth(context).toDouble()
            finalWidth = imgWidth / 1080.0 * Tools.get_screenWidth(context)
            finalHeight = finalWidth / imgWidth * finalHeight
            if (finalWidth > width) {
                finalHeight = finalHeight * (width / finalWidth)
                finalWidth = width
            } else width = finalWidth
            if (finalHeight > screenHeight) {
                width *= screenHeight / finalHeight
                finalHeight = screenHeight
            }
            return doubleArrayOf(width, finalHeight)
        }
    }
}
