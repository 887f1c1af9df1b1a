/*
 * Turns comment API callbacks into view calls. Each public method starts one request and gives it
 * an observer whose callbacks go through onView, so every view update runs on the main looper and
 * is dropped if the view is null by then. News comments arrive as CommentItem rows and are copied
 * into the database Comment type by toRow, while 湘问 comments are mapped field by field inside
 * getXwComments. Posting a comment and posting a reply share the observer built by posted().
 * Paging state is not kept here: callers pass the page each time.
 */
package cn.com.elrotor.mobile.xhnnews.comment.presenter

import android.os.Handler
import android.os.Looper
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.xhnnews.comment.contract.CommentContract
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment as CommentItem

/**
 * Loads, posts, answers and deletes the comments of one news item (or of one 湘问 item) for CommentFragment,
 * over the app's comment API (CommentApi). Results reach the view on the main thread.
 */
class CommentPresenter(view: CommentContract.View) : BasePresenter<CommentContract.View>() {

    /**
     * The view goes into the inherited field at construction, and onView reads that field again
     * when each posted block runs.
     */
    init {
        this.view = view
    }

    /**
     * Observer callbacks are posted to this handler, so view calls run on the main thread
     * whichever thread delivered the result.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * The view is read when the block runs, not when onView is called, so a view that became null
     * in between receives nothing.
     */
    private fun onView(block: (CommentContract.View) -> Unit) {
        main.post { view?.let(block) }
    }

    /** One page of a news item's comments: page 1 fills the hot and latest lists, later pages append. */
    fun getComments(newsId: String, page: Int, zt: String) {
        CommentApi.getComments(newsId, 0, page, BaseObserver<CommentBean>(null, object : MvvmNetworkObserver<CommentBean> {
            override fun onResult(bean: CommentBean, isFromCache: Boolean) = onView { v ->
                val data = bean.data
                // Latest rows are mapped before the page check because both branches and the
                // no-more test use them; a missing data or list gives an empty list, not an error.
                val latest = data?.list?.data.orEmpty().map(::toRow)
                v.stopLoading()
                // Page 0 or below is treated like page 1 and replaces both lists.
                if (page <= 1) {
                    val hot = data?.hot.orEmpty().map(::toRow)
                    v.showHotComments(hot)
                    v.showLatestComments(latest)
                    // The empty state needs both lists empty, so a first page with only hot
                    // comments still hides it.
                    if (hot.isEmpty() && latest.isEmpty()) v.showEmpty() else v.hideEmpty()
                } else {
                    v.appendComments(latest)
                }
                // Example: with totalpages 3, page 3 ends the paging; a missing totalpages counts
                // as 0, so every page then shows no more, as does any page with no latest rows.
                if (latest.isEmpty() || page >= (data?.list?.totalpages ?: 0)) v.showNoMore()
            }

            override fun onError(e: ResponseThrowable) = onView { v ->
                v.stopLoading()
                // Loading stops before the error is shown, in the same order as on success.
                v.showError(true, e.message)
            }
        }))
    }

    /** One page of a 湘问 item's comments (isNews "0": a question, else a news item). */
    fun getXwComments(did: String, page: Int, isNews: String) {
        // Here the first page is 0 or below, unlike getComments where it is 1 or below, so page 1
        // already appends.
        CommentApi.getXiangWenComments(did, page, isNews, object : Observer<XiangWenCommentBean> {
            // Only onNext and onError reach the view.
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {}

            override fun onNext(bean: XiangWenCommentBean) = onView { v ->
                val rows = bean.data?.list.orEmpty().map { c ->
                    Comment().apply {
                        ID = c.id
                        NewsID = c.topic_id
                        UserID = c.user_id
                        UserName = c.user_name
                        Content = c.content
                        avatar = c.avatar
                        // The creation time goes into replyStr, not AddTime, which these rows
                        // leave unset.
                        replyStr = c.create_time
                    }
                }
                v.stopLoading()
                if (page <= 0) {
                    v.showLatestComments(rows)
                    if (rows.isEmpty()) v.showEmpty() else v.hideEmpty()
                } else {
                    v.appendComments(rows)
                }
                // No page total comes back for 湘问, so only an empty page ends the paging.
                if (rows.isEmpty()) v.showNoMore()
            }

            override fun onError(e: Throwable) = onView { v ->
                v.stopLoading()
                v.showError(true, e.message)
            }
        })
    }

    /**
     * Shares posted() with replyComment, so both close the input and reload the same way.
     */
    fun addComment(newsId: String, content: String, zt: String) {
        CommentApi.addComment(newsId, content, zt, "", posted())
    }

    /**
     * Same as addComment, with replyId naming the comment being answered.
     */
    fun replyComment(newsId: String, replyId: String, content: String, zt: String) {
        CommentApi.addCommentReply(newsId, replyId, content, zt, "", posted())
    }

    fun addXwComment(did: String, isNews: String, content: String) {
        CommentApi.addXWComment(did, content, isNews, object : Observer<XiangWenAddCommentBean> {
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {}
            override fun onNext(bean: XiangWenAddCommentBean) = onView { v ->
                v.dismissCustomDialog()
                // Only statecode 1 closes the input dialogs and reloads; any other code leaves
                // them open, but the server's message is still shown.
                if (bean.statecode == 1) {
                    v.dismissDialogs()
                    v.showDetailBottom()
                    v.refreshList()
                }
                v.showToast(bean.message)
            }

            override fun onError(e: Throwable) = onView { v ->
                v.dismissCustomDialog()
                v.showToast(e.message)
            }
        })
    }

    fun deleteComment(commentId: String) {
        CommentApi.deleteComment(commentId, BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
            // A successful delete reloads the whole list instead of removing one row.
            override fun onResult(response: VocBaseResponse, isFromCache: Boolean) = onView { v -> v.refreshList() }
            override fun onError(e: ResponseThrowable) = onView { v -> v.showToast(e.message) }
        }))
    }

    /** A posted comment or reply: closes the input and reloads the list; the server's message is shown either way. */
    private fun posted() = BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
        override fun onResult(response: VocBaseResponse, isFromCache: Boolean) = onView { v ->
            v.dismissCustomDialog()
            v.dismissDialogs()
            v.showDetailBottom()
            v.showToast(response.message)
            v.refreshList()
        }

        // On failure only the progress dialog closes; the input dialogs stay open.
        override fun onError(e: ResponseThrowable) = onView { v ->
            v.dismissCustomDialog()
            v.showToast(e.message)
        }
    })

    /**
     * Copies one API comment into the database type and recurses into reply, so answers are copied
     * at every depth; reply must not be null.
     */
    private fun toRow(c: CommentItem): Comment = Comment().apply {
        ID = c.ID
        NewsID = c.NewsID
        UserID = c.UserID
        UserName = c.UserName
        Content = c.Content
        AddTime = c.AddTime
        avatar = c.avatar
        replyStr = c.replyStr
        address = c.address
        reply_num = c.reply_num
        upvote = c.upvote
        type = c.type
        reply = c.reply.map(::toRow).toMutableList()
    }

    companion object {
        /** A comment must hold more than blanks. */
        @JvmStatic
        fun isContentValid(content: String?): Boolean = !content.isNullOrBlank()
    }
}
