/*
 * Shows the detail of one item fetched by the id passed in the intent. It fills the like and
 * comment counts, hosts the item's web page in a Compose web view, and offers liking, commenting,
 * sharing and favoriting. onCreate reads the id, sets up the views and calls loadDetail. A
 * successful load fills url and newsId, queries the favorite status again and rebuilds the web
 * view. The favorite state lives in a LiveData that the share popup also reads. ShoucangUtil adds
 * or deletes favorites and reports back through a Messenger to the static handler classes below,
 * which update that LiveData.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.composebase.utils.MD5Tools
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IZhengWuService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.share.SharePopupViewInterface
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.webview.FavoriteEventPoster
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.WZDetailBean
import cn.com.elrotor.mobile.zhengwu.databinding.ActivityWenzhengDetailBinding
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WenZhengDetailModel

import java.lang.ref.WeakReference

class WenZhengDetailActivity : BaseSlideBackActivity(), View.OnClickListener, SharePopupViewInterface {
    private lateinit var viewBinding: ActivityWenzhengDetailBinding
    /**
     * Starts as the intent extra "id" and is overwritten by the id returned from the detail
     * request, so later like and comment calls use the server's value.
     */
    var pageId = ""//投诉建议的id
    /**
     * Empty until a detail with a non-empty url arrives, then the MD5 of that url; it is the key
     * for favorite queries, adds and deletes.
     */
    var newsId = ""
    private var url = "" //投诉建议文章详情的url
    private var title = ""  //文章标题
    private var summary = "" //文章摘要
    var imageUri: Uri? = null
    /**
     * Seeded from the server's zanNum and raised locally after a successful like.
     */
    var zanCount = 0
    var liked = false
    private var isLoading = false

    /**
     * Null until first queried; toggleShoucang treats anything but true as not stored and adds.
     */
    private val shoucangStatusLiveData = MutableLiveData<Boolean>()   //文章是否被收藏

    private var model = WenZhengDetailModel()
    private val loginService: ILoginService = VocServiceLoader.load(ILoginService::class.java)
    private val zhengWuService: IZhengWuService = VocServiceLoader.load(IZhengWuService::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWenzhengDetailBinding.inflate(layoutInflater)
            .also {
                setContentView(it.root)
            }
        // Called after setContentView, since it is handed a view found in the inflated layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.detail_framelayout))
        initIdAndTips()
        initView()
        // On this first call url is still empty, so loadDetail will show loading again and select
        // flipper child 1.
        showLoading(true)
        loadDetail()
    }

    /**
     * 初始化
     */
    private fun initIdAndTips() {
        pageId = intent.getStringExtra("id") ?: ""
        // The lambda lets the tips view retry by calling loadDetail again.
        initTips(viewBinding.webViewContainer) { loadDetail() }
    }

    /**
     * 初始化视图数据
     *
     * 1.是否收藏
     *
     */
    private fun initShoucangStatus() {
        // This runs from initView before loadDetail has filled newsId and url, so the first query
        // uses empty values; the status is queried again after the detail arrives.
        val storeStatus: Int = ShoucangUtil.isStore(this, newsId, "", "0", url) //查询数据库中是否已收藏，0为未收藏，1为已收藏
        // Any status other than 1 counts as not stored.
        shoucangStatusLiveData.value = storeStatus == 1
    }

    /**
     * 初始化视图
     *
     * 1.是否收藏
     * 2.默认隐藏评论框和分享按钮，包子可以显示
     * 3.设置点赞操作的点击事件
     *
     */
    private fun initView() {
        initShoucangStatus()
        findViewById<View>(R.id.ll_pinglun).visibility = View.GONE
        findViewById<View>(R.id.iv_share).visibility = View.GONE
        // On channel nine the biaoqing view keeps its layout visibility.
        if (!ComposeBaseApplication.isChannelNine) {
            findViewById<View>(R.id.iv_biaoqing).visibility = View.GONE       //默认隐藏包子
        }
        // Only these two views are registered here; onClick also branches on ids this method does
        // not register.
        findViewById<RelativeLayout>(R.id.ll_zan).setOnClickListener(this)//设置点赞监听
        findViewById<RelativeLayout>(R.id.rl_pinglun).setOnClickListener(this)//设置评论监听
    }

    /**
     * 切换文章收藏状态
     *
     */
    private fun toggleShoucang() {
        val shoucangValue = shoucangStatusLiveData.value
        if (shoucangValue == true) {
            // The delete result is delivered to DelShoucangHandler, which clears the LiveData only
            // when arg1 is 1.
            ShoucangUtil.del_shoucang(this, newsId, "", "0", url, Messenger(DelShoucangHandler(this)))
        } else {
            // The record takes title and url from the last loaded detail, so favoriting before a
            // load finishes stores empty values.
            val shoucang = Shoucang()
            shoucang.newsID = newsId
            shoucang.flag = 1
            shoucang.IsAtlas = 6
            shoucang.IsPic = 0
            // Defaults to 0 when the intent carries no publishTime.
            shoucang.PublishTime = intent.getLongExtra("publishTime", 0L)
            shoucang.title = title
            shoucang.Url = url
            shoucang.pic = ""
            shoucang.IsBigPic = 0
            shoucang.BigPic = ""
            shoucang.ClassCn = intent.getStringExtra("classCn")
            shoucang.itemType = News_list.getFavItemType(6, 0, 0)
            // The token falls back to an empty string when none is stored; the outcome arrives at
            // AddShoucangHandler.
            ShoucangUtil.add_shoucang(this, SharedPreferencesTools.getString("oauth_token", ""), shoucang, Messenger(AddShoucangHandler(this)))
        }
    }

    private fun postRefreshEvent() {
        // Posted only after a confirmed add or delete, from the handlers below.
        FavoriteEventPoster.post(RxBus.getDefault())
    }

    /**
     * The share popup reaches the favorite toggle through this interface method; the state flips
     * only once a handler reports success.
     */
    override fun dismissPopup() {
        toggleShoucang()
    }

    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatusLiveData
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.title_back) {
            finish()
        } else if (id == R.id.btn_pinglun || id == R.id.rl_pinglun) {
            // This early return also skips the 2000 ms disable at the end of onClick.
            if (!SharedPreferencesTools.isLogin()) {
                MyToast.show("您还未登录,请先登录")
                loginService.login(this)
                return
            }
            zhengWuService.startZhengWuCommentPublishActivity(pageId, url, title)
        } else if (id == R.id.ll_zan || id == R.id.tv_zan_sum) {
            clickZan()
        } else if (id == R.id.web_page_refresh_vf) {
            loadDetail()
        } else if (id == R.id.web_page_share_iv) {
            SPIInstance.share.showSharePopup(
                this,
                url,
                title,
                summary,
                null,
                getShoucangStatus = ::getShoucangStatusLiveData
            )
        }
        // Blocks repeat taps on the same view for 2000 ms, e.g. a double tap on ll_zan sends one
        // like request.
        CommonTools.disableViewFor(v, 2000)
    }

    /**
     * 点赞操作
     *
     * 1.如何当前状态是已赞,则直接返回
     * 2.调用点赞接口
     * 3.完成响应逻辑
     * 点赞无法取消
     */
    fun clickZan() {
        // No unlike path exists; once liked is true, from the server or a local like, taps do
        // nothing.
        if (liked) {
            return
        }
        model.postZan(pageId, object : MvvmNetworkObserver<VocBaseResponse> {
            override fun onError(throwable: ResponseThrowable) {
                Toast.makeText(this@WenZhengDetailActivity, throwable.message!!, Toast.LENGTH_SHORT).show()
            }

            override fun onResult(result: VocBaseResponse, fromCache: Boolean) {
                (findViewById<View>(R.id.img_zan) as ImageView).setImageResource(R.mipmap.btn_liked)
                // The count is raised locally by one rather than reloaded, e.g. 12 becomes 13.
                // liked is set here, so another tap before a reload does nothing.
                liked = true
                zanCount++
                (findViewById<View>(R.id.tv_zan_sum) as VocTextView).text = zanCount.toString()
            }
        })
    }

    /**
     * 初始化WebView
     *
     */
    fun initWebView() {
        // Clearing first means each successful load replaces the previous web view instead of
        // stacking another.
        viewBinding.webViewContainer.removeAllViews()
        viewBinding.webViewContainer.addView(
            ComposeView(this).apply {
                setContent {
                    XhnTheme {
                        // The page loads inside the ComposeView; when it finishes, the flipper
                        // moves to child 1.
                        VocWebViewComposable(
                            url = url,
                            refreshType = VocWebViewRefreshType.NONE,
                            onPageFinished = {
                                viewBinding.viewFlipper.displayedChild = 1
                            }
                        )
                    }
                }
            }
        )

    }

    /**
     * 加载详情
     *
     * 1.发送网络请求获取数据
     * 2.设置页面数据
     * 3.展示加载完成视图
     *
     */
    fun loadDetail() {
        // A reload with a known url shows child 0 at once; the first load, with url empty, shows
        // loading and child 1.
        if (!TextUtils.isEmpty(url)) {
            viewBinding.viewFlipper.displayedChild = 0
        } else {
            showLoading(true)
            viewBinding.viewFlipper.displayedChild = 1
        }

        model.loadDetailBean(pageId, object : MvvmNetworkObserver<WZDetailBean> {
            // On failure only the loading indicator is hidden; the counts and views from any
            // earlier load stay as they were.
            override fun onError(throwable: ResponseThrowable) {
                hideLoading()
            }

            override fun onResult(content: WZDetailBean, fromCache: Boolean) {
                val data = content.data
                if (data != null) {
                    zanCount = data.zanNum
                    (findViewById<View>(R.id.tv_zan_sum) as VocTextView).text = data.zanNum.toString()
                    (findViewById<View>(R.id.tv_comment_sum) as VocTextView).text = data.commentNum.toString()
                    pageId = data.id
                    title = data.title
                    // Only a true value switches the icon; a false value leaves the current image
                    // unchanged.
                    liked = data.isZan
                    if (liked) {
                        (findViewById<View>(R.id.img_zan) as ImageView).setImageResource(R.mipmap.btn_liked)
                    }
                    url = data.url
                    // With an empty url, newsId keeps its previous value, which is empty on the
                    // first load.
                    if (url.isNotEmpty()) {
                        newsId = MD5Tools.md5(url)
                    }
                    // Queried again now that newsId and url hold real values.
                    initShoucangStatus()
                    initWebView()
                    viewBinding.viewFlipper.displayedChild = 0
                } else {
                    // Missing data shows the error view; loading is still hidden on the next line.
                    showError(true, "数据丢失了！")
                }
                hideLoading()
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * 收藏文章句柄 新增
     */
    class AddShoucangHandler(activity: WenZhengDetailActivity?) : Handler() {
        /**
         * The weak reference stops a pending message from keeping a finished activity alive; if it
         * has been collected, the message is ignored.
         */
        var activityRef: WeakReference<WenZhengDetailActivity?> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                // arg1 of -99 or -1 only shows msg.obj as text, 1 marks success, and any other
                // value is ignored.
                if (msg.arg1 == -99 || msg.arg1 == -1) {
                    MyToast.show(activityRef.get(), msg.obj as String)
                } else if (msg.arg1 == 1) {
                    // Success sets the shared LiveData, so the share popup sees the item as
                    // favorited.
                    activityRef.get()!!.shoucangStatusLiveData.value = true
                    MyToast.show(activityRef.get(), msg.obj as String)
                    activityRef.get()!!.postRefreshEvent()
                }
            }
        }
    }

    /**
     * 收藏文章句柄 删除
     */
    class DelShoucangHandler(activity: WenZhengDetailActivity?) : Handler() {
        /**
         * Same weak-reference rule as AddShoucangHandler; messages for a collected activity are
         * dropped.
         */
        var activityRef: WeakReference<WenZhengDetailActivity?> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                if (msg.arg1 == -99 || msg.arg1 == -1) {
                    MyToast.show(activityRef.get(), msg.obj as String)
                } else if (msg.arg1 == 1) {
                    // The mirror of the add handler: success clears the state, toasts and posts
                    // the refresh event.
                    activityRef.get()!!.shoucangStatusLiveData.value = false
                    MyToast.show(activityRef.get(), msg.obj as String)
                    activityRef.get()!!.postRefreshEvent()
                }
            }
        }
    }
}
