/*
 * Declares what CommentPresenter may call on the comment page; the empty-state, error, toast and
 * custom-dialog calls it also uses come from BaseViewInterface.
 */
package cn.com.elrotor.mobile.xhnnews.comment.contract

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * The comment page (CommentFragment) and its presenter (CommentPresenter).
 */
interface CommentContract {
    interface View : BaseViewInterface {
        /**
         * Called after a successful post, reply or delete.
         */
        fun refreshList()
        fun createHeaderView(context: Context, title: String): android.view.View
        fun openCommentDetail(cacheAndError: BaseBean)
        fun replyTo(userName: String)
        fun appendComments(data: List<Comment>)
        /**
         * Every load result calls this first, before any list is filled or any error is shown.
         */
        fun stopLoading()
        fun showNoMore()
        fun showCommentDialog(userName: String)
        fun showLatestComments(list: List<Comment>?)
        fun showHotComments(list: List<Comment>?)
        fun dismissDialogs()
        fun showDetailBottom()
        fun hideDetailBottom()
        fun openComment()
    }
}
