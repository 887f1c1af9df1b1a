/*
 * Draws the tag strip of a topic page as an animated-visibility content lambda: a transparent 1dp
 * line, a scrollable tab row with one tab per entry of compsable.zhuanti's tagList, then a light
 * grey 1dp line. The selected tab comes from the MutableIntState held in selectedTab, which both
 * the indicator and each tab read. Clicking a tab writes its index into that state and launches a
 * coroutine that scrolls the staggered grid to the matching item. Before this runs, selectedTab
 * must hold a state, compsable.zhuanti must be non-null and tabIndexes must hold an ArrayList, or
 * the non-null assertions and the cast throw.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared references let the caller swap the selected-tab state and the tab-to-item index list
 * without building a new lambda.
 */
internal class ZhuantiActivityCompsableZhuantiContentClosure1x2(
    private val selectedTab: AtomicReference<MutableIntState?>,
    private val compsable: ZhuantiActivityCompsable,
    private val scope: CoroutineScope,
    private val  state: LazyStaggeredGridState,
    private val tabIndexes: AtomicReference<List<Int>?>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override operator fun invoke(
        tabAnimatedVisibilityScope: AnimatedVisibilityScope
    ) {
       Column(modifier = Modifier) {
            //顶部横线
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Transparent)
            )
            //显示tag
            ScrollableTabRow(
                selectedTabIndex = selectedTab.get()!!.value,
                modifier = Modifier.fillMaxWidth().height(intDpToDimen(35)),
                containerColor =  Color.Transparent,
                contentColor = Color.Black,
                edgePadding = 0.dp,
                //选中指示器，不是tab的背景色
                indicator = { tabPositions ->
                    Box(
                        modifier = with(TabRowDefaults) {
                            // The indicator is placed over the tab at the selected index, so the
                            // stored value must stay within 0 until tagList size or this lookup
                            // goes out of bounds.
                            Modifier.tabIndicatorOffset(tabPositions[selectedTab.get()!!.value])
                        }.background(Color.Transparent),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // 选中标识图标
                        VocAsyncImage(
                            data = R.mipmap.icon_title,
                            modifier = Modifier
                                .width(intDpToDimen(6))
                                .height(intDpToDimen(6))
                            ,
                            scale = ContentScale.FillBounds
                        )
                    }
                },
                divider = {}
            ) {
                // The position in tagList is the tab index used for selection, highlighting and
                // scrolling alike.
                compsable.zhuanti!!.tagList.forEachIndexed { index, zhuantiTag ->
                    XhnTab(
                        onClick = {
                            //选中tab并滚动到对应位置
                            selectedTab.get()!!.value = index
                            scope.launch {
                                // The tab index is mapped to a grid item position through
                                // getRealIndex using tabIndexes, and the grid then scrolls so that
                                // item sits 2 pixels past its start.
                                state.animateScrollToItem(
                                    ZhuantiUtil.getRealIndex(index, tabIndexes.get() as ArrayList<Int>), 2)
                            }
                        },
                        selected = selectedTab.get()!!.value == index,
                        modifier = Modifier
                            .height(intDpToDimen(30))
                            .padding(horizontal = 5.dp)
                    ) {
                        VocText(
                            text = zhuantiTag.TagName,
                            color = if (selectedTab.get()!!.value != index) {
                                Color.DarkGray
                            } else {
                                Color.Black
                            },
                            fontSize = 13.sp,
                        )
                    }
                }
            }
            //底部灰色横线
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.LightGray)
            )
        }
    }
}
