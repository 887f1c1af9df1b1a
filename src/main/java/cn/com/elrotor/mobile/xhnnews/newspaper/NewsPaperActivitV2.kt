/*
 * Fetches a list of newspapers, builds one equal-width tab per paper and shows the selected
 * paper's web page in a Compose web view below the tabs. onCreate subscribes a BaseObserver that
 * is given this activity, which implements MvvmNetworkObserver and so receives onResult or
 * onError. onResult builds the tabs, tags each with its NewsPaper and selects the first one.
 * setSelected either hands a non-web URL to SchemeUtil or rebuilds the web view and swaps the tab
 * icons. The WebView captured there is what sharePaper drives, and clicks on untagged tabs reach
 * setSelected through onClick.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.common.webview.VocWebViewState
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.NewsPaperBean
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.NewsPaperBean.NewsPaper
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsPaperV2Binding

class NewsPaperActivitV2 : BaseSlideBackActivity(),
    View.OnClickListener,
    MvvmNetworkObserver<NewsPaperBean> {

    lateinit var mBinding: ActivityNewsPaperV2Binding
    /**
     * Set from the composable's beforeSetting callback, so it stays null until a web page is first
     * composed, and sharePaper does nothing until then.
     */
    var webView: WebView? = null
    /**
     * Only updated when a paper with an http or https URL is shown; while it is null, refresh
     * passes null to setSelected, which ignores it.
     */
    private var selectedPaper: NewsPaper? = null

    override fun onError(e: ResponseThrowable) {
        MyToast.show(e.message)
    }

    override fun onResult(bean: NewsPaperBean?, refresh: Boolean) {
        // A missing or empty list leaves the tab bar empty and shows no message.
        if (bean?.data != null && bean.data.list.size > 0) {
            val papers: List<NewsPaper> = bean.data.list
            for (source in papers) {
                val relativeLayout = RelativeLayout(this)
                // Zero width with weight 1 splits the bar evenly, so three papers each get a third
                // of the width.
                val layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                layoutParams.weight = 1f
                // The paper object itself is the tag: setSelected finds the tab by identity and
                // onClick's else branch passes it back.
                relativeLayout.tag = source
                relativeLayout.layoutParams = layoutParams
                relativeLayout.isClickable = true
                relativeLayout.setOnClickListener(this)
                val imageView = ImageView(applicationContext)
                val params = RelativeLayout.LayoutParams(
                    resources.getDimensionPixelOffset(R.dimen.x56),
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                imageView.layoutParams = params
                CommonBindingAdapters.loadImage(
                    imageView,
                    if (papers.indexOf(source) == 0) source.selectedIcon else source.icon
                )
                imageView.requestLayout()
                relativeLayout.addView(imageView)
                mBinding.paperTabLayout.addView(relativeLayout)
                // Runs during the first pass, when only the first tab has been added, so
                // setSelected's loop sees a single child.
                if (papers.indexOf(source) == 0) {
                    setSelected(source)
                }
            }
        }
    }

    fun setSelected(model: Any?) {
        if (model is NewsPaper) {
            val paper = model as NewsPaper
            // Anything that is not a web address is handed over as an app scheme
            if (paper.url == null || !paper.url.startsWith("http://") && !paper.url.startsWith("https://")) {
                SchemeUtil.handleSchemeFromPrefs(paper.url)
                return
            }
            // Walks every tab so that the matching one gets its selected icon and every other tab
            // gets its plain icon.
            for (i in 0 until mBinding.paperTabLayout.childCount) {
                val relativeLayout = mBinding.paperTabLayout.getChildAt(i) as RelativeLayout
                if (model === relativeLayout.tag) {
                    // Drops the previous ComposeView so only one web view is shown, and the next
                    // composed WebView replaces the stored reference.
                    mBinding.webViewContainer.removeAllViews()
                    mBinding.webViewContainer.addView(ComposeView(this).apply {
                        setContent {
                            XhnTheme {
                                val state = VocWebViewState()
                                VocWebViewComposable(
                                    url = paper.url,
                                    refreshType = VocWebViewRefreshType.NONE,
                                    showLoading = false,
                                    webViewState = state,
                                    beforeSetting = {
                                        webView = it
                                    }
                                )
                            }
                        }
                    })
                    CommonBindingAdapters.loadImage(
                        relativeLayout.getChildAt(0) as ImageView,
                        (relativeLayout.tag as NewsPaper).selectedIcon
                    )
                    selectedPaper = paper
                } else {
                    CommonBindingAdapters.loadImage(
                        relativeLayout.getChildAt(0) as ImageView,
                        (relativeLayout.tag as NewsPaper).icon
                    )
                }
            }
        }
    }

    fun sharePaper() {
        // Runs a script function in the currently loaded page through the stored WebView.
        webView?.loadUrl("javascript:startPaperShare()")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.common_left -> finish()
            // Refresh rebuilds the web view for the current paper instead of reloading the
            // existing WebView.
            R.id.iv_refresh_r -> setSelected(selectedPaper)
            R.id.iv_share_r -> sharePaper()
            R.id.btnAiBroadcast -> SPIInstance.news.openAiBroadcast(
                3,
                0
            )
            else -> setSelected(view.tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_news_paper_v2
        )
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, mBinding.root)
        val api = XhnRmtApi.getService(XhnRmtApiInterface::class.java)
        api.getNewspaper(
            ComposeBaseApplication.instance!!.appId
        ).subscribe(BaseObserver(null, this))
        mBinding.commonLeft.setOnClickListener(this)
        mBinding.ivRefreshR.setOnClickListener(this)
        mBinding.ivShareR.setOnClickListener(this)
        mBinding.btnAiBroadcast.setOnClickListener(this)
    }
}
