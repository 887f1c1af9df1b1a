/*
 * Witness item view built on VideoDetailView that reuses the V2 layout and binding. It supplies
 * only the layout id, the loading animation and a root tap that toggles play through the inherited
 * mControlWrapper.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View

import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.views.videodetail.VideoDetailView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2Binding

class WitnessDetailViewV3: VideoDetailView<WitnessDetailViewV2Binding, Witness> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getView(): WitnessDetailViewV3 {
        return this
    }

    /**
     * Same frame animation as in V2: the image is shown and started while loading, then hidden and
     * stopped by hideLoading.
     */
    override fun showLoading() {
        if (dataBinding.loadingImg != null) {
            dataBinding.loadingImg.visibility = View.VISIBLE
            (dataBinding.loadingImg.getDrawable() as AnimationDrawable).start()
        }
    }

    override fun hideLoading() {
        if (dataBinding.loadingImg != null) {
            dataBinding.loadingImg.visibility = View.GONE
            (dataBinding.loadingImg.getDrawable() as AnimationDrawable).stop()
        }
    }

    /**
     * Does nothing until the base class holds a control wrapper.
     */
    override fun onRootClick(v: View) {
        if (mControlWrapper != null) {
            mControlWrapper!!.togglePlay()
        }
    }

    override fun setViewLayoutId(): Int {
        return R.layout.witness_detail_view_v2
    }


}
