/*
 * Renders each history string into the search_history_name view of the given row layout; type is
 * kept for callers and is not used when rendering.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import cn.com.elrotor.mobile.xhnsearch.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Chips of past search words, newest first. type is the search type the history belongs to.
 */
class HistoryRvAdapter(layoutResId: Int, data: List<String>?, val type: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.search_history_name, item)
    }
}
