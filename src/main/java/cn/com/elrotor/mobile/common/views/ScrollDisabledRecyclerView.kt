/*
 * A RecyclerView that measures itself to the full height of its content and never intercepts
 * touches, for use inside an outer scrolling container.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 不自己滚动的 RecyclerView：量出全部内容的高度，放在外层滚动容器中随之滚动。
 */
class ScrollDisabledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        isNestedScrollingEnabled = false
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // An AT_MOST spec with a huge bound lets the list grow to its content's full height. The
        // shift right by 2 keeps the value inside the size bits a MeasureSpec can hold.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = false
}
