/*
 * Shows one news item's comments in a bottom popup and lets the user post one. onCreate wires the
 * buttons, creates the loading popup and the CommentDialog input, and loads a CommentFragment into
 * fl_comment_dialog. A valid submission goes to CommentModel.addComment. addCommentCallBack then
 * posts an RxBus event or reports the error, and on finish closes both dialogs.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.common.views.CommentDialog
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import android.widget.Toast

/**
 * 底部评论列表弹层
 */
@SuppressLint("ViewConstructor")
class CommentListPopupView(context: Context,newsId: String) : BottomPopupView(context), View.OnClickListener {
    /**
     * Set in initViews(). onFinish() and commentDialogCallBack both use it, so they need
     * onCreate() to have run first.
     */
    private lateinit var loadingView: LoadingPopupView
    private lateinit var commentDialog: CommentDialog
    /**
     * Read when the fragment loads and on each submit, so changing it later affects only later
     * loads and submissions.
     */
    var newsId: String = newsId
    /**
     * Passed as a string to addComment, and parsed to the Int 0 for the fragment's "zt" argument.
     */
    private val categoryId = "0"
    private val commentModel = CommentModel()

    private var addCommentCallBack = object : BaseCallbackInterface<VocBaseResponse> {
        override fun onSuccess(value: VocBaseResponse) {
            // Posts a PublishEvent with isPublish = true so RxBus subscribers can react to the new
            // comment.
            RxBus.getInstance().post(PublishEvent().apply { isPublish = true })
            Toast.makeText(context, value.message.toString(), Toast.LENGTH_SHORT).show()
        }

        // Closes the input dialog and calls the loading view's dismiss().
        override fun onFinish() {
            dismissCommentDialog()
            loadingView.dismiss()
        }

        override fun onFailure(cacheAndError: VocBaseResponse) {
            handleError(cacheAndError)
        }

    }
    /**
     * The !! calls throw if either button is missing from dialog_comment_list_layout.
     */
    private fun initViews(){
        findViewById<View>(R.id.btn_close)!!.setOnClickListener(this)
        findViewById<VocTextView>(R.id.btn_pinglun)!!.setOnClickListener(this)
        loadingView = CommonDialog.createLoading(context, R.string.submit, true)
        // commentDialogCallBack is declared further down. It is already set here because onCreate() runs
        // only after construction.
        commentDialog = CommentDialog.newInstance(commentDialogCallBack)
    }

    override fun onCreate() {
        initViews()
        loadCommentFragment()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment_list_layout
    }

    /**
     * Replaces whatever fills fl_comment_dialog with a fresh CommentFragment. If the context is
     * not a FragmentActivity, nothing is loaded.
     */
    fun loadCommentFragment() {
        val commentFragment: androidx.fragment.app.Fragment = CommentFragment()
        val bundle = Bundle()
        bundle.putInt("zt", Integer.parseInt(categoryId))
        bundle.putString("news_id", newsId)
        if (context != null) {
            commentFragment.arguments = bundle
            if (context is androidx.fragment.app.FragmentActivity) {
                val transaction: FragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fl_comment_dialog, commentFragment)
                transaction.commit()
            }
        }

    }

    private val commentDialogCallBack = object : ICommentCallback {
        override fun onCommentSubmit(content: String) {
            // Invalid content is dropped silently: no loading popup, no request and no tracking
            // event.
            if (CommentModel.isValidContent(content)) {
                loadingView.show()
                commentModel.addComment(this@CommentListPopupView.newsId, content, categoryId, addCommentCallBack)
                SPIInstance.monitor.trackEvent("news_comment_publish", MonitorParams.create()
                       .apply { addParam("news_id", this@CommentListPopupView.newsId) })
            }
        }

        // Left empty; the input dialog is closed by dismissCommentDialog() from onFinish() and
        // onDestroy().
        override fun dismiss() {}
    }
    private fun showCommentDialog() {
            // Casts the context to AppCompatActivity and uses its framework fragmentManager, not
            // the support manager used for the comment fragment.
            commentDialog.show((context as AppCompatActivity).fragmentManager, "commentDialog")

    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_pinglun -> showCommentDialog()
            R.id.btn_close -> dismiss()
            else -> {
            }
        }
    }

    fun dismissCommentDialog() {
        commentDialog.dismiss()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Closes the input dialog as well, so it does not stay open after the popup is gone.
        dismissCommentDialog()
    }

    /**
     * Passes the error id to CommentModel.handleLoginCode first, then toasts the server message.
     */
    fun handleError(cacheAndError: VocBaseResponse) {
        CommentModel.handleLoginCode(context, cacheAndError.errorID)
        MyToast.show(context, cacheAndError.message)
    }
}
