/*
 * Shows a paged, pull-to-refresh list of comments for one item and lets a logged-in user post a
 * new one. The item id, title and type arrive as intent extras, and the view model is built from
 * the id and type to drive loading. Network results come back through onNetworkResponded and
 * replace the adapter's items. Messages from resultLiveData appear as toasts. Posting goes through
 * CommentDialog, whose typed text is passed to the view model's submitComment.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.ICommentCallback
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.comment.dialog.CommentDialog
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBinding

import com.alibaba.android.arouter.launcher.ARouter


class XiangWenCommentActivity : MvvmActivity<ActivityXiangWenCommentBinding, XiangWenCommentActViewModel, BaseViewModel>() {
    private var commentId: String = ""
    private var title:String =""
    private var type = "0"
    private val adapter = XiangWenCommentAdapter()

    override fun createViewModel(): XiangWenCommentActViewModel =
        XiangWenCommentActViewModel(commentId, type)

    override fun getLayoutId() = R.layout.activity_xiang_wen_comment

    override fun getNoDataResID() = R.mipmap.bg_no_comment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so that createViewModel, which passes commentId
        // and type to the view model, sees the intent values rather than the empty and "0"
        // defaults if it runs during the base setup.
        commentId = intent.getStringExtra("id") ?: ""
        title = intent.getStringExtra("title") ?: ""
        type = intent.getStringExtra("type") ?: "0"
        super.onCreate(savedInstanceState)
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both the refresh and load-more indicators are stopped on every response, even when
        // nothing changed, so neither stays active afterwards; the list is only replaced when
        // isDataUpdated is true.
        viewDataBinding.smartRefreshLayout.finishRefresh()
        viewDataBinding.smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            adapter.refreshItems(sender)
        }
    }

    override fun onViewCreated() {
        viewModel.resultLiveData.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
        // initTips receives two actions: one that reloads the first page and one that opens the
        // comment dialog.
        initTips(viewDataBinding.smartRefreshLayout, { viewModel.refresh() }) {
            showCommentDialog()
        }
        viewDataBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerview.adapter = this.adapter
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        viewDataBinding.smartRefreshLayout.setOnRefreshListener {
           viewModel.refresh()
        }
        viewDataBinding.tvTitle.text = title
        viewDataBinding.btnBack.setOnClickListener {
            finish()
        }
        viewDataBinding.btnComment.setOnClickListener {
            showCommentDialog()
        }
        viewDataBinding.btnDetail.setOnClickListener{
            finish()
        }
        // Callers can pass isShowComment as true to open the comment dialog as soon as the screen
        // is built.
        if (intent.getBooleanExtra("isShowComment", false)) {
            showCommentDialog()
        }
    }

    private fun showCommentDialog(){
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show(this, "您还未登录,请先登录")//如果未登录，去登录页
            ARouter.getInstance().build("/user/login").navigation()
        } else {
            CommentDialog.show6(mContext, object :
                ICommentCallback {
                override fun addComment(content: String) {
                    viewModel.submitComment(content)
                }

                override fun dismiss() {

                }
            })
        }
    }

    override fun getFragmentTag(): String = "XiangWenCommentActivity"
}
