/*
 * Shows a question list for a numeric type. It gets an activity-scoped QuestionListViewModel and
 * pushes the type into it whenever the type changes. When the view model has displayed items, it
 * renders a pull-to-refresh lazy column; otherwise it shows a tappable empty-state image that
 * triggers a refresh. The column's scroll state is handed to the view model, and
 * LoadMoreListHandler watches the same state to request further pages.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

@Composable
fun QuestionListComposable(type: Int) {
    val context = LocalContext.current
    // The view model is scoped to the hosting activity and looked up again when the type changes
    val viewModel = remember(type) {
        // The context must be an AppCompatActivity; any other host makes this cast throw.
        ViewModelProvider(
            context as AppCompatActivity,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory runs only when the activity's store has no QuestionListViewModel
                    // yet, and it passes the type as text, e.g. 3 becomes "3".
                    return QuestionListViewModel(type = "$type") as T
                }
            }
        )[QuestionListViewModel::class.java]
    }
    // An instance already in the store keeps the type it was created with, so the current type is
    // set again here each time it changes.
    LaunchedEffect(key1 = type, block = {
        viewModel.setType("$type")
    })

    // With no displayed items, the refresh layout is not shown at all, so the empty image below is
    // the only way to refresh.
    if (viewModel.displayedItems.isNotEmpty()) {
        SwipeRefreshLayout(
            refreshing = viewModel.isRefreshing(),
            onRefresh = {viewModel.refresh()},
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            indicator = ComposableSingletonsQuestionListComposableKt.`lambda-1`,
        ) {
            val listState = rememberLazyListState()
            // rememberLazyListState keeps the same object across recompositions, and the view
            // model is given that object each time.
            viewModel.scrollState = listState
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = intDpToDimen(13)
                    ),
                state = listState
            ) {
                val displayedItems = viewModel.displayedItems
                // A null key makes items keyed by position, and the null selector gives every item
                // the same null content type.
                items(
                    count = displayedItems.size,
                    key = null,
                    contentType = NullableItemByIndex(NullItemKey, displayedItems),
                    itemContent = { index -> QuestionListComposableQuestionListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure3x6x5x4(displayedItems).invoke(this, index) }
                )
                if(viewModel.canLoadMore()){
                    // The footer item is added only while the view model reports more pages.
                    item(content = ComposableSingletonsQuestionListComposableKt.`lambda-2`)
                }
            }
            // This uses the same state as the LazyColumn, and its callback asks the view model for
            // the next page.
            LoadMoreListHandler(state = listState) {
                viewModel.loadNextPage()
            }
        }
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            // The url argument here is a drawable resource id, not a web address.
            vocAsyncImage(
                url = R.mipmap.ic_no_question_bg,
                modifier = Modifier
                    .width(intDpToDimen(83))
                    .height(intDpToDimen(106))
                    .align(alignment = Alignment.Center)
                    .noAnimateClick {
                       // Tapping the empty image retries the load through a refresh.
                       viewModel.refresh()
                    }
            )
        }
    }
}
