/*
 * Renders one message or reply card in a list. setDataToView binds the model to the layout, then
 * makes the card open XiangWenDetailActivity, passing id, type, url and related_title, with
 * is_complaint always set to true.
 */
package cn.com.elrotor.mobile.xiangwen.common.interact

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwInteractViewBinding
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity
import org.jetbrains.anko.startActivity

class InteractView(context: Context?) : BaseNewsListItemView<ItemXwInteractViewBinding, InteractViewModel>(context) {
    override fun setViewLayoutId(): Int = R.layout.item_xw_interact_view

    override fun setDataToView(data: InteractViewModel) {
        dataBinding.viewModel = data
        dataBinding.card.setOnClickListener {
           // The lambda reads viewModel when the card is tapped, not when the listener is set, and
           // the same extras are sent every time.
           this.context.startActivity<XiangWenDetailActivity>("id" to viewModel.id, "type" to viewModel.type,"url" to viewModel.url,"title" to viewModel.related_title,"is_complaint" to true)
        }
    }

    override fun onRootClick(view: View?) {

    }

}
