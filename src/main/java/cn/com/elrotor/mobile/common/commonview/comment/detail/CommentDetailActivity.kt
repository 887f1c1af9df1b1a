/*
 * Shows the replies under one comment. The intent extras are read in createViewModel, which builds
 * a CommentListViewModel keyed by the reply id. onViewCreated sets up the status bar, title bar, a
 * refresh layout and a CommentAdapter list, and onNetworkResponded fills the adapter.
 * updateRightButton and initRecyclerView depend on the fields read from the intent. The title
 * bar's right text button closes this screen and opens the related topic or news page.
 */
package cn.com.elrotor.mobile.common.commonview.comment.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.databinding.ActivityCommentDetailBinding
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.topic.ITopicService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService

import com.scwang.smartrefresh.layout.header.ClassicsHeader

class CommentDetailActivity : MvvmActivity<ActivityCommentDetailBinding, CommentListViewModel, BaseViewModel>(),View.OnClickListener{
    private val fragmentTag: String = "CommentDetailActivity"
    private var newsId: String = ""
    private var newsType: String = "" //新闻类型
    private var commentSort: String = ""
    private var sourceType: Int = 0

    private var isTopic: Boolean = false
    private var allowInteraction: Boolean = false
    private var replyId = ""
    /**
     * Comes from the "is_reply" extra, defaulting to 1, and is passed to CommentAdapter.
     */
    private var replyMode:Int = 1

    private lateinit var commentAdapter: CommentAdapter
    override fun getFragmentTag(): String {
        return fragmentTag
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_detail
    }

    override fun getNoDataResID(): Int {
        return R.mipmap.tips_no_comment
    }

    /**
     * Extras are read first because replyId feeds both the bundle and the ViewModel key. For
     * example, reply_id "42" gives the key "5-42", so each reply id gets its own ViewModel in this
     * activity's store. The factory ignores modelClass and always builds a CommentListViewModel.
     */
    override fun createViewModel(): CommentListViewModel {
        readIntentExtras()
        val bundle = Bundle().apply {
            putInt("what", 5)
            putString("id", replyId)
        }
        return ViewModelProvider(this,object : ViewModelProvider.Factory{
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CommentListViewModel(bundle) as T
            }
        }).get("5-$replyId", CommentListViewModel::class.java)
    }

    fun readIntentExtras() {
        // Each missing extra, or a null intent, falls back to the default shown.
        sourceType = this.intent?.getIntExtra("zt", 0) ?: 0
        replyMode = this.intent?.getIntExtra("is_reply", 1) ?: 1
        newsType = this.intent?.getStringExtra("isAtlas") ?: ""
        newsId = this.intent?.getStringExtra("news_id") ?: ""
        isTopic = this.intent?.getBooleanExtra("isTopic", false) ?: false
        replyId = this.intent?.getStringExtra("reply_id") ?: ""
    }
    private fun updateRightButton() {
        // The right text button appears only when there is a news id, the type is not "-1", and
        // the item is not a topic. Otherwise the title bar's right side is left untouched.
        if (!TextUtils.isEmpty(newsId) && "-1" != newsType && !isTopic) {
            common_right.visibility = View.GONE
            val commonRightText = findViewById<TextView>(R.id.common_right_text)
            commonRightText.visibility = View.VISIBLE
            commonRightText.text = "详情"
            commonRightText.setOnClickListener(this)
        }
    }

    private fun initRecyclerView() {
        // Load-more is turned off, so new data arrives only through the pull-to-refresh header.
        viewDataBinding.refreshLayout.setEnableLoadMore(false)
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))

        // commentAdapter is lateinit. It must be assigned here before onNetworkResponded uses it,
        // or an UninitializedPropertyAccessException is thrown.
        commentAdapter = CommentAdapter(replyMode, allowInteraction, commentSort)
        viewDataBinding.commentList.let { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(mContext)
            rv.adapter = commentAdapter
        }


    }

    private fun init() {
        initCommonTitleBar("评论详情", this)
        initRecyclerView()

        updateRightButton()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> finish()
            R.id.common_right_text -> {
                finish()
                // Type "20" goes to the topic service. If no ITopicService is loaded, the safe
                // call does nothing.
                if ("20" == newsType) {
                    VocServiceLoader.load(ITopicService::class.java)?.openTopicDetail(newsId)
                } else {
                    if (newsType.isNotEmpty()) {
                        // Here newsType must be numeric, or Integer.parseInt throws
                        // NumberFormatException. For example, "3" yields the bundle newsID=newsId
                        // and isAtlas=3.
                        SPIInstance.news.openNewsWithBundle(Bundle().apply { putString("newsID", newsId); putInt("isAtlas", Integer.parseInt(newsType)) })
                    } else {
                        SPIInstance.news.startNewsDetailActivity(newsId)
                    }

                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each item is cast to BaseComposableModel, and any other type throws ClassCastException. On
     * failure the adapter keeps its old items. Refresh and load-more are finished in both cases so
     * the header stops.
     */
    override fun onNetworkResponded(items: List<BaseViewModel>?, isSuccess:Boolean) {
        if (isSuccess) {
            commentAdapter.setItems(items?.map { it as BaseComposableModel })
        }

        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()

    }

    override fun onViewCreated() {
        // content_ll is handed to the immersive status bar helper before init builds the title bar
        // and list.
        val netBarPadding = findViewById<View>(R.id.content_ll)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,
            true,
            false,
            netBarPadding
        )
        init()
    }
}
