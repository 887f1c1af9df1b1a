/*
 * Renders the news_detail_item_nocomment layout as a news-detail item. It sets a fixed section
 * heading and forwards taps on layoutNoComment to the NoCommentViewModel's click listener.
 */
package cn.com.elrotor.mobile.common.commonview.comment.prompt

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.databinding.NewsDetailItemNocommentBinding

class NoCommentView : BaseCustomView<NewsDetailItemNocommentBinding, NoCommentViewModel>{

    constructor(context: Context?, i: Int) : super(context) {}
    constructor(context: Context?) : super(context) {}

    override fun setViewLayoutId(): Int {
        return R.layout.news_detail_item_nocomment
    }

    override fun setDataToView(viewModel: NoCommentViewModel?) {
      // The heading is set even when viewModel is null; in that case, or with a null listener, the
      // tap does nothing.
      dataBinding!!.let {
          it.vType.tvTitle.text="热门评论"
          it.layoutNoComment.setOnClickListener { view ->
            viewModel?.clickListener?.onClick(view)
          }
      }
    }
    override fun onRootClick(v: View) {

    }

}
