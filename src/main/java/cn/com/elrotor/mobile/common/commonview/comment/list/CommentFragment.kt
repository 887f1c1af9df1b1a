/*
 * Shows a paged comment list for one piece of content and lets the user post a new comment.
 * Arguments are read inside createViewModel, so the list-type code and id chosen there key the
 * CommentListViewModel; onViewCreated then builds the title, bottom bar, RecyclerView and tips
 * layout and subscribes to RxBus. A successful post, a publish event or a tips retry all end in
 * viewModel.refresh(). Network results come back through onNetworkResponded, which rebuilds the
 * adapter items only for cached data and stops both the refresh and load-more animations.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.databinding.CommentFragmentBinding
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.services.IZhengWuService
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * 评论列表
 */
class CommentFragment :
    MvvmFragment<CommentFragmentBinding, CommentListViewModel, BaseViewModel>(), View.OnClickListener {

    /**
     * Assigned only in initRecyclerView; onNetworkResponded reads it, so reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CommentAdapter

    /**
     * When set, it is put at index 0 of the adapter items each time cached data is rebuilt;
     * nothing in this class assigns it.
     */
    var editorViewModel: EditorViewModel? = null
    /**
     * Sent as a string with ordinary comments through addCommentWithGif.
     */
    var zt = 0
    var isTopic = false

    //此条评论是否是互动云征文
    var isWZ = false
    /**
     * Selects list code 6 and sends submitted comments to addXWComment with type instead of zt.
     */
    var isXW = false

    //是否给提示布局添加默认边距
    var isAddDefaultPadding = false

    private val zhengWuService: IZhengWuService =
        VocServiceLoader.load(IZhengWuService::class.java)
    private val commentModel: CommentModel = CommentModel()
    /**
     * Only used when isAddDefaultPadding is true.
     */
    var tipsPaddingValue = -1 //提示布局的上下边距，-1 时只设置默认的底部边距

    //是否显示顶部栏
    var isShowTop = true

    //是否显示底部右侧评论按钮
    var isShowBottomRight = true

    var did = ""
    /**
     * The "0" default lasts only until readArguments, which sets an empty string when the argument
     * is absent.
     */
    var type = "0"
    var wzId = ""
    var url = ""
    var title = ""

    //是否是新闻
    var isNews = ""
    var newsId = ""
    var classId = ""
    var replyId = ""
    var extraText = ""
    var replyUsername = ""

    //是否允许评论 1:是 
    var isReply = 1
    /**
     * A non-empty uid switches to the user comment list: code 7, hidden bottom bar, user-specific
     * empty image, and a tips action that refreshes instead of opening the composer.
     */
    var uid = ""

    override fun getFragmentTag() = "comment_fragment"

    override fun getLayoutId() = R.layout.comment_fragment

    override fun getTipsEmptyResource(): Int {
        if (uid.isNotEmpty()) {
            return R.mipmap.tips_no_comment_user
        }
        return R.mipmap.tips_no_comment
    }

    /**
     * Flags are checked in order topic, WZ, XW, then news; a non-empty uid overrides the result
     * with 7 but keeps the chosen id. Example: isWZ true, wzId "88", uid empty gives what 2 and
     * key "2-88". Because the key includes both parts, each content gets its own instance, while a
     * repeated key returns the stored instance and the factory bundle is not used.
     */
    override fun createViewModel(): CommentListViewModel {
        // The flags and ids used below come from arguments, so they must be filled first.
        readArguments()
        /*
       0=新闻评论
       1=专题评论
       2=政务评论
       6=XW评论
       7=用户评论列表
       */
        var tempId = newsId
        val what = if (isTopic) {
            1
        } else if (isWZ) {
            tempId = wzId
            2
        } else if (isXW) {
            6
        } else {
            0
        }.let {
            if (uid.isNotEmpty()) {
                7
            } else {
                it
            }
        }
        // These keys are what CommentListViewModel receives; need_top_line is always false here.
        val bundle = Bundle()
        bundle.putString("id", tempId)
        bundle.putInt("what", what)
        bundle.putString("type", type)
        bundle.putBoolean("need_top_line", false)
        bundle.putString("uid", uid)
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val target = CommentListViewModel(bundle)
                // The factory ignores modelClass and always builds CommentListViewModel, which is
                // the only class requested below.
                return target as T
            }
        }).get("$what-$tempId", CommentListViewModel::class.java)
        return viewModel
    }

    /**
     * Shared by the XW and ordinary submit paths.
     */
    private val addCommentCallBack = object : BaseCallbackInterface<VocBaseResponse> {
        override fun onFailure(cacheAndError: VocBaseResponse) {
            handleError(cacheAndError)
        }

        override fun onSuccess(value: VocBaseResponse) {
            value.apply {
                // Refreshes when either code is 1, e.g. stateCode 0 with oldStateCode 1 still
                // refreshes; the message toast shows in every case.
                if (if (stateCode == 1) true else oldStateCode == 1) {
                    viewModel.refresh()
                }
                MyToast.show(value.message)
            }
        }

        override fun onFinish() {
            // Closes the progress dialog opened in onSubmit.
            dismissCustomDialog()
        }
    }

    private fun initTipsView() {
        // The first action refreshes on retry; the second is the empty-state action.
        initTips(
            viewDataBinding.refreshLayout,
            {
                viewModel.refresh()
            }, {
                if (uid.isNotEmpty()) {
                    viewModel.refresh()
                } else {
                    openComment(false)
                }
            })
        if (isAddDefaultPadding) {
            // Example: 20 sets top and bottom padding to 20 px; -1 only sets the bottom to the
            // x200 dimension.
            if (tipsPaddingValue > -1) {
                tips.setPaddingTop(tipsPaddingValue)
                tips.setPaddingBottom(tipsPaddingValue)
            } else {
                tips.setPaddingBottom(requireContext().resources.getDimensionPixelOffset(R.dimen.x200))
            }
        }
    }

    /**
     * If arguments is null every field takes its fallback. With a bundle present, a missing
     * boolean key reads as false, so the true fallback for isShowTop and isShowBottomRight applies
     * only when arguments is null.
     */
    private fun readArguments() {
        isWZ = arguments?.getBoolean("isWZ") ?: false
        isXW = arguments?.getBoolean("isXW") ?: false
        wzId = arguments?.getString("wz_id") ?: ""
        isTopic = arguments?.getBoolean("isTopic") ?: false
        isAddDefaultPadding = arguments?.getBoolean("isAddDefaultPadding") ?: false
        // An explicit -1 default keeps the "default bottom padding only" case when the key is
        // missing.
        tipsPaddingValue = arguments?.getInt("tipsPaddingValue", -1) ?: -1
        isShowTop = arguments?.getBoolean("isShowTop") ?: true
        isShowBottomRight = arguments?.getBoolean("isShowBottomRight") ?: true
        zt = arguments?.getInt("zt") ?: 0
        isReply = arguments?.getInt("is_reply", 1) ?: 1

        did = arguments?.getString("did") ?: ""
        type = arguments?.getString("type") ?: ""
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
        isNews = arguments?.getString("isNews") ?: ""
        newsId = arguments?.getString("news_id") ?: ""
        replyId = arguments?.getString("reply_id") ?: ""
        replyUsername = arguments?.getString("reply_username") ?: ""
        classId = arguments?.getString("class_id") ?: ""

        uid = arguments?.getString("uid") ?: ""
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {

        //专题 不支持 加载更多
        if (isTopic) {
            viewDataBinding.refreshLayout.setEnableLoadMore(false)
        }
        // Auto load-more is still turned on for topics, but load-more itself stays disabled for
        // them.
        viewDataBinding.refreshLayout.setEnableAutoLoadMore(true)
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
        adapter = CommentAdapter(isReply, isWZ, wzId, uid)

        viewDataBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CommentFragment.context)
            adapter = this@CommentFragment.adapter
        }
        //加载更多，没有更多数据时结束加载
        viewDataBinding.refreshLayout.setOnLoadMoreListener {
            val status = (viewModel?.viewStatusLiveData?.value as ViewStatus?)
            // Ends with the no-more footer instead of requesting another page once the view model
            // reports NO_MORE_DATA.
            if (status == ViewStatus.NO_MORE_DATA) {
                viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel.loadNextPage()
            }
        }
    }

    /**
     * The adapter must exist before any response arrives, and bindRxBus is what makes
     * onPublishEvent reachable until onDestroy unbinds it.
     */
    override fun onViewCreated() {
        initViews()
        initRecyclerView()
        initTipsView()
        bindRxBus()
    }

    private fun initViews() {
        // Shows the second child of the right flipper.
        viewDataBinding.commentBottom.rightFlipper.displayedChild = 1
        viewDataBinding.commentBottom.ivBiaoqing.setOnClickListener(this@CommentFragment)
        viewDataBinding.commentBottom.btnPinglun.setOnClickListener(this@CommentFragment)
        viewDataBinding.commentBottom.btnToDetail.setOnClickListener(this@CommentFragment)
        //顶部标题显示
        if (!isTopic && isShowTop) {
            viewDataBinding.tvTitle.visibility = View.VISIBLE
            viewDataBinding.titleLine.visibility = View.VISIBLE
            viewDataBinding.tvTitle.text = title
        } else {
            viewDataBinding.tvTitle.visibility = View.GONE
            viewDataBinding.titleLine.visibility = View.GONE
        }

        //底部评论编辑显示
        if (!isTopic) {
            viewDataBinding.commentBottom.editLayout.visibility = View.VISIBLE
            if (isReply == 1) {
                viewDataBinding.commentBottom.btnPinglun.setText(R.string.say_something_text)
            } else {
                viewDataBinding.commentBottom.btnPinglun.setText(R.string.comment_close_text)
            }
        } else {
            viewDataBinding.commentBottom.editLayout.visibility = View.GONE
        }

        //底部右侧评论按钮显示
        if (isShowBottomRight) {
            viewDataBinding.commentBottom.rightFlipper.visibility = View.VISIBLE
        } else {
            viewDataBinding.commentBottom.rightFlipper.visibility = View.GONE
        }
        // Hides the whole bottom bar for user lists, overriding the visibility set above.
        if (uid.isNotEmpty()) {
            viewDataBinding.commentBottom.root.visibility = View.GONE
        }
    }

    @Subscribe
    fun onPublishEvent(event: PublishEvent) {
        // Only publish events trigger a reload.
        if (event.isPublish) {
            viewModel.refresh()
        }
    }

    /**
     *未登录则调整登录界面
     */
    private fun showCommentDialog(isTool: Boolean) {
        if (isReply == 1) {
            if (!isWZ) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    VocServiceLoader.load(ILoginService::class.java).toLogin(requireContext())
                } else {
                    CommentDialogV2.show(
                        context,
                        pregnantMode = isTool,
                        listener = object : IEmojiCommentCallback {
                            override fun dismiss() {
                            }

                            override fun onSubmit(content: String, gif: String) {
                                showCustomDialog(R.string.submit)
                                // The XW path sends type and no gif; only the other path sends zt
                                // and gif and tracks news_comment_publish, right after the request
                                // is started and before its result.
                                if (isXW) {
                                    commentModel.addXWComment(
                                        newsId,
                                        content,
                                        type,
                                        addCommentCallBack
                                    )
                                } else {
                                    commentModel.addCommentWithGif(
                                        newsId,
                                        content,
                                        zt.toString(),
                                        gif,
                                        addCommentCallBack
                                    )
                                    val service = SPIInstance.monitor
                                    val params = MonitorParams.create()
                                    params.addParam("news_id", newsId)
                                    params.addParam("class_id", classId)
                                    service.trackEvent("news_comment_publish", params)
                                }
                            }
                        })
                }
            } else {
                zhengWuService
                    .startZhengWuCommentPublishActivity(wzId, url, title)
            }
        }
    }

    /**
     * 请求失败时的统一处理
     */
    fun handleError(cacheAndError: VocBaseResponse) {
        if (context != null) {
            // errorID is passed on so login-related codes can be handled before the message toast.
            CommentModel.handleLoginCode(requireContext(), cacheAndError.errorID)
            MyToast.show(context, cacheAndError.message)
        }
    }

    override fun onNetworkResponded(list: ArrayList<BaseViewModel>?, isCache: Boolean) {
        // Only cached results replace the items, with editorViewModel ahead of the list.
        if (isCache) {
            adapter.mItems.clear()
            editorViewModel?.let {
                adapter.mItems.add(it)
            }
            adapter.mItems.addAll(list!!)
            adapter.notifyDataSetChanged()
        }
        // Both are called for every response so whichever animation is running stops.
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_to_detail -> {
                // Leaving to the article closes the hosting activity after logging the
                // commentpage_mainbody event.
                SPIInstance.monitor.trackError("commentpage_mainbody")
                activity?.finish()
            }
            R.id.btn_pinglun -> {
                openComment(false)
            }
            R.id.iv_biaoqing -> {
                openComment(true)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindRxBus in onViewCreated.
        unBindRxBus()
    }

    fun openComment(isBQ: Boolean) {
        // Topics skip the dialog and ignore isBQ, opening the common publish screen on the current
        // foreground activity; the !! throws if there is none.
        if (!isTopic) {
            showCommentDialog(isBQ)
        } else {
            SPIInstance.common.startCommentPublishActivity(
                ForegroundManager.getCurrentActivity()!!,
                newsId,
                url,
                title,
                classId
            )
        }
    }
}
