/*
 * Shows the floating video in a system overlay window tied to the application context rather than
 * an activity. updateSize writes the size and offsets into the params and applies them at once
 * only while the view is shown. The added flag makes repeated add or remove calls do nothing.
 */
package cn.com.elrotor.mobile.videoplayer.view.floatview

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * The window that holds a floating video above other apps' content. It needs the overlay
 * permission; without it [addToWindow] returns false.
 */
class FloatView(context: Context) : FrameLayout(context.applicationContext) {
    private val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.TRANSLUCENT
        // Not focusable, so key input stays with the window beneath; FLAG_LAYOUT_NO_LIMITS lets
        // the card extend past the screen edges.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        gravity = Gravity.END or Gravity.BOTTOM
    }
    private var added = false

    /** A small card (16:9, 40 % of the screen width) or a larger one (60 %). */
    fun updateSize(cardSmallScreen: Boolean) {
        val screenWidth = resources.displayMetrics.widthPixels
        // On a screen 1080 pixels wide, the small card is 432 by 243 and the large one 648 by 364,
        // with the height rounded down by integer division.
        params.width = (screenWidth * if (cardSmallScreen) 0.4f else 0.6f).toInt()
        params.height = params.width * 9 / 16
        // The END|BOTTOM gravity makes these offsets count in from the right and bottom edges; at
        // density 3 they are 36 and 360 pixels.
        params.x = (resources.displayMetrics.density * 12).toInt()
        params.y = (resources.displayMetrics.density * 120).toInt()
        if (added) windowManager.updateViewLayout(this, params)
    }

    fun addToWindow(): Boolean {
        if (added) return true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return false
        return try {
            windowManager.addView(this, params)
            added = true
            true
        } catch (e: RuntimeException) {
            false
        }
    }

    fun removeFromWindow() {
        if (!added) return
        windowManager.removeViewImmediate(this)
        added = false
    }
}
