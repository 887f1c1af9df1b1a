/*
 * Shows a list of reporter questions with pull-to-refresh, or, when no items are loaded, a
 * tappable empty-state image. It also draws its own action bar with a back button, a centred title
 * and an icon at the end. onPreCreate builds the view model from the "tid" intent extra.
 * renderContent reads that lateinit view model, so onPreCreate must have run first or the access
 * throws. Tapping a list item passes that item's question to SPIInstance.news.openQuestionDetail.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterQuestionItemViewModel

class QuestionListActivity : BaseComposeActivity() {

    override fun getActionBarTitle(): String = "问记者"

    /**
     * Assigned only in onPreCreate and read by renderContent; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: QuestionViewModel

    @Composable
    override fun renderContent() {
        XhnTheme {
            // The branch depends only on displayedItems. With zero items the list and its
            // pull-to-refresh are not composed, so the image tap is the only way to reload.
            if (viewModel.displayedItems.isNotEmpty()) {
                // The empty indicator lambda means nothing is drawn here while isRefreshing() is
                // true.
                SwipeRefreshLayout(
                    refreshing = viewModel.isRefreshing(),
                    onRefresh = { viewModel.refresh() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    indicator = {}
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Each item is cast to ReporterQuestionItemViewModel only when tapped.
                        // Every item in displayedItems must be that type, or the tap throws
                        // ClassCastException.
                        items(viewModel.displayedItems) { item ->
                            ReporterQuestionItem(
                                item,
                                onClick = {
                                    SPIInstance.news.openQuestionDetail((item as ReporterQuestionItemViewModel).question)
                                }
                            )
                        }
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Tapping the empty-state image reloads the list
                    vocAsyncImage(
                        url = R.mipmap.ic_no_question_bg,
                        modifier = Modifier
                            .width(intDpToDimen(83))
                            .height(intDpToDimen(106))
                            .align(Alignment.Center)
                            .noAnimateClick { viewModel.refresh() }
                    )
                }
            }
        }
    }

    @Composable
    override fun renderActionBar() {
        // The Box stacks three children over the same 41dp-high area with 13dp side padding. The
        // Row holds the back icon at the start, the title is centred and the icon is pinned to the
        // end.
        Box(
            modifier = Modifier
                .height(intDpToDimen(41))
                .padding(start = intDpToDimen(13), end = intDpToDimen(13))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(41)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the back icon calls finish() and closes this activity.
                Image(
                    painter = painterResource(R.mipmap.icon_back),
                    contentDescription = "back_btn",
                    modifier = Modifier
                        .height(intDpToDimen(23))
                        .width(intDpToDimen(23))
                        .align(Alignment.CenterVertically)
                        .clickable { finish() },
                    contentScale = ContentScale.Inside
                )
            }
            // This shows the same text that getActionBarTitle returns; the string is written out
            // here rather than taken from that method.
            VocText(
                "问记者",
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            vocAsyncImage(
                url = R.mipmap.ic_reporter_more,
                modifier = Modifier
                    .size(intDpToDimen(23))
                    .align(Alignment.CenterEnd)
                    .noAnimateClick {}
            )
        }
    }

    override fun onPreCreate() {
        // A custom factory is needed because QuestionViewModel takes the tid as a constructor
        // argument. ViewModelProvider keeps one instance per activity scope, so the factory runs
        // only when no QuestionViewModel is stored yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // If the "tid" extra is absent, the empty string is passed instead of null.
                val tid = intent.getStringExtra("tid") ?: ""
                // The factory ignores modelClass and casts without checking. It is correct only
                // because get below asks for QuestionViewModel.
                return QuestionViewModel(tid) as T
            }
        }).get(QuestionViewModel::class.java)
    }
}
