/*
 * Shows a list screen whose variant comes from the intent's "type" extra, where "0" is the default
 * and "1" is the other variant. renderActionBar reads that extra, gets the view model for that
 * type, and draws a back button, a centred title and, for type "1" only, a button that opens the
 * type "0" list. FocusList wraps a pull-to-refresh grid in load, error and empty handling, and
 * loads further pages as the grid scrolls. RxBus registration is held from onCreate to onDestroy,
 * so follow-change events can refresh the type "1" list.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import android.app.Activity
import android.os.Bundle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent

class XinHuNanHaoFocusListActivity : BaseComposeActivity() {

    internal lateinit var viewModel: XinHuNanHaoFocusListComposableModel

    /**
     * Stays "0" until renderActionBar runs, so onFocusChanged cannot reach the uninitialized
     * viewModel before then.
     */
    internal var focusType = "0"

    @Composable
    override fun renderActionBar() {
        // Runs on every recomposition of the action bar. Because the key and factory stay the
        // same, the provider returns the same instance each time, and viewModel is assigned before
        // FocusList reads it.
        focusType = intent.getStringExtra("type") ?: "0"
        // 按列表类型创建对应的 ViewModel
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(ComposeBaseApplication.instance!!, this, Bundle().apply {
                // Default arguments for the factory, which are exposed to the view model's saved
                // state under "type".
                putString(
                    "type",
                    focusType
                )
            })
        ).get(
            "XinHuNanHaoFocusListFragment_$focusType",
            XinHuNanHaoFocusListComposableModel::class.java
        )
        val context = LocalContext.current

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(
                    start = 10.dp,
                    end = 10.dp
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            Image(painter = painterResource(id = R.mipmap.icon_back),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        (context as Activity).finish()
                    }
            )

            VocText(
                text = if (focusType == "0") {
                    // Type "0" shows one of two titles depending on appId. Any other type shows
                    // "我的关注".
                    if (ComposeBaseApplication.instance!!.appId != "143") {
                        "新湖南号"
                    } else {
                        "教育号"
                    }
                } else {
                    "我的关注"
                },
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF191F24),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )

            if (focusType == "1") {
                Image(
                    painter = painterResource(id = R.mipmap.ic_xhnh_found_more),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            width = 64.dp,
                            height = 21.dp
                        )
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Opens the type "0" list through the service loader, passing empty
                            // strings for the other two arguments.
                            VocServiceLoader.load(IXinHuNanHaoService::class.java)
                                .startXinHuNanHaoFocusListActivity("0", "", "")
                        }
                )
            }
        }
    }

    @Composable
    override fun   renderContent() {
        FocusList()
    }

    override fun getActionBarTitle(): String = ""

    @Composable
    fun FocusList() {
        // Remembered once and shared by the grid content and LoadMoreListHandler, so both work
        // from the same scroll position.
        val listState = rememberLazyGridState()
        // Tips picks the error or empty view from viewStatus. Both retrying after an error and
        // tapping the empty image call refresh.
        Tips(
            viewModel.viewStatus,
            { viewModel.refresh() },
            { viewModel.errorMessage },
            emptyContent = {
                EmptyFocusComposable()
            }
        ) {
            // An empty indicator composable is passed, so refreshing is shown only through the
            // refreshing flag given to the layout.
            SwipeRefreshLayout(
                refreshing = viewModel.isRefreshing(),
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.fillMaxSize(),
                indicator = {},
                // 关注列表内容
                content = { XinHuNanHaoFocusListActivityFocusListClosure4x2(
                    this@XinHuNanHaoFocusListActivity,
                    listState
                )() }
            )
        }
        // Placed outside Tips, so it watches listState whatever the view status is, and it asks
        // the view model for the next page.
        LoadMoreListHandler(
            state = listState,
            onLoadMore = { viewModel.loadNextPage() }
        )
    }

    @Composable
    fun EmptyFocusComposable() {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.mipmap.tips_no_xhnh_focus),
                contentDescription = null,
                modifier = Modifier
                    .size(210.dp)
                    .clickable {
                        viewModel.refresh()
                    }
            )
        }
    }

    /**
     * Only the type "1" list reloads on a follow change. A type "0" screen ignores the event.
     */
    @Subscribe
    fun onFocusChanged(event: XinHuNanHaoFocusChangeEvent) {
        if ("1" == focusType) {
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so onFocusChanged only receives events while
        // this activity exists.
        RxBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }
}
