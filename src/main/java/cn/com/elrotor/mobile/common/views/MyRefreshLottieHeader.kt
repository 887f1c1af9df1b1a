/*
 * Refresh header that is a FrameLayout with a centered indeterminate ProgressBar, returned as its
 * own view.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smartrefresh.layout.api.RefreshHeader

/**
 * 下拉刷新头部（动画版，开关 R.bool.isDeepBackground 之外的默认头部）：居中的加载动画。
 */
class MyRefreshLottieHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshHeader {

    init {
        // Sizes are dp converted with screen density: a 28dp spinner in a header at least 56dp
        // tall, which is 84 and 168 pixels at density 3.
        val size = (context.resources.displayMetrics.density * 28).toInt()
        addView(ProgressBar(context), LayoutParams(size, size, Gravity.CENTER))
        minimumHeight = (context.resources.displayMetrics.density * 56).toInt()
    }

    override fun getView(): View = this
}
