/*
 * Edge-to-edge helpers: the window stops fitting the system bars, inset callbacks pass the insets
 * to a block, and the translation helpers move buttons clear of the bars.
 */
package cn.com.elrotor.mobile.videorecord.record.camera2.utils

import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** 内容铺到系统栏下面，各按钮再按 insets 让开 */
fun setEdgeToEdge(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/** insets 每次分发都交给 [block]，insets 原样往下传 */
fun setInsetsListener(view: View, block: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        block(v, insets)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/** 竖屏：底部按钮让开导航栏 */
fun View.applyPortraitBottomInset(inset: Int) {
    // Translations are set rather than added, and the other axis is zeroed first, so repeated
    // inset dispatches or a change of orientation never stack offsets.
    translationX = 0f
    translationY = -inset.toFloat()
}

/** 横屏：按钮让开右侧的导航栏 */
fun View.applyLandscapeBottomInset(inset: Int) {
    translationY = 0f
    translationX = -inset.toFloat()
}

/** 顶部按钮让开状态栏 */
fun View.applyTopInset(inset: Int) {
    translationY = inset.toFloat()
}

/**
 * Turns the button round by [angle] and flips its state: [flag] is the current state, the icon becomes
 * [iconWhenOn] when it was on and [iconWhenOff] when it was off, and [action] gets the new state (!flag).
 */
fun ImageView.rotateAndSwapIcon(
    flag: Boolean,
    angle: Float,
    @DrawableRes iconWhenOn: Int,
    @DrawableRes iconWhenOff: Int,
    action: (Boolean) -> Unit
) {
    // rotationY is absolute, so toggling swings between 0 and angle; for example, flag false with
    // angle 180 turns to 180, shows iconWhenOff and reports true.
    animate().rotationY(if (flag) 0f else angle).setDuration(200).start()
    setImageResource(if (flag) iconWhenOn else iconWhenOff)
    action(!flag)
}
