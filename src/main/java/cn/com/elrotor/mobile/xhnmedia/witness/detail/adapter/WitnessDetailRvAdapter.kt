/*
 * Feeds Witness items into WitnessDetailView rows and starts video in the row chosen through
 * selectPosition.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

class WitnessDetailRvAdapter(layoutResId: Int, data: ArrayList<Witness>, private val isFromPersonal: Boolean, private val isFromNewsList: Boolean) :
        BaseQuickAdapter<Witness, BaseViewHolder>(layoutResId, data) {

    /**
     * Stays -1 until selectPosition is called.
     */
    var selectedPosition = -1


    override fun convert(helper: BaseViewHolder, map: Witness) {
        helper.getView<WitnessDetailView>(R.id.mWitnessDetailView).setData(map, isFromPersonal, isFromNewsList)
        // The holder is made non-recyclable so each row keeps its own view and player state.
        helper.setIsRecyclable(false)
    }

    /**
     * Stores the index, then starts video only if that row is laid out; otherwise
     * getViewByPosition returns null and nothing plays.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        val viewByPosition = getViewByPosition(position, R.id.mWitnessDetailView) as WitnessDetailView?
        viewByPosition?.startVideo()
    }
}
