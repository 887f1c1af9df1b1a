/*
 * Builds a home screen with a header of page selectors above a three-page horizontal pager, plus a
 * separate tab strip. XinHuNanHaoHomeComposable creates one PagerState that both the header and
 * the pager use. Tapping a header label launches an animated scroll on a remembered coroutine
 * scope, and the pager's current page in turn decides which label is highlighted. Page 0 is a news
 * list whose paused or resumed status is derived from the outer selection flag, the optional
 * lifecycle event and whether that page is current. TabRowComposable, TabComposable and tabColor
 * form a tab strip driven in the same way by a PagerState the caller supplies.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.splashactivity.utils.toComposeColor
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoFocusFragment
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusHomeComposable
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.home.XhnNewsCategoryComposable
import kotlinx.coroutines.launch

/**
 * isSelected is only read inside page 0's derived status, so flipping it pauses or resumes that
 * list without rebuilding the pager. lifecycleState, when given, adds lifecycle events as a
 * further reason to pause. isHuNanJiaoYu only picks which array resource goes into the action bar
 * params.
 */
@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun XinHuNanHaoHomeComposable(
    isSelected: MutableState<Boolean>,
    lifecycleState: State<Lifecycle.Event>? = null,
    isHuNanJiaoYu: Boolean = false
) {

    // Only the size of this list is used here. It fixes the pager at three pages, so indices 0 to
    // 2 are what the header taps and the page `when` below work with.
    val tabs = listOf(
        "服务", "新湖南号",
        "矩阵"
    )
    // The pager reads the page count through this lambda. With three labels, pages 0, 1 and 2
    // exist whichever header variant is drawn.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // animateScrollToPage is a suspend call, so each header tap launches it in this scope, which
    // is tied to this composable's time in composition.
    val scope = rememberCoroutineScope()

    // Built afresh on every recomposition. title and visible are set through their value holders,
    // and the other fields are assigned directly.
    val actionBarParams = ActionBarParams().apply {
        elevation = if (isHuNanJiaoYu) R.array.action_bar_config_for_hu_nan_jiao_yu_hao else R.array.action_bar_config_for_other_tabs
        showAvatar = false
        showBackButton = true
        title.value = "教育号"
        visible.value = true
    }

    Column(
        modifier = Modifier
            .fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // 仅 appId 为 143 时显示标题栏
        if (ComposeBaseApplication.instance!!.appId.equals("143")) {
            Box(contentAlignment = Alignment.CenterStart) {
                ActionBarComposable(actionBarParams)
            }
        }

        Box(
            contentAlignment = Alignment.TopStart
        )
        {
            // Two header variants. The first has two pill buttons and a join image. The second has
            // a highlight image behind two or three text selectors.
            if (ComposeBaseApplication.isChannelNine) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimenDp(13))
                ) {
                    // While page 0 is current this pill gets a pale red fill and red text;
                    // otherwise it gets a grey fill and grey text. Its line height of 22 equals
                    // the pill height of 22, so a single line fills the pill vertically.
                    Text(
                        text = "推荐",
                        modifier = Modifier
                            .padding(end = dimenDp(9))
                            .width(dimenDp(60))
                            .height(dimenDp(22))
                            .clip(RoundedCornerShape(dimenDp(11)))
                            .background(if (pagerState.currentPage == 0) "#FDEDED".toComposeColor() else "#F6F6F8".toComposeColor())
                            .noRippleClickable {
                                scope.launch { pagerState.animateScrollToPage(0) }
                            },
                        color = if (pagerState.currentPage == 0) "#FF4740".toComposeColor() else "#66696E".toComposeColor(),
                        fontSize = dimenSp(12),
                        textAlign = TextAlign.Center,
                        lineHeight = dimenSp(22)
                    )
                    // Same styling rule as the pill above, keyed to page 1. It has no end padding
                    // because the spacer comes next.
                    Text(
                        text = "关注",
                        modifier = Modifier
                            .width(dimenDp(60))
                            .height(dimenDp(22))
                            .clip(RoundedCornerShape(dimenDp(11)))
                            .background(if (pagerState.currentPage == 1) "#FDEDED".toComposeColor() else "#F6F6F8".toComposeColor())
                            .noRippleClickable {
                                scope.launch { pagerState.animateScrollToPage(1) }
                            },
                        color = if (pagerState.currentPage == 1) "#FF4740".toComposeColor() else "#66696E".toComposeColor(),
                        fontSize = dimenSp(12),
                        textAlign = TextAlign.Center,
                        lineHeight = dimenSp(22)
                    )
                    // Takes all remaining width, which pushes the image to the row's right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // On click, opens a web view with a fixed address and title through the
                    // service instance. It uses clickable rather than the noRippleClickable used
                    // on the texts.
                    AsyncImage(
                        model = R.mipmap.ic_xhnh_register,
                        contentDescription = null,
                        modifier = Modifier
                            .width(dimenDp(64))
                            .clip(RoundedCornerShape(dimenDp(21)))
                            .clickable(
                                onClick = {
                                    SPIInstance.umeng.startWebView(
                                        ComposeBaseApplication.instance,
                                        "https://portal.example/#/reg?org_id=9",
                                        "申请入驻"
                                    )
                                }
                            )
                    )
                }
            } else {
                // Padding comes before background in the chain, so the background colour fills
                // only the area inside the padding and the 9-unit strip at the bottom stays
                // uncoloured.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimenDp(9))
                        .background(Color(0xFFFFEEEB))
                ) {
                    // 当前页对应的选中背景图
                    VocAsyncImage(
                        data = when (pagerState.currentPage) {
                            // Picks the highlight image for the current page. Any index outside 0
                            // to 2 passes Unit as the data.
                            0 -> R.mipmap.ic_tuijian_selected_bg
                            1 -> R.mipmap.ic_guanzhu_selected_bg
                            2 -> R.mipmap.ic_chengyuan_selected_bg
                            else -> Unit
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimenDp(35)),
                        scale = ContentScale.FillBounds
                    )
                    // Both this row and the image are children of the same Box, so the row is
                    // drawn over the image. Its height of 35 matches the image, so the labels line
                    // up with the highlight.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimenDp(35)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each label takes an equal weighted share of the row. The band therefore
                        // splits into halves when the third label is absent and into thirds when
                        // it is drawn.
                        Text(
                            text = "最新推荐",
                            modifier = Modifier
                                .weight(1f)
                                .noRippleClickable {
                                    scope.launch { pagerState.animateScrollToPage(0) }
                                },
                            color = if (pagerState.currentPage == 0) "#000000".toComposeColor() else "#8E8383".toComposeColor(),
                            fontSize = dimenSp(15),
                            textAlign = TextAlign.Center
                        )
                        Text(
                            text = "我的关注",
                            modifier = Modifier
                                .weight(1f)
                                .noRippleClickable {
                                    scope.launch { pagerState.animateScrollToPage(1) }
                                },
                            color = if (pagerState.currentPage == 1) "#000000".toComposeColor() else "#8E8383".toComposeColor(),
                            fontSize = dimenSp(15),
                            textAlign = TextAlign.Center,
                            lineHeight = dimenSp(22)
                        )
                        // This is the same appId test used for the action bar. When it passes, a
                        // third label is added that scrolls to page 2.
                        if (ComposeBaseApplication.instance!!.appId.equals("143"))
                            Text(
                                text = "入驻成员",
                                modifier = Modifier
                                    .weight(1f)
                                    .noRippleClickable {
                                        scope.launch { pagerState.animateScrollToPage(2) }
                                    },
                                color = if (pagerState.currentPage == 2) "#000000".toComposeColor() else "#8E8383".toComposeColor(),
                                fontSize = dimenSp(15),
                                textAlign = TextAlign.Center,
                                lineHeight = dimenSp(22)
                            )
                    }
                }
            }
        }

        // User swiping is enabled only when appId equals "144"; otherwise pages change only
        // through the header taps. weight(1f) gives the pager all the height left below the
        // header.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            userScrollEnabled = ComposeBaseApplication.instance!!.appId.equals("144")
        ) { page ->
            when (page) {
                // Only page 0 gets a status from this screen; pages 1 and 2 are built without one.
                0 -> {
                    // 推荐
                    val newsListParams = NewsListParams().apply {
                        // The list type follows the same channel flag as the header, so each
                        // header variant is paired with its own recommend list.
                        listType = if (ComposeBaseApplication.isChannelNine)
                            NewsListStringType.XHNH_RECOMMEND_PAGE.value
                        else
                            NewsListStringType.JYH_RECOMMEND_PAGE.value
                    }
                    // Which branch runs depends on whether the caller passed a lifecycle holder.
                    // Both branches end in the same selection rule.
                    if (lifecycleState != null) {
                        XhnNewsCategoryComposable(
                            newsListParams,
                            listStatus = derivedStateOf {
                                when {
                                    // Destroy, pause and stop are checked first, so any of them
                                    // pauses the list whatever the selection. Other events, such
                                    // as ON_START or ON_RESUME, fall through to the selection
                                    // rule.
                                    lifecycleState.value == Lifecycle.Event.ON_DESTROY -> ComposableStatus.ON_PAUSED
                                    lifecycleState.value == Lifecycle.Event.ON_PAUSE -> ComposableStatus.ON_PAUSED
                                    lifecycleState.value == Lifecycle.Event.ON_STOP -> ComposableStatus.ON_PAUSED
                                    isSelected.value -> if (page == pagerState.currentPage) ComposableStatus.ON_RESUMED else ComposableStatus.ON_PAUSED
                                    else -> ComposableStatus.ON_PAUSED
                                }
                            }
                        )
                    } else {
                        XhnNewsCategoryComposable(
                            newsListParams,
                            listStatus = derivedStateOf {
                                // Without lifecycle input, the list runs only while the outer
                                // screen is selected and page 0 is the pager's current page.
                                if (isSelected.value) {
                                    if (page == pagerState.currentPage) ComposableStatus.ON_RESUMED else ComposableStatus.ON_PAUSED
                                } else {
                                    ComposableStatus.ON_PAUSED
                                }
                            }
                        )
                    }
                }
                // 关注
                1 -> {
                    // Takes no parameters, so this page receives no status from this screen.
                    XinHuNanHaoFocusFragment()
                }
                //入驻成员
                2 -> {
                    XinHuNanHaoFocusHomeComposable()
                }
            }

        }
    }
}

/**
 * The caller owns pagerState, so this row stays in step with any pager given the same state. A tap
 * scrolls that pager, and a page change moves the selection here.
 */
@ExperimentalFoundationApi
@Composable
fun TabRowComposable(
    modifier: Modifier,
    pagerState: PagerState,
    pages: List<String>
) {
    val scope = rememberCoroutineScope()
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // selectedTabIndex follows the current page. The indicator is an empty Box placed by
        // pagerTabIndicatorOffset from the tab positions, with its alignment switched by the
        // channel flag. The divider draws nothing.
        XhnTabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier,
            containerColor = Color.Transparent,
            edgePadding = dimenDp(2),
            indicator = { tabPositions ->
                Box(
                    modifier = Modifier
                        .height(dimenDp(20))
                        .padding(bottom = dimenDp(1))
                        .pagerTabIndicatorOffset(pagerState = pagerState, tabPositions = tabPositions),
                    contentAlignment = if (ComposeBaseApplication.isChannelNine) Alignment.BottomStart else Alignment.BottomCenter
                ) {}
            },
            divider = {}
        ) {
            // One tab per label in list order, so the label at index i scrolls the pager to page i
            // when tapped.
            pages.forEachIndexed { index, page ->
                XhnTab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    content =
                    {
                        TabComposable(page, pagerState, index)
                    }
                )
            }
        }
    }
}

/**
 * Draws the label held in `it`. Its colour comes from tabColor, and its weight is ExtraBold when
 * index is the current page and Medium otherwise.
 */
@ExperimentalFoundationApi
@Composable
fun TabComposable(
    it: String,
    pagerState: PagerState,
    index: Int
) {
    Box(
        modifier = Modifier
            .height(dimenDp(20))
            .padding(horizontal = dimenDp(11)),
        contentAlignment = Alignment.Center
    ) {
        VocText(
            text = it,
            color = tabColor(pagerState, index),
            fontSize = dimenSp(15),
            fontWeight = if (pagerState.currentPage == index) FontWeight.ExtraBold else FontWeight.Medium,
            fontFamily = fontFamily
        )
    }
}

/**
 * Returns red for the current page's index and dark grey for any other. Because it reads
 * currentPage, a composable that calls it recomposes when the page changes.
 */
@OptIn(ExperimentalFoundationApi::class)
fun tabColor(pagerState: PagerState, index: Int): Color =
    if (index == pagerState.currentPage) "#E32416".toComposeColor() else "#505154".toComposeColor()
