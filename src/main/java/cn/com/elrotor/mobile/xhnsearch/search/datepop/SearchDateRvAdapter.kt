/*
 * Lists titles and shows the ivPosition mark only on the row whose layout position equals
 * selectedPosition; setSelectedPosition stores the index and redraws every row.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import cn.com.elrotor.mobile.xhnsearch.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchDateRvAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at 0, so the first row is marked before any tap.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, map: String) {
        helper.setText(R.id.tvTitle, map)
        helper.setVisible(R.id.ivPosition, selectedPosition == helper.layoutPosition)
    }

}
