/*
 * Provides an abstract XPopup centre popup that shows a given bitmap and hands image taps to a
 * subclass.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.xhnnews.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
abstract class HotspotPopupView(context: Context, private val bgBitmap: Bitmap) :
    CenterPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
       return R.layout.item_hotspot_dialog
    }

    /**
     * The bitmap is set when the popup builds its views, so the bitmap passed to the constructor
     * is what appears.
     */
    override fun onCreate() {
        findViewById<ImageView>(R.id.ivBg).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBg).setImageBitmap(bgBitmap)
    }


    protected abstract fun onImageClicked()

    /**
     * Any click on either view dismisses the popup; only the background image also calls
     * onImageClicked first.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBg -> {
                onImageClicked()
            }
        }
        dismiss()
    }
}
