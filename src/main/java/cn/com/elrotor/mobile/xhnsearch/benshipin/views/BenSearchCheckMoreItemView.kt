/*
 * Shows a "check more" list item that, when its root is tapped, opens BenSearchActivity with the
 * bound view model's word as the "keyWord" extra. setDataToView stores the view model in the
 * binding, and onRootClick reads it back from there, so a tap before any data is set sends a null
 * keyword.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.benshipin.activitys.BenSearchActivity
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchMoreItemViewModel
import cn.com.elrotor.mobile.xhnsearch.databinding.ItemCheckMoreLayoutBinding

/**
 * 描述: 本视频的"查看更多"节点，独立节点
 */
@SuppressLint("ViewConstructor")
internal class BenSearchCheckMoreItemView : BaseCustomView<ItemCheckMoreLayoutBinding, BenSearchMoreItemViewModel> {
    constructor(context: Context) : super(context)

    /**
     * Left empty, so taps on child views do nothing here.
     */
    override fun onClick(v: View) {

    }

    override fun onRootClick(view: View) {
        view.context.startActivity(
            Intent(view.context, BenSearchActivity::class.java)
                .putExtra("keyWord", dataBinding.viewModel?.word)
        )
    }

    override fun setViewLayoutId(): Int {
        return R.layout.item_check_more_layout
    }

    override fun setDataToView(data: BenSearchMoreItemViewModel) {
        // The layout and onRootClick both read this same binding field.
        dataBinding.viewModel = data
    }
}
