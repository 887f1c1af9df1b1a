/*
 * Shows one comment row in a list. The row inflates item_xw_comment_view and gives each
 * XiangWenCommentViewModel to the layout's data binding, which fills in the visible fields.
 */
package cn.com.elrotor.mobile.xiangwen.comment.view

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCommentViewBinding

class XiangWenCommentView(context: Context?) :
    BaseNewsListItemView<ItemXwCommentViewBinding, XiangWenCommentViewModel>(
        context
    ) {
    override fun setViewLayoutId(): Int = R.layout.item_xw_comment_view

    override fun setDataToView(data: XiangWenCommentViewModel) {
        dataBinding.viewModel = data
    }

    override fun onRootClick(view: View?) {

    }

}
