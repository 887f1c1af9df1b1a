/*
 * Builds the live home screen in Compose. LiveHomeComposable takes LiveHomeComposeViewModel from
 * the hosting context's view model store. It pushes the content below the banner and system bars
 * and wraps it in a Tips status view and pull-to-refresh, both of which call refresh.
 * MediaLiveContentComposable lays out a two-column grid: full-width notice and living sections, a
 * full-width header, one cell per replay item, and a footer while more pages load. A
 * LoadMoreListHandler shares the grid's state and calls loadNextPage near the end.
 * MediaLiveTitleComposable is a reusable section title row with an optional clickable subtitle.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.bannerHeight
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.getSystemBarsPadding
import cn.com.elrotor.mobile.xhnmedia.mediacompose.live.model.LiveHomeComposeViewModel

/**
 * 直播首页 组件
 */
@Composable
fun LiveHomeComposable() {
    // The hosting context must implement ViewModelStoreOwner or the cast throws. Because the model
    // is scoped to that owner, the same instance comes back on every recomposition.
    val viewModel =  ViewModelProvider(LocalContext.current as ViewModelStoreOwner).get(LiveHomeComposeViewModel::class.java)

    // Top padding is the banner height plus the system bar inset, so the grid starts below both.
    Box(
        modifier = Modifier
            .padding(top = bannerHeight.intDpToDimen() + getSystemBarsPadding().dp)
    ) {
        val model = viewModel
        // The retry and error-message lambdas are remembered per model, so Tips gets the same
        // instances across recompositions. The message is read only when Tips asks for it.
        Tips(
            model.viewStatus,
            remember(model) { { model.refresh() } },
            remember(model) { { model.errorMessage } }
        ) {
            // 下拉刷新
            SwipeRefreshLayout(
                refreshing = model.isRefreshing,
                onRefresh = remember(model) { { model.refresh() } },
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                indicator = `ComposableSingletons$LiveHomeComposableKt`.`lambda-1`
                ) {
                // The refresh indicator and the grid share the same model, so refresh and paging
                // update one state.
                MediaLiveContentComposable(model)
            }
        }
    }
}

/**
 * 直播间内容
 */

@Composable
fun MediaLiveContentComposable(
    tempComposableModel: LiveHomeComposeViewModel
) {
    // The state is remembered so the scroll position survives recomposition. The same object is
    // handed to LoadMoreListHandler to detect reaching the bottom.
    val state = rememberLazyGridState()
    // There are 13 units of side padding and a 6-unit gap between the two columns.
    val contentPadding = PaddingValues(horizontal = 13.intDpToDimen())
    val horizontalArrangement = Arrangement.spacedBy(6.intDpToDimen())

    // Full-width rows come from the span helpers below. The replay items each fill one of the two
    // columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement
    ) {
        // Sections with an empty list add no grid item at all, so no blank row appears.
        if (tempComposableModel.noticeModel.dataList.isNotEmpty()) {
            item(span = { headerSpan(this) }) {
                LiveNoticeComposable(tempComposableModel.noticeModel)
            }
        }
        if (tempComposableModel.liveModel.dataList.isNotEmpty()) {
            item(span = { bannerSpan(this) }) {
                LiveLivingComposable(tempComposableModel.liveModel)
            }
        }
        if (tempComposableModel.reviewModel.dataList.isNotEmpty()) {
            // The replay header is emitted only when there are replays, and it is placed before
            // them so they start on a fresh line.
            item(span = { listSpan(this) }, content = `ComposableSingletons$LiveHomeComposableKt`.`lambda-2`)
        }
        // Each replay takes one cell, so they pair up two per row. The click handler is remembered
        // per item.
        items(tempComposableModel.reviewModel.dataList) { model ->
            // 回放: 封面在上, 标题在下, 点击打开播放页
            Column(
                modifier = Modifier.noAnimateClick(remember(model) { OpenPlayerPage(model) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The cover is a fixed 144×81 box, cropped to fill it.
                VocAsyncImage(
                    data = model.cover,
                    modifier = ClipHelper.clip(3, Modifier.width(144.intDpToDimen()).height(81.intDpToDimen())),
                    scale = ContentScale.Crop
                )
                // A fixed 38-unit height fits exactly two lines at a 19-unit line height (2 × 19 =
                // 38). Longer titles are cut with an ellipsis, so every card keeps the same
                // height.
                VocText(
                    text = model.title,
                    modifier = Modifier
                        .padding(top = 5.intDpToDimen(), bottom = 9.intDpToDimen())
                        .width(144.intDpToDimen())
                        .height(38.intDpToDimen()),
                    color = "#131516".toColor(),
                    fontSize = 13.sp,
                    lineHeight = 19.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        // The footer exists only while a next page is loading, so it disappears once loading ends.
        if (tempComposableModel.isLoadingMore) {
            item(span = { footerSpan(this) }, content = `ComposableSingletons$LiveHomeComposableKt`.`lambda-3`)
        }
    }

    //滑动到底部
    LoadMoreListHandler(
        state = state,
        onLoadMore = remember (tempComposableModel){
            { tempComposableModel.loadNextPage() }
        }
    )

}

/**
 * 占满整行
 */

private fun headerSpan(scope: LazyGridItemSpanScope): GridItemSpan {
    // maxCurrentLineSpan is the span left on the current line. On a fresh line that is 2, but
    // after one replay cell it is only 1.
    return GridItemSpan(scope.maxCurrentLineSpan)
}

/**
 * 占满整行
 */

private fun bannerSpan(scope: LazyGridItemSpanScope): GridItemSpan {
    // Uses the same rule as headerSpan, applied to the living section.
    return GridItemSpan(scope.maxCurrentLineSpan)
}

/**
 * 占满整行
 */

private fun listSpan(scope: LazyGridItemSpanScope): GridItemSpan {
    // Uses the same rule, applied to the replay header row.
    return GridItemSpan(scope.maxCurrentLineSpan)
}

/**
 * 占满整行
 */

private fun footerSpan(scope: LazyGridItemSpanScope): GridItemSpan{
    // Uses the same rule, so after an odd number of replays the footer fills only the remaining
    // column.
    return GridItemSpan(scope.maxCurrentLineSpan)
}

/**
 * 直播间带 标题栏
 *
 * title : 标题
 * subtitle : 副标题
 * onClick : 点击
 */

@Composable
fun MediaLiveTitleComposable(
    modifier: Modifier = Modifier,
    title : String,
    subtitle : String? = "", // null 时不显示
    onClick : () -> Unit = {},
){
    // The title is given weight 1, which pushes the subtitle group to the right edge.
    Row (
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ){
        // A 7-unit icon sits 3 units before the title.
        VocAsyncImage(
            modifier = Modifier
                .padding(end = 3.intDpToDimen())
                .size(7.intDpToDimen()),
            data = R.mipmap.icon_title)
        VocText(
            modifier = Modifier.weight(1f),
            text = title,
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // 有副标题, 才显示
        if (!subtitle.isNullOrEmpty()){
            // Only this group is clickable, so onClick can never fire when the subtitle is null or
            // empty.
            Row (
                modifier = Modifier.noAnimateClick { onClick() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ){
                // The subtitle text is set smaller and greyer than the 15-unit bold title.
                VocText(
                    text = subtitle,
                    fontSize = 12.sp,
                    color = "#545454".toColor()
                )
                // The 5×8 arrow follows the subtitle after a 3-unit gap.
                VocAsyncImage(
                    modifier = Modifier
                        .padding(start = 3.intDpToDimen())
                        .width(5.intDpToDimen())
                        .height(8.intDpToDimen()),
                    data = R.mipmap.icon_live_arrow)
            }
        }
    }
}
