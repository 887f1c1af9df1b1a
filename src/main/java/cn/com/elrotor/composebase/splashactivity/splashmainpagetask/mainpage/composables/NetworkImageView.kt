/*
 * Hosts one ImageView of the given size in a RelativeLayout, pinned to the top edge and centered
 * horizontally; the only constructor always assigns imageView.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

class NetworkImageView : RelativeLayout {

    lateinit var imageView: ImageView

    constructor(context: Context, width: Int, height: Int) : super(context) {
        //最外层
        val layoutParams = LayoutParams(width, height)
        layoutParams.addRule(ALIGN_PARENT_TOP)
        layoutParams.addRule(CENTER_HORIZONTAL)
        imageView = ImageView(context)
        imageView.layoutParams = layoutParams
        addView(imageView)
    }
}
