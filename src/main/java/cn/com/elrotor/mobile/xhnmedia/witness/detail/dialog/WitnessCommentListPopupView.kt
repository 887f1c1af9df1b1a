/*
 * A bottom popup that lists comments on one witness item, or the replies under one comment. After
 * the popup is built, onCreate wires the close and compose buttons, creates the model and tips
 * helper, builds the adapter, and loads page 1. Each page request goes through WitnessDetailModel
 * with a callback object that gets this view. The page and replyId fields hold state shared with
 * those callbacks and with the edit dialog. Opening the editor first checks login and then chooses
 * between a new comment and a reply.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailModel
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessCommentAdapter
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BottomPopupView

import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ViewConstructor")
class WitnessCommentListPopupView(context: Context, internal var witnessId: String) :
    BottomPopupView(context) {
    private val mRecyclerView get() = findViewById<RecyclerView>(R.id.mRecyclerView)
    private val original_view get() = findViewById<View>(R.id.original_view)
    private val btn_close get() = findViewById<View>(R.id.btn_close)
    private val btn_pinglun get() = findViewById<View>(R.id.btn_pinglun)

    /**
     * Class-body initializers, including commentId = "" and isReplyList = false, run during the
     * primary constructor call. This body runs after them, so its assignments are the ones that
     * stay.
     */
    constructor(
        context: Context, witnessId: String,
        commentId: String,
        isReplyList: Boolean
    ) : this(context, witnessId) {
        this.commentId = commentId
        this.isReplyList = isReplyList
    }

    private var commentId: String = ""
    internal var replyId: String = ""
    private var isReplyList = false //是否多级评论弹出列表
    internal var comment: WitnessCommentPackage.CommentDataBean? = null // 当前评论,用于多级评论显示
    /**
     * Set in initTips, so any load or like before onCreate would throw on this lateinit.
     */
    internal lateinit var mModel: WitnessDetailModel
    internal lateinit var mRvAdapter: WitnessCommentAdapter
    /**
     * The 1-based page number. A refresh resets it to 1, and load-more increments it before
     * requesting.
     */
    internal var page = 1
    private val commentCallBack = WitnessCommentListPopupViewCommentCallBackClosure(this)
    private val replyCallBack = WitnessCommentListPopupViewReplyCallBackClosure(this)
    private val addCommentCallBack = WitnessCommentListPopupViewAddCommentCallBackClosure(this)
    private val addReplyCallBack = WitnessCommentListPopupViewAddReplyCallBackClosure(this)

    internal lateinit var tips: DefaultTipsHelper

    /**
     * Creates mModel and tips, which loadPage and the click handlers depend on. Refreshing
     * restarts at page 1, and the no-data action opens a fresh comment editor.
     */
    private fun initTips() {
        mModel = WitnessDetailModel()
        tips = DefaultTipsHelper(
            context, mRecyclerView,
            DefaultTipsHelper.RefreshListener {
                page = 1
                loadPage(page, false)
            },
            DefaultTipsHelper.NoDataListener {
                openEditDialog("")
            }
        )
        if (isReplyList) {
            mRecyclerView.setBackgroundColor(android.graphics.Color.parseColor("#2E2A27"))
            original_view.visibility = View.VISIBLE
        }
    }

    //绑定原始评论信息
    internal fun bindOriginalView() {
        comment!!.apply {
            CommonTools.loadUserHeadHasBorder(
                context,
                avatar,
                original_view.findViewById<View>(R.id.iv_head) as ImageView,
                R.mipmap.icon_user_head,
                R.mipmap.icon_user_head,
                Color.parseColor("#FF867D")
            )
            (original_view.findViewById<View>(R.id.tv_username) as TextView).text = userName
            (original_view.findViewById<View>(R.id.tv_comment_content) as TextView).text = content
            (original_view.findViewById<View>(R.id.tv_time) as TextView).text =
                DateUtil.getTimeAgo(addTime.toLong())
            (original_view.findViewById<View>(R.id.lv_Item_likes_count) as TextView).text =
                comment!!.upvote

            (original_view.findViewById<View>(R.id.btn_comment) as View).setOnClickListener {
                openEditDialog(comment!!.userName)
            }
            // 独立赞按钮
            (original_view.findViewById<View>(R.id.btn_zan) as View).setOnClickListener {
                mModel.addCommentZan(
                    witnessId,
                    comment!!.id,
                    AddZanCallBack(
                        comment!!,
                        it
                    )
                )
            }
            // 已赞过则显示已赞状态,赞数加一
            val zan = upvote.toInt()
            if (SharedPreferencesTools.isCommentZan(context, id)) {
                (original_view.findViewById<View>(R.id.comment_like_vf) as ViewFlipper)
                    .displayedChild = 1
                (original_view.findViewById<View>(R.id.lv_Item_likes_count) as TextView).text =
                    CommonTools.getCommentZanString(zan + 1)
            } else {
                (original_view.findViewById<View>(R.id.comment_like_vf) as ViewFlipper)
                    .displayedChild = 0
                (original_view.findViewById<View>(R.id.lv_Item_likes_count) as TextView).text =
                    CommonTools.getCommentZanString(zan)
            }
        }
    }

    /**
     * Item clicks read adapter.data[position] as a CommentDataBean. Both buttons store the item id
     * in replyId before acting.
     */
    private fun initAdapter() {
        mRvAdapter = WitnessCommentAdapter(
            R.layout.item_witness_comment,
            ArrayList(), witnessId,
            object : WitnessCommentAdapter.ChildReplyListener {
                override fun onChildReply(replyId: String, userName: String) {
                    this@WitnessCommentListPopupView.replyId = replyId
                    openEditDialog(userName)
                }
            }
        )
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRvAdapter.setOnLoadMoreListener(
            {
                page++
                loadPage(page, false)
            },
            mRecyclerView
        )
        mRvAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item =
                adapter.data[position] as WitnessCommentPackage.CommentDataBean
            when (view?.id) {
                R.id.btn_comment -> {
                    replyId = item.id
                    openEditDialog(item.userName)
                }
                R.id.btn_zan -> {
                    replyId = item.id
                    // getViewByPosition can return null when the row is not laid out, and then no
                    // like request is sent.
                    val itemView = mRvAdapter.getViewByPosition(
                        position, R.id.btn_zan
                    )
                    if (itemView != null) {
                        mModel.addCommentZan(
                            witnessId,
                            item.id,
                            AddZanCallBack(
                                item,
                                itemView
                            )
                        )
                    }
                }
            }
        }
        mRecyclerView.adapter = mRvAdapter
    }

    private fun initClickListeners() {
        btn_close.setOnClickListener { dismiss() }
        btn_pinglun.setOnClickListener { openEditDialog("") }
    }


    /**
     * initTips must run before initAdapter and loadPage, because both use mModel or tips.
     */
    override fun onCreate() {
        initClickListeners()
        initTips()
        initAdapter()
        loadPage(page, true)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_witness_list_layout
    }

    /**
     * Returns without opening anything when the user is not logged in. In reply-list mode, replyId
     * always becomes the original comment's id, and an empty name falls back to that commenter's
     * name. For example, "" with commenter "Li" gives the hint "回复 Li：".
     */
    internal fun openEditDialog(userName: String) {
        if (checkLogin(context)) {
            if (isReplyList) {
                replyId = comment!!.id
                WitnessCommentEditDialog.showWithHint(
                    context,
                    addReplyCallBack,
                    if (userName.isNotEmpty()) "回复 $userName：" else "回复 ${comment!!.userName}："
                )
            } else if (userName.isNotEmpty()) {
                WitnessCommentEditDialog.showWithHint(
                    context,
                    addReplyCallBack,
                    "回复 ${userName}："
                )
            } else {
                WitnessCommentEditDialog.show(context, addCommentCallBack)
            }
        }
    }

    /**
     * Shows a toast and routes to /user/login, then returns false so the caller skips the editor.
     */
    private fun checkLogin(context: Context): Boolean {
        if (SharedPreferencesTools.isLogin()) {
            return true
        }
        MyToast.show(context, "您还未登录,请先登录")
        ARouter.getInstance().build("/user/login").navigation()
        return false
    }

    /**
     * isReplyList decides which list is fetched: replies keyed by commentId, or comments keyed by
     * witnessId. showDialog is passed through to the tips helper's loading display.
     */
    internal fun loadPage(page: Int, showDialog: Boolean) {
        tips.showLoading(showDialog)
        if (isReplyList) {
            mModel.getReplyList(commentId, page, replyCallBack)
        } else {
            mModel.getCommentList(witnessId, page, commentCallBack)
        }
    }

    /**
     * Holds the liked comment and the row or button view, so the like result updates that exact
     * view.
     */
    private class AddZanCallBack(
        private val map: WitnessCommentPackage.CommentDataBean,
        private val view: View
    ) : BaseCallbackInterface<BaseBean> {
        override fun onFailure(cacheAndError: BaseBean) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        }

        /**
         * Records the like locally so later binds show the liked state. Then it shows upvote + 1
         * as plain digits, for example "7" becomes "8", without getCommentZanString.
         */
        override fun onSuccess(value: BaseBean) {
            //缓存已赞
            SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, map.id)
            updateZanView(
                (map.upvote.toInt() + 1).toString(),
                view
            )
        }

        override fun onFinish() {
        }

        /**
         * Does nothing for an empty count or a null view. Otherwise it switches the flipper to
         * child 1, the liked state.
         */
        private fun updateZanView(count: String, view: View?) {
            if (TextUtils.isEmpty(count) || view == null) {
                return
            }
            view.findViewById<TextView>(R.id.lv_Item_likes_count).text = count
            view.findViewById<ViewFlipper>(R.id.comment_like_vf).displayedChild = 1
        }

    }
}
