/*
 * Renders the news_detail_item_allcomment layout and forwards taps on layoutAllComment to the
 * AllCommentViewModel's click listener. A null view model or listener makes the tap do nothing.
 */
package cn.com.elrotor.mobile.common.commonview.comment.prompt

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.databinding.NewsDetailItemAllcommentBinding

class AllCommentView : BaseCustomView<NewsDetailItemAllcommentBinding, AllCommentViewModel>{

    /**
     * The Int argument is ignored; both constructors pass only the context on.
     */
    constructor(context: Context?, i: Int) : super(context) {}
    constructor(context: Context?) : super(context) {}
    override fun setViewLayoutId(): Int {
      return R.layout.news_detail_item_allcomment
    }

    override fun setDataToView(viewModel: AllCommentViewModel?) {
        dataBinding!!.layoutAllComment.setOnClickListener {
            viewModel?.clickListener?.onClick(it)
        }
    }

    override fun onRootClick(v: View) {

    }


}
