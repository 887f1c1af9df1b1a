/*
 * Shows a Compose screen with an optional search bar above a status-aware content area, backed by
 * a view model built from two group ids in the launching intent. renderContent calls
 * XinHuNanHaoComposable, which gets the view model through a factory and then wraps the main
 * content in Tips. Tips receives the view model's status, error message and refresh callback.
 * FocusGroupTabComposable draws one tab label, and its colour and weight depend on whether the
 * pager's current page equals that label's index. The action bar title is chosen from the
 * application id.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

class XinHuNanHaoFocusHomeActivity : BaseComposeActivity() {
    override fun onPreCreate() {
    }

    /**
     * The `!!` throws a NullPointerException if the application instance is not set when the title
     * is requested.
     */
    override fun getActionBarTitle(): String {
        // appId 143 is the education edition, which shows its own title
        val appName = if (ComposeBaseApplication.instance!!.appId == "143") {
            "教育号"
        } else {
            "新湖南号"
        }
        return appName
    }

    /**
     * Assigned on every composition of XinHuNanHaoComposable, so reading it before renderContent
     * has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: XinHuNanHaoFocusHomeViewModel

    @Composable
    override fun renderContent() {
        XinHuNanHaoComposable()
    }

    @ExperimentalFoundationApi
    @Composable
    fun FocusGroupTabComposable(it: String, pagerState: PagerState, index: Int) {
        Box(
            modifier = Modifier.padding(horizontal = intDpToDimen(3)),
            contentAlignment = Alignment.Center
        ) {
            VocText(
                text = it,
                modifier = Modifier
                    .padding(
                        horizontal = intDpToDimen(8),
                        vertical = intDpToDimen(5)
                    ),
                color = Color(tabTextColor(pagerState, index).toULong()),
                fontSize = sp(14),
                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                fontFamily = fontFamily
            )
        }
    }

    @Composable
    fun SearchRowComposable(searchOnclick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = intDpToDimen(13),
                    end = intDpToDimen(14)
                )
                .noAnimateClick {
                    searchOnclick()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the grey rounded pill take all the row's width left after padding.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(color = Color(0xFFF6F6F6), RoundedCornerShape(intDpToDimen(15)))
                    .padding(
                        start = intDpToDimen(11),
                        end = intDpToDimen(13)
                    )
                    .padding(vertical = intDpToDimen(7)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                vocAsyncImage(
                    url = R.mipmap.icon_search_gray,
                    modifier = Modifier.size(width = intDpToDimen(14), height = intDpToDimen(15)),
                    contentScale = ContentScale.FillHeight
                )
                // weight(1f) makes the hint text fill the pill beside the 14×15 icon.
                VocText(
                    text = "输入名称搜索教育号",
                    modifier = Modifier
                        .padding(start = intDpToDimen(5))
                        .weight(1f),
                    color = Color(0x7F000000)
                )

            }

        }
    }

    @Composable
    fun XinHuNanHaoComposable() {
        // ViewModelProvider returns the instance already stored for this activity when there is
        // one, so the factory runs only on first creation and survives configuration changes.
        // Later recompositions reassign the same object.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A missing extra becomes an empty string, so the view model never receives null
                // ids.
                val firstGroupId = intent.getStringExtra("firstGroupId") ?: ""
                val secondGroupId = intent.getStringExtra("secondGroupId") ?: ""
                return XinHuNanHaoFocusHomeViewModel(
                    firstGroupId,
                    secondGroupId
                ) as T
            }
        }).get(XinHuNanHaoFocusHomeViewModel::class.java)

        // The scope lives as long as this composable stays in composition and is cancelled when it
        // leaves. It is handed to the main content for launching work.
        val coroutineScope = rememberCoroutineScope()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The search row is left out entirely when isChannelNine is true. Otherwise a tap
            // starts JiaoYuHaoSearchActivity from this activity.
            if(!ComposeBaseApplication.isChannelNine)
                SearchRowComposable { startActivity(Intent(this@XinHuNanHaoFocusHomeActivity, JiaoYuHaoSearchActivity::class.java)) }
            NoRippleTheme {
                // The error message is passed as a lambda, so Tips reads the view model's current
                // value each time it needs it rather than a snapshot taken here. The refresh
                // callback is passed the same way.
                Tips(
                    viewStatus = viewModel.viewStatus,
                    refresh = { viewModel.refresh() },
                    errorMessage = { viewModel.errorMessage }
                ) {
                    // 页面主要内容
                    XinHuNanHaoFocusHomeActivityXinHuNanHaoComposableClosure2x2x3(this@XinHuNanHaoFocusHomeActivity, coroutineScope)()
                }
            }
        }
    }

    /**
     * Compares the same currentPage as FocusGroupTabComposable. It yields #191F24 for the selected
     * tab and #505154 for every other tab.
     */
    fun tabTextColor(
        radioTabPagerState: PagerState,
        index: Int,
    ) = if (radioTabPagerState.currentPage == index) parseColorOrDefault("#191F24") else parseColorOrDefault("#505154")
}
