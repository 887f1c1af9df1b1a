/*
 * Draws a row of horizontal bars marking banner pages, with the current page shown longer, thicker
 * and in the highlight colour. The constructors inflate a layout. setPageCount clears it and
 * builds one ImageView per page, with bar 0 active. highlightPage then restyles the existing
 * children by index. That indexing holds only after setPageCount has run, since child i must be
 * the bar for page i.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.com.elrotor.mobile.xhnnews.R

class XiangYingIndicatorView : LinearLayout {
    private lateinit var contentView: View

    constructor(context: Context?) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context?) {
        contentView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.xiangying_indicator, this, false)
        addView(contentView)
    }

    /**
     * 设置页数并且初始化
     */
    fun setPageCount(pageCount: Int) {
        // This also removes the inflated content view, so afterwards the children are exactly the
        // page bars.
        removeAllViews()
        var imageView: ImageView
        for (i in 0 until pageCount) {
            // Initial sizes (50x6 active, 45x4 inactive, margins 5, in pixels) differ from the
            // sizes highlightPage uses (55x6, 42x4, margins 8). The first page change therefore
            // resizes every bar.
            if (i == 0) {
                imageView = ImageView(context)
                imageView.setBackgroundColor(Color.parseColor("#FF6570"))
                val paramsImg = LayoutParams(50, 6)
                paramsImg.setMargins(5, 0, 5, 0)
                imageView.layoutParams = paramsImg
            } else {
                imageView = ImageView(context)
                imageView.setBackgroundColor(Color.parseColor("#CECECE"))
                val paramsImg = LayoutParams(45, 4)
                paramsImg.setMargins(5, 0, 5, 0)
                imageView.layoutParams = paramsImg
            }
            addView(imageView)
        }
    }



    /**
     * 设置当前高亮显示的点
     */
    fun highlightPage(position: Int, pageNumber: Int) {
        for (i in 0 until pageNumber) {
            // getChildAt returns null past the last child, and the loop skips it. For example,
            // with 3 bars and pageNumber 5, indices 3 and 4 are skipped.
            val imageView = getChildAt(i) ?: continue
            val img = imageView as ImageView
            // For example, with position 2 of 4, bar 2 becomes 55x6 in the highlight colour and
            // bars 0, 1 and 3 become 42x4 grey.
            if (i == position) {
                img.setBackgroundColor(Color.parseColor("#FF6570"))
                val paramsImg = LayoutParams(55, 6)
                paramsImg.setMargins(8, 0, 8, 0)
                img.layoutParams = paramsImg
            } else {
                img.setBackgroundColor(Color.parseColor("#CECECE"))
                val paramsImg = LayoutParams(42, 4)
                paramsImg.setMargins(8, 0, 8, 0)
                img.layoutParams = paramsImg
            }
        }
    }
}
