/*
 * Shows a bottom popup with the comments on one news item: a hot-comments section on top and a
 * paged list of the latest comments below, where users can also post, reply to or delete comments.
 * onCreate builds the tips helper, both adapters and the header views, then calls loadComments;
 * every list request reports to commentCallBack, which fills the views according to the shared
 * page counter. Posting goes through showCommentDialog, which checks a permission first and then
 * picks the new-comment or reply callback from isReplying. Replies also rely on replyToId and
 * replyPrefix being set before the dialog is submitted, and any successful post or delete reloads
 * page 1.
 */
package cn.com.elrotor.mobile.xhnnews.comment.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.CommonDialog
import cn.com.elrotor.mobile.base.util.DexterExt
import cn.com.elrotor.mobile.base.util.ICommentCallback
import cn.com.elrotor.mobile.base.widget.CommentDialog
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.adapter.CommentRvAdapter
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean
import cn.com.elrotor.mobile.xhnnews.comment.detail.CommentDetailMvpActivity
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel
import cn.com.elrotor.mobile.xhnnews.comment.presenter.CommentPresenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

@SuppressLint("ViewConstructor")
class CommentListPopupView : BottomPopupView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CommentRvAdapter.ReplyClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The secondary constructor runs after the property initialisers, so the "" default of newsId
     * is always replaced by the given id.
     */
    constructor(context: Context, newsId: String) : super(context) {
        this.newsId = newsId
    }

    var newsId: String = ""
    private lateinit var tips: DefaultTipsHelper
    /**
     * commentType is never reassigned here, so every request sends it as the text "0".
     */
    private var commentType = 0
    private var isReplying = false

    override fun onCreate() {
        // The retry action resets page to 1 before fetching, so the result is handled as a first
        // page; unlike loadComments it does not call showLoading. The empty-state action opens the
        // dialog in whatever mode isReplying was last set to.
        tips = DefaultTipsHelper(context, findViewById(R.id.comment_recyclerview), { page = 1;commentModel.getCommentList(newsId, page, "" + commentType, commentCallBack) }
        ) { showCommentDialog("") }
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.detail_bottom).setOnClickListener(this)
        mRvAdapter = CommentRvAdapter(context, R.layout.item_comment, ArrayList())
        mRvAdapter?.setOnItemChildClickListener(this)
        mRvAdapter?.setReplyClickListener(this)
        mRvAdapter?.n(1) // 设置adapter动画

        // 上拉加载
        mRvAdapter?.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.comment_recyclerview))

        findViewById<RecyclerView>(R.id.comment_recyclerview).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.comment_recyclerview).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.comment_recyclerview).adapter = mRvAdapter
        // Must run before loadComments, because the data callbacks use the lateinit header views
        // and selectRvAdapter.
        setupSelectCommentView()
        //可以获取到数据了
        loadComments(1, true)
    }

    /**
     * Both the hot section and the latest-comments title start GONE; setHotCommentData and
     * setCommentData show them only once matching data arrives.
     */
    private fun setupSelectCommentView() {
        selectTitle = createHead(context, "热门评论")
        commentTitle = createHead(context, "最新评论")
        selectCommentView = View.inflate(context, R.layout.item_select_comment_layout, null)
        selectRecyclerView = selectCommentView.findViewById<View>(R.id.select_comment_recyclerview) as RecyclerView
        selectCommentView.visibility = View.GONE //默认gone
        commentTitle.visibility = View.GONE //默认gone，加载到数据后再显示
        selectRvAdapter = CommentRvAdapter(context, R.layout.item_comment, ArrayList())
        selectRvAdapter.setOnItemChildClickListener(this)
        selectRvAdapter.setReplyClickListener(this)
        selectRvAdapter.n(1)
        selectRecyclerView?.setHasFixedSize(true)
        selectRecyclerView?.layoutManager = LinearLayoutManager(context)
        selectRecyclerView?.adapter = selectRvAdapter
        selectRvAdapter.b(selectTitle)
        mRvAdapter.b(selectCommentView)
        mRvAdapter.b(commentTitle)
    }


    private fun createHead(context: Context, hotCommentTitle: String): View {
        val head = View.inflate(context, R.layout.item_comment_head_layout, null)
        val tv = head.findViewById<TextView>(R.id.tv_title)
        tv.text = hotCommentTitle
        return head
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes and clears any open comment dialog so it does not outlive the popup.
        dismissDialogs()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment_list_layout
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.detail_bottom -> showNewCommentDialog()
            R.id.btn_close -> dismiss()
        }
    }
    private lateinit var selectRvAdapter: CommentRvAdapter
    private lateinit var selectTitle: View
    private lateinit var commentTitle: View
    private lateinit var selectCommentView: View
    private var selectRecyclerView: RecyclerView? = null
    private lateinit var mRvAdapter: CommentRvAdapter
    private var commentDialog: CommentDialog? = null

    private val commentModel = CommentModel()
    private var page = 1
    /**
     * page is read here rather than passed in, so loadComments or onLoadMoreRequested must set it
     * before the request's result comes back. A non-empty first page makes the latest-comments
     * title visible.
     */
    fun setCommentData(data: List<Comment>?) {
        if (!data.isNullOrEmpty()) {
            // An empty first page hides the latest-comments header and shows the empty state; an
            // empty later page turns off load-more.
            if (page <= 1) {
                commentTitle.visibility = View.VISIBLE
                mRvAdapter.b(data)
            } else {
                mRvAdapter.a(data)
            }
            // A page with fewer than 10 items is treated as the last one: for example, 7 comments
            // on page 2 are handled and then reach the same f(false) call as an empty later page.
            if (data.size < 10) {
                //数据全部加载完毕
                mRvAdapter.f(false) //关掉上拉加载
            }
        } else {
            if (page <= 1){
                commentTitle.visibility = View.GONE
                tips.showEmpty(R.mipmap.bg_no_comment)
            } else {
                mRvAdapter.f(false) //关掉上拉加载
            }
        }
    }



    fun setHotCommentData(data: List<Comment>?) {
        // A null list leaves the hot section's visibility unchanged, while an empty list hides it.
        if (data != null) {
            if (!data.isEmpty()) {
                selectCommentView.visibility = View.VISIBLE
                selectRvAdapter.b(data)
            } else {
                selectCommentView.visibility = View.GONE
            }
        }
    }




    /**
     * Shared by the first load, the retry action and load-more, so the current page alone decides
     * how a result is applied.
     */
    private val commentCallBack: BaseCallbackInterface<CommentBean> = object : BaseCallbackInterface<CommentBean> {
        override fun onFailure(cacheAndError: CommentBean) {
            showCommentError(cacheAndError.message)
        }
        override fun onSuccess(value: CommentBean) {

            setCommentData(value.dataBean.list.data)
            // Hot comments are only refreshed with the first page; later pages leave the section
            // unchanged.
            if (page <= 1)  setHotCommentData(value.dataBean.hot)

        }

        override fun onFinish() {
           // Loading tips are hidden in onFinish, not in onSuccess or onFailure.
           if (mRvAdapter.D()) mRvAdapter.G()
            tips.hideLoading()
        }
    }

    /**
     * Does nothing until a dialog has been created.
     */
    fun dismissDialogs() {
        commentDialog?.dismiss()
        commentDialog?.clearContent()
    }

    /**
     * The dialog only opens after READ_PHONE_STATE is granted through DexterExt. The context must
     * be an AppCompatActivity or the cast throws. Each call creates a new dialog and replaces the
     * stored reference.
     */
    private fun showCommentDialog(str: String) {
        DexterExt.checkMethodPermission(context, "android.permission.READ_PHONE_STATE", object : DexterExt.CheckPermissionCallback {
            override fun checkSuccess() {
                // Example: user name "X" gives the prefix "回复 X：", and an empty name gives no
                // prefix.
                replyPrefix = if (TextUtils.isEmpty(str)) "" else "回复 $str："
                commentDialog = CommentDialog.newInstance(if (isReplying) replyDialogCallBack else commentDialogCallBack,
                        replyPrefix)
                commentDialog?.show((context as AppCompatActivity).fragmentManager, "commentDialog")
            }
        })
    }

    private val commentDialogCallBack: ICommentCallback = object : ICommentCallback {
        override fun addComment(content: String) {
            // If checkContent rejects the text, nothing is sent and no loading dialog appears.
            if (CommentPresenter.checkContent(content)) {
                CommonDialog.showLoading(context!!, R.string.submit, true)
                commentModel?.addComment(newsId, content, "" + commentType, addCommentCallBack)
                // The event is logged as soon as the request is issued, not when it succeeds.
                Monitor.instance().onEvent("news_comment_publish", Monitor.getParamMap(Pair("newsId", newsId)))
            }
        }

        override fun dismiss() {}
    }

    private val replyDialogCallBack: ICommentCallback = object : ICommentCallback {
        override fun addComment(content: String) {
            if (CommentPresenter.checkContent(content)) {
                CommonDialog.showLoading(context!!, R.string.submit, true)
                // The stored prefix is sent as part of the body, so "hi" to user X is posted as
                // "回复 X：hi".
                commentModel?.replyComment(newsId, replyToId, replyPrefix + content, "" + commentType, addCommentCallBack)
            }
        }

        override fun dismiss() {}
    }

    private fun showReplyDialog(str: String) {
        isReplying = true
        showCommentDialog(str)
    }

    private fun showNewCommentDialog() {
        isReplying = false
        showCommentDialog("")
    }

    /**
     * Shared by new comments and replies; on success the list reloads from page 1, so the new
     * entry appears.
     */
    private var addCommentCallBack: BaseCallbackInterface<BaseBean> = object : BaseCallbackInterface<BaseBean> {
        override fun onFailure(cacheAndError: BaseBean) {
            handleError(cacheAndError)
        }

        override fun onSuccess(value: BaseBean) {
            loadComments(1, true)
            val result = value.message
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
        }

        override fun onFinish() {
            // Closes the comment dialog and the loading dialog opened when the comment was
            // submitted.
            dismissDialogs()
            CommonDialog.dismissLoading()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // i indexes the result of j() on the adapter that fired, so one handler serves both the
        // hot and latest lists; the element must be a Comment or the cast throws.
        val commentBean = adapter!!.j()[i] as Comment
        when (view?.id) {
            R.id.comment_reply -> {
                replyToId = commentBean.ID
                this.showReplyDialog(commentBean.UserName)
            }
            R.id.comment_delete -> {
                confirmDeleteComment(commentBean.ID)
            }
        }
    }

    //回复哪一个评论id
    private var replyToId: String = ""

    //回复提示语
    private var replyPrefix: String = ""

    /**
     * page is stored before the request so the callback's page checks see the requested page.
     */
    fun loadComments(page: Int, isLoading: Boolean) {
        this.page = page
        tips.showLoading(isLoading)
        commentModel.getCommentList(newsId, page, "" + commentType, commentCallBack)
    }

    /**
     * mRvAdapter上拉加载
     */
    override fun onLoadMoreRequested() {
        // The counter moves forward before the request; showCommentError can step it back.
        page++
        commentModel.getCommentList(newsId, page, "" + commentType, commentCallBack)
    }

    fun showCommentError(message: String?) {
        // showError is told whether the latest list has no entries.
        tips.showError(mRvAdapter.j().isEmpty())
        MyToast.show(context, message)
        if (mRvAdapter.D()) {
            // Example: a failed request for page 3 leaves page at 2, so the next
            // onLoadMoreRequested asks for page 3 again.
            page--
            mRvAdapter.I()
        }
    }

    override fun onReplyClick(map: Comment, origial_id: String) {
        // The reply targets origial_id, not the ID of the clicked comment.
        replyToId = origial_id
        val replayName = map.UserName
        // A null user name becomes "", so the reply is sent with no prefix.
        showReplyDialog(if (replayName == null) "" else replayName)
    }

    /**
     * Nothing is deleted until the user confirms. A success reloads page 1, and failure only shows
     * the server message.
     */
    fun confirmDeleteComment(commentId: String) {
        CommonDialog.showConfirmDialog(context, "是否确定删除该评论",
                "否", "是",
                OnConfirmListener {
                    commentModel.deleteComment(commentId, object : BaseCallbackInterface<BaseBean> {
                        override fun onFailure(cacheAndError: BaseBean) {
                            val result = cacheAndError.message
                            Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
                        }

                        override fun onSuccess(value: BaseBean) {
                            loadComments(1, true)
                            val result = value.message
                            Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
                        }

                        override fun onFinish() {}
                    })
                    // Shown as soon as the delete request is issued, before its result is known.
                    MyToast.show(context, "删除评论")
                }
        )
    }

    fun handleError(cacheAndError: BaseBean) {
        // The ErrorID is passed to CommentDetailMvpActivity.handleErrorId before the message is
        // shown.
        CommentDetailMvpActivity.handleErrorId(context, cacheAndError.ErrorID)
        MyToast.show(context, cacheAndError.message)
    }
}
