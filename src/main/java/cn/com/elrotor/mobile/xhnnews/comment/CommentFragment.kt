/*
 * Shows the comments of one news item or topic: a main list of latest comments whose header holds
 * a nested list of hot comments, with pull-to-refresh, paged load-more and a dialog for posting
 * comments or replies. init reads the arguments first, because the flags decide which views are
 * visible, then builds the views and calls refreshList. refreshList leads to onRefresh, which asks
 * CommentPresenter for the first page. The presenter answers through showHotComments,
 * showLatestComments, appendComments, stopLoading, showNoMore and showError. The fields pageId,
 * replyMode, replyId and replyHint are shared between the list callbacks and the dialog callbacks,
 * and they decide which request is sent and with what content.
 */
package cn.com.elrotor.mobile.xhnnews.comment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.CommonDialog
import cn.com.elrotor.mobile.base.util.DexterExt
import cn.com.elrotor.mobile.base.util.ICommentCallback
import cn.com.elrotor.mobile.base.widget.CommentDialog
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.adapter.CommentRvAdapter
import cn.com.elrotor.mobile.xhnnews.comment.contract.CommentContract
import cn.com.elrotor.mobile.xhnnews.comment.presenter.CommentPresenter

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import android.widget.ImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 评论详情fragment
 * 包含主评论列表和回复列表，可重用
 */
class CommentFragment : BaseMvpFragment<CommentPresenter>(), CommentContract.View,
        View.OnClickListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        CommentRvAdapter.ReplyClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the latest comments; its header views are selectView and then latestHeaderView, so the
     * hot block sits above the "latest" title.
     */
    private lateinit var mRvAdapter: CommentRvAdapter
    /**
     * Fills the nested list inside selectView with hot comments, with hotHeaderView as its own
     * header.
     */
    private lateinit var selectRvAdapter: CommentRvAdapter
    private var hotHeaderView: View? = null
    private var latestHeaderView: View? = null
    private var selectView: View? = null
    private var commentDialog: CommentDialog? = null
    private var selectRecyclerView: RecyclerView? = null
    /**
     * Comes from the "zt" argument and is sent to the presenter as a string.
     */
    private var commentType = 0
    /**
     * 是否展示小微评论
     */
    private var isXw = false
    /**
     * 是否是话题互动
     * 话题互动：无评论框，点击评论跳转到发表页
     */
    private var isTopic = false
    /**
     * Decides whether the dialog is built with replyCallback (true) or commentCallback (false);
     * replyTo sets it to true, and openComment sets it to false in non-topic mode.
     */
    private var replyMode = false
    /**
     * When true, initTipsLayout opens a dialog as soon as the fragment starts.
     */
    private var beginComment = false
    /**
     * 增加小Padding
     */
    private var addDefaultPadding = false
    /**
     * onActivityResult compares incoming results against this code.
     */
    private val requestCode = 1000
    //小微评论用参数
    private var did = ""
    //非小微评论用参数
    private var url = ""
    /**
     * Shown in tv_title, and in topic mode passed as the hint to the publish page.
     */
    private var title = ""
    private var isNews = ""
    private var newsId = ""
    /**
     * 回复时保留的状态
     */
    private var replyId = ""
    /**
     * Built in showCommentDialog and placed before the typed text when a reply is sent.
     */
    private var replyHint = ""
    private var replyUsername = ""
    /**
     * 1 lets showCommentDialog open; any other value shows the closed text and blocks the dialog.
     */
    private var replyEnabled = 1
    /**
     * These getters look up their views on contentView at every access, so they only work after
     * the layout has been inflated.
     */
    private val comment_smartLayout get() = contentView.findViewById<SmartRefreshLayout>(R.id.comment_smartLayout)
    private val comment_recyclerview get() = contentView.findViewById<RecyclerView>(R.id.comment_recyclerview)
    private val btn_pinglun get() = contentView.findViewById<TextView>(R.id.btn_pinglun)
    private val tv_zhengwen get() = contentView.findViewById<TextView>(R.id.tv_zhengwen)
    private val img_zhengwen get() = contentView.findViewById<ImageView>(R.id.img_zhengwen)
    private val btn_to_detail get() = contentView.findViewById<View>(R.id.btn_to_detail)
    private val tv_title get() = contentView.findViewById<TextView>(R.id.tv_title)
    private val tv_title_line get() = contentView.findViewById<View>(R.id.tv_title_line)
    private val detail_bottom get() = contentView.findViewById<View>(R.id.detail_bottom)
    private val bottom_shadow get() = contentView.findViewById<View>(R.id.bottom_shadow)

    /**
     * readArguments must run first because every later step reads its flags; initSelectList must
     * follow initMainList because it adds header views to mRvAdapter.
     */
    override fun init() {
        readArguments()
        initBottomViews()
        initMainList()
        initSelectList()
        initTipsLayout()
        refreshList()
        bindRxBus();
    }

    private fun initTipsLayout(){
        // If both reply_id and reply_username were passed, the dialog opens as a reply to that
        // user; otherwise it opens as a plain comment.
        if (beginComment) {
            if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyUsername)) {
                replyTo(replyUsername)
            } else {
                openComment()
            }
        }
        initTips(comment_smartLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                refreshList()
            }
        }, object : DefaultTipsHelper.NoDataListener {
            override fun noDataOnClick() {
                openComment()
            }
        })
        if (addDefaultPadding!!) {
            // Adds x200 of bottom padding to the tips view so it is not covered by the bottom bar.
            tips.setPaddingBottom(mContext.resources.getDimensionPixelOffset(R.dimen.x200))
        }

    }
    private fun readArguments() {
        //readArguments
        isXw = arguments?.getBoolean("isXW", false)?:false
        isTopic = arguments?.getBoolean("isTopic", false)?:false
        beginComment = arguments?.getBoolean("beginComment", false)?:false
        addDefaultPadding = arguments?.getBoolean("isAddDefaultPadding", false)?:false
        commentType = arguments?.getInt("zt", 0)?:0
        replyEnabled = arguments?.getInt("is_reply",1)?:1
        did = arguments?.getString("did")?:""
        url = arguments?.getString("url")?:""
        title = arguments?.getString("title")?:""
        isNews = arguments?.getString("isNews")?:""
        newsId = arguments?.getString("news_id")?:""
        replyId = arguments?.getString("reply_id")?:""
        replyUsername = arguments?.getString("reply_username")?:""
    }

    /**
     * 初始化最新评论列表
     */
    private fun initMainList() {
        // Load-more on the refresh layout is turned off because paging is driven by the adapter's
        // load-more listener set a few lines below.
        comment_smartLayout.setEnableLoadMore(false)
        comment_smartLayout.setRefreshHeader(ClassicsHeader(mContext)as RefreshHeader)
        comment_smartLayout.setOnRefreshListener(this)
        //init comment rv
        mRvAdapter = CommentRvAdapter(mContext, R.layout.item_comment, ArrayList<Comment>())
        mRvAdapter.setOnItemChildClickListener(this as BaseQuickAdapter.OnItemChildClickListener)
        mRvAdapter.setOnItemClickListener(this as BaseQuickAdapter.OnItemClickListener)
        mRvAdapter.setReplyClickListener(this as CommentRvAdapter.ReplyClickListener)
        mRvAdapter.openLoadAnimation(1)
        // Binding the listener to comment_recyclerview makes the adapter call onLoadMoreRequested
        // when the list is scrolled to its end.
        mRvAdapter.setOnLoadMoreListener(this, comment_recyclerview)
        comment_recyclerview.setHasFixedSize(true)
        comment_recyclerview.layoutManager = LinearLayoutManager(mContext)
        comment_recyclerview.adapter = mRvAdapter
    }

    /**
     * 初始化hot和sub评论列表
     */
    private fun initSelectList() {
        // Header titles depend on isTopic: "hot/latest comments" in normal mode and "hot/latest
        // interactions" in topic mode.
        hotHeaderView = createHeaderView(mContext, if (!isTopic) "热门评论" else "热门互动")
        latestHeaderView = createHeaderView(mContext, if (!isTopic) "最新评论" else "最新互动")
        selectView = View.inflate(mContext, R.layout.item_select_comment_layout, null)
        selectRecyclerView = selectView?.findViewById(R.id.select_comment_recyclerview) as RecyclerView
        //init selectRecyclerView
        selectView?.visibility = View.GONE
        latestHeaderView?.visibility = View.GONE
        selectRvAdapter = CommentRvAdapter(mContext, R.layout.item_comment, ArrayList<Comment>())
        selectRvAdapter.setOnItemChildClickListener(this as BaseQuickAdapter.OnItemChildClickListener)
        selectRvAdapter.setOnItemClickListener(this as BaseQuickAdapter.OnItemClickListener)
        selectRvAdapter.setReplyClickListener(this as CommentRvAdapter.ReplyClickListener)
        selectRvAdapter.openLoadAnimation(1)
        selectRecyclerView?.setHasFixedSize(true)
        selectRecyclerView?.layoutManager = LinearLayoutManager(mContext)
        selectRecyclerView?.adapter = selectRvAdapter
        //先绑定热门headerView
        selectRvAdapter.addHeaderView(hotHeaderView)
        //再绑定select
        mRvAdapter.addHeaderView(selectView)
        //绑定最新headerView
        mRvAdapter.addHeaderView(latestHeaderView)
    }


    private fun initBottomViews() {
        btn_pinglun.setOnClickListener(this)
        tv_zhengwen.setOnClickListener(this)
        img_zhengwen.setOnClickListener(this)
        btn_to_detail.setOnClickListener(this)
        // The title and its divider appear only in non-topic mode.
        if (!isTopic) {
            tv_title.setVisibility(View.VISIBLE)
            tv_title_line.setVisibility(View.VISIBLE)
            tv_title.setText(title)
        } else {
            tv_title.setVisibility(View.GONE)
            tv_title_line.setVisibility(View.GONE)
        }
        if (!isTopic) {
            detail_bottom?.visibility = View.VISIBLE
            bottom_shadow.visibility = View.VISIBLE
            // When replies are closed, the button still calls openComment, but showCommentDialog
            // does nothing.
            if (replyEnabled == 1) {
                btn_pinglun.setText(R.string.say_something_text)
            } else {
                btn_pinglun.setText(R.string.comment_close_text)
            }
        } else {
            detail_bottom?.visibility = View.GONE
            bottom_shadow.visibility = View.GONE
        }
    }

    /**
     * 触发刷新
     */
    override fun refreshList() {
        // autoRefresh triggers onRefresh through the listener registered in initMainList, so every
        // reload goes through the same page reset.
        comment_smartLayout.autoRefresh()
    }

    override fun createHeaderView(context: Context, title: String): View {
        val v: View = View.inflate(context, R.layout.item_comment_head_layout, null)
        val tvTitle = v.findViewById(R.id.tv_title) as TextView
        tvTitle.setText(title)
        return v
    }

    /**
     * 返回成功时呼出评论框
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return with code 1000 opens the dialog with no hint; replyMode keeps
        // whatever value it had before.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            showCommentDialog("")
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position is used as an index into adapter.data.
        val comment = adapter?.data!!.get(position) as Comment
        when (view?.id) {
            R.id.comment_reply -> {
                // replyId must be set before replyTo, because replyCallback reads it when the
                // reply is sent.
                replyId = comment.ID
                replyTo(comment.UserName)
            }
            R.id.comment_delete -> confirmDeleteComment(comment.ID)
        }
    }

    fun confirmDeleteComment(commentId: String) {
        // The delete request is sent only when the user confirms; the toast is shown right after
        // the request, not after it succeeds.
        CommonDialog.showConfirmDialog(mContext,"是否确定删除该评论", "否", "是", object : OnConfirmListener { //以下是回调事件。
            override fun onConfirm() {
                presenter.deleteComment(commentId)
                MyToast.show(
                        context,
                        "删除评论"
                )
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only topic mode reacts to item taps, by opening the reply page with that comment's ID,
        // NewsID and type plus this fragment's url.
        if (isTopic) {
            val comment = adapter!!.data.get(position) as Comment
            ARouter.getInstance()
                    .build("/comment/reply")
                    .withString("reply_id", comment.ID)
                    .withString("url", url)
                    .withString("news_id", comment.NewsID)
                    .withInt("zt", comment.type)
                    .navigation()
        }
    }

    /**
     * 点击回复
     *
     * @param comment
     */
    override fun onReplyClick(comment: Comment?, pid: String?) {
        // pid becomes the target of the next reply; a null pid gives an empty ID.
        replyId = pid ?: ""
        // When sIsXinhunan is false, tapping a reply on the user's own comment (UserID equal to
        // the stored "uid") offers deletion instead of a reply.
        if (!BaseApplication.sIsXinhunan) {
            if (comment!!.UserID == SharedPreferencesTools.getUserInfo("uid")) {
                confirmDeleteComment(comment.ID)
                return
            }
        }
        replyTo(comment?.UserName ?: "")
    }

    /**
     * 打开评论详情并提示信息
     * @param cacheAndError
     */
    override fun openCommentDetail(cacheAndError: BaseBean) {
        // The ErrorID in the response is used as the reply ID of the detail page that is opened;
        // the server message is then shown as a toast.
        ARouter.getInstance().build("/comment/reply").withString("reply_id", cacheAndError.ErrorID.toString()).withString("news_id", newsId).navigation()
        MyToast.show(mContext, cacheAndError.message)
    }

    @Subscribe
    fun onPublishEvent(event: PublishEvent) {
        // Any PublishEvent reloads the list from its first page.
        comment_smartLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected override fun setContentView(): Int {
        return R.layout.news_comment_fragment
    }

    /**
     * 手动点击回复的情况
     *
     * @param userName
     */
    override fun replyTo(userName: String) {
        // Setting replyMode makes the next dialog use replyCallback, which sends the reply to
        // replyId.
        replyMode = true
        showCommentDialog(userName)
    }

    override fun showError(showErrorView: Boolean, errorStr: String?) {
        //当评论内容为空时显示暂无数据
        showError(mRvAdapter.data.isEmpty())
        MyToast.show(mContext, errorStr)
        if (mRvAdapter.isLoading()) {
            // Undoes the ++pageId from onLoadMoreRequested, so a retry asks for the same page
            // again; for example, a failed page 3 sets pageId back to 2, and the next load-more
            // requests 3 again.
            pageId--
            mRvAdapter.loadMoreFail()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Any of these views closes the host activity to return to the article body, after
            // logging the event.
            R.id.btn_to_detail, R.id.tv_zhengwen, R.id.img_zhengwen ->{
                //点击评论区回到正文
                Monitor.instance().onEvent("commentpage_mainbody")
                activity?.finish()
            }
            R.id.btn_pinglun -> openComment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open comment dialog and clears its text.
        dismissDialogs()
    }

    override fun createPresenter(): CommentPresenter {
        return CommentPresenter(this)
    }

    /**
     * 添加评论
     */
    override fun openComment() {
        // In normal mode the dialog opens for a new top-level comment; in topic mode there is no
        // dialog, and the publish page opens with newsId as the topic id and title as the hint.
        if (!isTopic) {
            //普通评论
            replyMode = false
            showCommentDialog("")
        } else {
            ARouter.getInstance()
                    .build("/comment/publish")
                    .withString("topicid", newsId)
                    .withString("url", url)
                    .withString("hint", title)
                    .navigation()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Xw comments start at page 0 and the others at page 1; for example, after a non-Xw
        // refresh pageId is 1, and the first load-more requests page 2.
        pageId = if (isXw) 0 else 1
        if (isXw) {
            presenter.getXwComments(did, pageId, isNews)
        } else {
            presenter.getComments(newsId, pageId, commentType.toString())
        }
    }

    override fun onLoadMoreRequested() {
        if (isXw) {
            // The prefix increment stores the new page number before the request, and showError
            // rolls it back if that request fails.
            presenter.getXwComments(did, ++pageId, isNews)
        } else {
            presenter.getComments(newsId, ++pageId, commentType.toString())
        }
    }

    override fun appendComments(data: List<Comment>) {
        // Adds the new page to the end of the current latest list.
        mRvAdapter.addData(data)
    }

    override fun stopLoading() {
        // Ends whichever of refresh or load-more is running, so one call serves both paths.
        if (comment_smartLayout.isRefreshing()) comment_smartLayout.finishRefresh()
        if (mRvAdapter.isLoading()) mRvAdapter.loadMoreComplete()
    }

    override fun showNoMore() {
        // Further paging stops; the "no more" toast appears only when the main list holds more
        // than 10 comments.
        mRvAdapter.setEnableLoadMore(false)
        //新评论>10条
        if (mRvAdapter.data.size > 10) MyToast.show(mContext, "没有更多了")
    }

    /**
     * 呼出评论框
     * @param userName
     */
    override fun showCommentDialog(userName: String) {
        if (replyEnabled == 1) {
            // The bottom bar is hidden first; checkFail or the dismiss of either dialog callback
            // shows it again.
            hideDetailBottom()
            DexterExt.checkMethodPermission(activity, Manifest.permission.READ_PHONE_STATE, object : DexterExt.CheckPermissionCallback {
                override fun checkFail() {
                    showDetailBottom()
                }

                override fun checkSuccess() {
                    // For example, the user name "abc" gives the hint "回复 abc："; an empty name
                    // gives an empty hint, as for a plain comment.
                    replyHint = if (!TextUtils.isEmpty(userName)) "回复 " + userName + "：" else ""
                    // The callback is picked from replyMode at the moment the dialog is created,
                    // not when the text is sent.
                    commentDialog = CommentDialog.newInstance(if (replyMode) replyCallback else commentCallback, replyHint)
                    commentDialog?.show(activity?.fragmentManager, "commentDialog")
                }
            })
        }
    }

    override fun showLatestComments(list: List<Comment>?) {
        // A null list is ignored; an empty list hides the header and also clears the main list
        // through setNewData.
        if (list!=null) {
            if (list.isNotEmpty()) {
                latestHeaderView?.visibility = View.VISIBLE
            } else {
                latestHeaderView?.visibility = View.GONE
            }
            mRvAdapter.setNewData(list)
        }
    }

    override fun showHotComments(list: List<Comment>?) {
        // An empty list only hides the hot block and leaves the old items in selectRvAdapter.
        if (list!=null) {
            if (list.isNotEmpty()) {
                selectView?.visibility = View.VISIBLE
                selectRvAdapter.setNewData(list)
            } else {
                selectView?.visibility = View.GONE
            }
        }
    }

    override fun dismissDialogs() {
        if (mContext != null) {
            commentDialog?.dismiss()
            commentDialog?.clearContent()
        }
    }

    override fun showDetailBottom() {
        // The slide-in runs only when the bar is not on screen and not in topic mode, which stops
        // the animation from playing twice.
        if (!detail_bottom.isShown) {
            if (!isTopic) {
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in)
                detail_bottom?.startAnimation(animation)
                detail_bottom?.visibility = View.VISIBLE
            }
        }
    }

    override fun hideDetailBottom() {
        // The bar is set to INVISIBLE rather than GONE, so it keeps its space in the layout while
        // the dialog is open.
        if (detail_bottom.isShown) {
            if (!isTopic) {
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out)
                detail_bottom?.startAnimation(animation)
                detail_bottom?.visibility = View.INVISIBLE
            }
        }
    }
    /**
     * 提交评论的回调
     */
    private val commentCallback: ICommentCallback = object : ICommentCallback {
        override fun addComment(content: String) {

            // Content that fails isContentValid is dropped without a message; otherwise a submit
            // progress dialog is shown and the Xw or normal request is sent, and only the normal
            // path logs a publish event.
            if (CommentPresenter.isContentValid(content)) {
                showCustomDialog(R.string.submit)
                if (isXw) {
                    presenter.addXwComment(did, isNews, content)
                } else {
                    presenter.addComment(newsId, content, commentType.toString())
                    Monitor.instance().onEvent("news_comment_publish", Monitor.getParamMap(Pair("news_id", newsId)))
                }
            }
        }

        override fun dismiss() {
            // Closing the dialog brings the bottom bar back.
            showDetailBottom()
        }
    }
    /**
     * 回复评论的回调
     */
    private val replyCallback: ICommentCallback = object : ICommentCallback {
        override fun addComment(content: String) {
            if (CommentPresenter.isContentValid(content)) {

                showCustomDialog(R.string.submit)
                // The request carries replyId from the last reply tap, and the hint placed before
                // the typed text, for example "回复 abc：" followed by the message.
                presenter.replyComment(newsId, replyId, replyHint + content, commentType.toString())
            }
        }

        override fun dismiss() {
            showDetailBottom()
        }
    }
}
