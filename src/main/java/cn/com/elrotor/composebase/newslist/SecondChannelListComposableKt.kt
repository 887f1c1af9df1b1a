/*
 * Wraps a pager page's content in a horizontal row of names that slides up as the content scrolls,
 * and keeps the chosen name and the pager page in step. A nested-scroll connection adds each
 * vertical scroll delta to the row's offset, which is held between minus the row height and zero,
 * and it consumes none of the scroll. Tapping a name sets the selected index, and an effect
 * animates the pager to that page. When the pager settles, a second effect copies the current page
 * back into the selection and scrolls the row.
 */
package cn.com.elrotor.composebase.newslist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.dimen.intDpToDimen
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 二级顶部广播列表composable
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SecondChannelListComposable(
    index: Int,
    pagerState: PagerState,
    radioNameList: List<String>,
    initialIndex: Int = 0,
    content: @Composable () -> Unit,
) {
    // The row is shown only when there are two or more names.
    if (radioNameList.size > 1) {
        // This remember has no key, so initialIndex is read only on the first composition.
        val selectedIndex = remember {
            mutableStateOf(initialIndex)
        }
        // The row height in pixels, which is also the furthest the row can move up.
        val maxOffsetPx = with(LocalDensity.current) { intDpToDimen(45).toPx() }
        val listTabHeightOffsetState = remember { mutableStateOf(0f) }
        // 内容滚动时上移顶部列表，最多移出其自身高度
        val connection = remember {
            object : NestedScrollConnection {
                /**
                 * For example, with a limit of 120 px and an offset of -100, a delta of -30 gives
                 * -130, which is clamped to -120; a later delta of +50 gives -70.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    val delta = available.y
                    val newOffset = listTabHeightOffsetState.value + delta
                    listTabHeightOffsetState.value = newOffset.coerceIn(-maxOffsetPx, 0f)
                    // Returning zero leaves the whole scroll to the content, so the row moves
                    // alongside the content instead of taking the scroll from it.
                    return Offset.Zero
                }
            }
        }
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(connection),
            contentAlignment = Alignment.TopStart
        ) {
            // The content is drawn first, so the row, declared after it in the Box, sits on top of
            // it at the top edge.
            content()
            LazyRow(
                modifier = Modifier
                    .height(intDpToDimen(45))
                    .fillMaxWidth()
                    .offset {
                        // The offset is read inside this lambda, so when the state changes the row
                        // is moved at placement and is not recomposed.
                        IntOffset(
                            x = 0,
                            y = listTabHeightOffsetState.value.roundToInt()
                        )
                    }
                    .background(Color.White),
                state = listState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(radioNameList) { name ->
                    Box(
                        modifier = Modifier
                            .fillParentMaxHeight()
                            .clickable {
                                // indexOf returns the first match, so if names repeat, tapping any
                                // copy selects the index of the first one.
                                selectedIndex.value = radioNameList.indexOf(name)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 10.dp),
                            text = name,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = if (selectedIndex.value == radioNameList.indexOf(name)) MaterialTheme.colorScheme.primary else Color.Black
                        )
                    }
                }
            }
        }

        // 列表点击换页
        LaunchedEffect(selectedIndex.value) {
            // The check skips animating when the pager is already on that page, for example when
            // the other effect has just copied the page into the selection.
            scope.launch {
                if (selectedIndex.value != pagerState.currentPage) {
                    pagerState.animateScrollToPage(selectedIndex.value)
                }
            }
        }
        // 翻页时同步选中项并滚动列表
        LaunchedEffect(pagerState.settledPage) {
            if (selectedIndex.value != pagerState.currentPage) {
                selectedIndex.value = pagerState.currentPage
            }
            scope.launch {
                // The row scrolls so that the item before the current page is at its start, which
                // keeps the previous name visible. For example, settling on page 3 brings item 2
                // to the start, while page 0 leaves the row where it is.
                if (pagerState.currentPage > 0) {
                    listState.animateScrollToItem(pagerState.currentPage - 1, 0)
                }
            }
        }
    } else {
        // With one name or none, the content is drawn without the row or any scroll handling.
        content()
    }
}
