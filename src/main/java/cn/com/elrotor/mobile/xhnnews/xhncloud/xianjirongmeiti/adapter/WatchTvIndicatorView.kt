/*
 * Draws a row of dot indicators: one widened highlighted dot and plain square dots, all sized from
 * one dimension resource. Construction inflates a layout as the only child. setIndicatorCount
 * replaces every child with count ImageViews, and updateSelected then restyles those same children
 * in place, so it must come after setIndicatorCount. A separate id-to-view map caches findViewById
 * lookups until clearCachedViews empties it.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.com.elrotor.mobile.xhnnews.R

class WatchTvIndicatorView : LinearLayout {

    /**
     * Inflated in initView and added as the first child; setIndicatorCount's removeAllViews takes
     * it out of the layout, though this field still holds it.
     */
    private var indicatorView: View? = null
    /**
     * Pixel size read from R.dimen.x5. A highlighted dot is dotSize*2 wide and a plain dot is
     * dotSize square, both with dotSize/2 margins left and right. With dotSize 10 that gives 20x10
     * and 10x10 dots with 5 px margins, so neighbours sit 10 px apart.
     */
    private var dotSize = 0

    private var cachedViews: HashMap<Int, View?>? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        // The constructors accept a nullable context, but a null one makes this cast throw, so a
        // real context is required.
        indicatorView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.xiangying_indicator,
            this,
            false
        )
        dotSize = context?.resources!!.getDimensionPixelOffset(R.dimen.x5)
        addView(indicatorView)
    }

    fun setIndicatorCount(count: Int) {
        // Clears the old dots and the inflated layout, so a count of 0 leaves the view empty.
        removeAllViews()
        for (i in 0 until count) {
            var icon: ImageView
            if (0 == i) { //高亮
                icon = ImageView(context)
                icon.setImageResource(R.drawable.icon_banner_focus_svg)
                val params = LayoutParams(dotSize * 2, dotSize)
                params.setMargins(dotSize / 2, 0, dotSize / 2, 0)
                icon.layoutParams = params
            } else { //未高亮
                icon = ImageView(context)
                icon.setImageResource(R.drawable.icon_watchtv_banner_normal_svg_watch)
                val params = LayoutParams(dotSize, dotSize)
                params.setMargins(dotSize / 2, 0, dotSize / 2, 0)
                icon.layoutParams = params
            }
            addView(icon)
        }
    }

    fun updateSelected(selectIndex: Int, count: Int) {
        for (i in 0 until count) {
            // Assumes the first count children are the ImageViews built by setIndicatorCount; if
            // fewer exist, or the inflated layout is still the first child, the cast throws.
            val imageView = getChildAt(i) as ImageView
            if (i == selectIndex) {
                imageView.setImageResource(R.drawable.icon_banner_focus_svg)
                val params = LayoutParams(dotSize * 2, dotSize)
                params.setMargins(dotSize / 2, 0, dotSize / 2, 0)
                imageView.layoutParams = params
            } else {
                imageView.setImageResource(R.drawable.icon_watchtv_banner_normal_svg_watch)
                val params = LayoutParams(dotSize, dotSize)
                params.setMargins(dotSize / 2, 0, dotSize / 2, 0)
                imageView.layoutParams = params
            }
        }
    }

    fun getCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var cachedView = cachedViews!![id]
        // A missing entry and a stored null both lead to a fresh findViewById, so an id that is
        // not found is looked up again on every call.
        if (cachedView == null) {
            cachedView = findViewById(id)
            cachedViews!![id] = cachedView
        }
        return cachedView
    }

    /**
     * setIndicatorCount does not call this, so cached entries can still point at removed children
     * until it is called.
     */
    fun clearCachedViews() {
        cachedViews?.clear()
    }

}
