/*
 * Builds a focus-list screen from two parts: an optional left column of child groups and a right
 * pane with a status wrapper, swipe-to-refresh, the list body and a paging handler. A list view
 * model is kept per group title in the activity's view model store, and it is seeded from the
 * group's current title state. Tapping a child runs SelectAndRefreshAction, which rewrites that
 * title state and reloads the shared view model. Turning search mode on runs one search and then
 * reports completion.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusGroupViewModel

@Composable
fun XinHuNanHaoFocusListComposable(
    model: XinHuNanHaoFocusGroupViewModel? = null,
    isInSearchMode: Boolean = false,
    searchTitle: MutableState<String>? = null,
    onSearchComplete: () -> Unit = {},
) {
    // The cast below throws unless the context is an AppCompatActivity, and that activity owns the
    // view models.
    val context = LocalContext.current
    // One list view model per group, scoped to the hosting activity
    val taskListViewModel =
        ViewModelProvider(
            context as AppCompatActivity,
            object : ViewModelProvider.Factory {
                // The factory runs only when no view model exists yet under the key. With a group,
                // titleState must be non-null. Without one, the key becomes
                // "XinHuNanHaoFocusListViewModel_null", so every call without a group shares one
                // instance.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return if (model != null) {
                        XinHuNanHaoFocusListViewModel(model.titleState!!.value) as T
                    } else {
                        XinHuNanHaoFocusListViewModel() as T
                    }
                }
            }
        ).get("XinHuNanHaoFocusListViewModel_" + model?.title, XinHuNanHaoFocusListViewModel::class.java)
    val lazyListState = rememberLazyListState()

    // The effect is keyed on isInSearchMode, so it reruns only when the flag changes. On true it
    // searches the current text, unless searchTitle is null, and still calls onSearchComplete.
    LaunchedEffect(isInSearchMode) {
        if (isInSearchMode) {
            searchTitle?.let {
                taskListViewModel.search(it.value)
            }
            onSearchComplete()
        }
    }
    Row(modifier = Modifier.fillMaxWidth()) {
        model?.let {
            // With no children, no column is drawn and the weighted Box takes the whole row.
            if (it.children.isNotEmpty()) {
                LazyColumn(Modifier.fillMaxHeight(), content = {
                    items(it.children) { child ->
                        BasicText(
                            text = child.title,
                            modifier = Modifier.clickable(
                                onClick = SelectAndRefreshAction(it, child, taskListViewModel)
                            )
                        )
                    }
                })
            }
        }
        // 左侧分类列配置结束
        // 右侧列表
        Box(Modifier.fillMaxHeight().weight(1f)) {
            Tips(
                viewStatus = taskListViewModel.viewStatus,
                errorMessage = { taskListViewModel.errorMessage },
                refresh = { taskListViewModel.refresh() }
            ) {
                // The refreshing flag is read from the view model. A pull gesture and the Tips
                // retry both call the same refresh.
                SwipeRefreshLayout(
                    refreshing = taskListViewModel.isRefreshing(),
                    onRefresh = { taskListViewModel.refresh() },
                    modifier = Modifier.fillMaxSize().fillMaxHeight(),
                    indicator = `ComposableSingletons$XinHuNanHaoFocusListComposableKt`.refreshHeader
                ) {
                    XinHuNanHaoFocusListComposableContent(
                        lazyListState = lazyListState,
                        viewModel = taskListViewModel
                    )
                }
            }
            // It is given the same lazyListState as the list body, so its next-page callback is
            // tied to that list's scroll position.
            LoadMoreListHandler(lazyListState) { taskListViewModel.loadNextPage() }
        }
    }
}
