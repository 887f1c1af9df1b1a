/*
 * Builds a three-tab home screen inside a ParentPriorScrollColumn: the header holds the action
 * bar, a white card, and an optional broadcast strip and banner taken from the ViewModel's
 * childViewModels, and the content holds a tab row tied to a horizontal pager. The shared
 * isExpanded flag is set by onTopChanged and drives the status bar colour, the tab row spacing,
 * the complaint entry and the back-to-top button. The parent column reaches the inner list for the
 * current page through hashMapLazyListState, keyed by page index.
 */
package cn.com.elrotor.mobile.xiangwen.home

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.com.elrotor.composebase.composables.parentpriorscrollcolumn.ParentPriorScrollColumn
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarItemGroup
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerComposable
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastComposable
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel

import java.util.HashMap

import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun XiangwenHomeComposable(
    isSelected: MutableState<Boolean>,
    splashActivityLifecycle: State<Lifecycle.Event?>,
) {
    // 由 onSelectChange 更新，决定状态栏颜色及吸顶栏内容
    val isExpanded = remember {
        mutableStateOf(false)
    }
    // The ViewModel is scoped to the current lifecycle owner, so it outlives recomposition; the
    // cast throws if that owner is not also a ViewModelStoreOwner.
    val viewModelStoreOwner = LocalLifecycleOwner.current as ViewModelStoreOwner
    val viewModel = ViewModelProvider(viewModelStoreOwner)[XiangWenHomeViewModel::class.java]
    // Loads the home data once; later calls only re-post what is already loaded.
    LaunchedEffect(viewModel) { viewModel.onResume() }
    // The pager has exactly three pages, which matches the three tab indices built below.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { 3 }
    val context = LocalContext.current
    // Requires that the composition runs in an Activity, since its window is needed to set the
    // status bar colour; the cast throws otherwise.
    val activity = context as Activity
    // 选中状态变化时更新状态栏颜色
    LaunchedEffect(isSelected.value) {
        // The effect is keyed only on isSelected, so a change to isExpanded alone does not rerun
        // it; onTopChanged sets the colour in that case. For example, selected but not expanded
        // gives a transparent bar, and selected and expanded gives white.
        val statusColor = if (isSelected.value && isExpanded.value) Color.White.toArgb() else
            Color.Transparent.toArgb()
        activity.window.statusBarColor = statusColor
    }
    // 三个分页公用的滚动列表 Map
    val hashMapLazyListState = HashMap<Int, LazyListState>()
    val coroutineScope = rememberCoroutineScope()
    // The page closure is remembered against the map instance, so a new map produces a new closure
    // and a reused map reuses the closure.
    val pageContent = remember(hashMapLazyListState) { XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x1x2(hashMapLazyListState) }
    ParentPriorScrollColumn(
        getChildLazyListState = remember(hashMapLazyListState, pagerState) {
            {
                // Called by the parent column to find the list for the visible page. If the map
                // has no entry for currentPage, for example page 1, the non-null assertion throws.
                hashMapLazyListState[pagerState.currentPage]!!
            }
        },
        topContent = {
        }, onTopChanged = remember(activity) {
            { newSelectTop: Boolean ->
                isExpanded.value = !newSelectTop
                activity.window.statusBarColor =
                    if (newSelectTop) Color.Transparent.toArgb() else Color.White.toArgb()
            }
        },
        header = {
            ActionBarComposable(ActionBarParams().apply {
                this.elevation = R.array.action_bar_config_for_xiangwen
                showBackButton = false
                showAvatar = false
            })
            Row(
                Modifier.background(Color.Transparent),
                verticalAlignment = Alignment.Top) {
                Spacer(
                    modifier = Modifier.width(13.intDpToDimen())
                )
                run {
                    // With a 13dp spacer on each side, weight(1f) lets the 110dp-tall card take
                    // the remaining row width. The closure builds the card's body from the
                    // ViewModel and context and is invoked with the card's ColumnScope as
                    // receiver.
                    Card(
                        Modifier
                            .height(110.intDpToDimen())
                            .weight(1f)
                            .shadow(
                                elevation = 2.intDpToDimen(),
                                spotColor = Color(0x8F000000),
                                ambientColor = Color(0x8F000000),
                                shape = RoundedCornerShape(3.intDpToDimen())),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White)
                    ) {
                        XiangwenHomeComposableXiangwenHomeComposableClosure4x1x1x1(viewModel, context)(this)
                    }
                }
                Spacer(
                    modifier = Modifier.width(13.intDpToDimen())
                )
            }
            if (viewModel.childViewModels.size > 2) {
                // The size check guards the index, but the cast still throws if slot 2 holds
                // another type.
                BroadcastComposable(item = viewModel.childViewModels[2] as BroadcastViewModel)
            }
            if (viewModel.childViewModels.size > 3) {
                // Slot 3 appears only when there are at least four child ViewModels and must be a
                // XiangwenBannerViewModel.
                XiangwenBannerComposable(data = viewModel.childViewModels[3] as XiangwenBannerViewModel)
            }
        },
        content = {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    // Yields [0, 1, 2], one entry for each pager page.
                    val tabIndices = (0..2).map { it }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(bottom = 5.intDpToDimen()),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The leading spacer is 13dp when expanded and 36dp otherwise. It matches
                        // the trailing spacer at the end of the row, so the tabs stay centred.
                        Spacer(
                            modifier = Modifier.width(
                                if (isExpanded.value) 13.intDpToDimen() else 36.intDpToDimen())
                        )
                        // The selected tab follows pagerState.currentPage, so swiping the pager
                        // moves the indicator. The tabs closure receives the coroutine scope so
                        // that taps can run suspend pager calls.
                        XhnTabRow(
                            selectedTabIndex = pagerState.currentPage,
                            modifier = Modifier
                                .height(38.intDpToDimen())
                                .weight(1f),
                            containerColor = Color.White,
                            // closure classes are called inside lambdas: invoked as function values they fail
                            indicator = { XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x1x1x1(pagerState).invoke(it) },
                            divider = {},
                            tabs = { XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x1x1x2(tabIndices, pagerState, coroutineScope).invoke() }
                        )
                        // The action-bar item group and the complaint button join the tab row only
                        // while isExpanded is true.
                        if (isExpanded.value) {
                            run {
                                ActionBarItemGroup(
                                    rightBarMargin = 10,
                                    modifier = Modifier
                                )
                                Image(
                                    painter = painterResource(
                                        id = R.mipmap.i_want_complaint),
                                    contentDescription = "poster",
                                    modifier = Modifier
                                        .width(73.intDpToDimen())
                                        .height(21.intDpToDimen())
                                        .clickable {
                                            // The flag FLAG_ACTIVITY_NEW_TASK is added to the
                                            // intent before the complaint type screen is started.
                                            context.startActivity(
                                                Intent(context, XiangWenComplaintTypeActivity::class.java).addFlags(
                                                    Intent.FLAG_ACTIVITY_NEW_TASK))
                                        }
                                        .align(Alignment.CenterVertically),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                        Spacer(
                            modifier = Modifier.width(
                                if (isExpanded.value) 13.intDpToDimen() else 36.intDpToDimen())
                        )
                    }
                    // A 1dp light grey line separates the tab row from the pager.
                    Spacer(modifier = Modifier
                        .background(Color(0xFFF9FAF9))
                        .fillMaxWidth()
                        .height(1.intDpToDimen()))
                    // 分页的 lazyColumn
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .weight(1f),
                        pageContent = { page -> pageContent(this, page) }
                    )
                }
                // 回到顶部悬浮按钮
                if (isExpanded.value) {
                    // The floating back-to-top image is aligned to the bottom end of the Box and
                    // is shown only while isExpanded is true.
                    VocAsyncImage(
                        R.mipmap.back_to_top,
                        modifier = Modifier
                            .width(63.intDpToDimen())
                            .height(63.intDpToDimen())
                            .clickable {
                                // The click handler is not a coroutine, so the work is launched on
                                // the composition's scope. The closure gets the list-state map and
                                // the pager state, which lets it reach the list of the current
                                // page.
                                coroutineScope.launch { XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x2x1x1(hashMapLazyListState, pagerState)(this) }
                            }
                            .align(Alignment.BottomEnd)
                            .padding(13.intDpToDimen())
                    )
                }
            }
        }
    )
}
