/*
 * Shows a reporter's home page in Compose: a profile header that scrolls away above a sticky body
 * of tabs and pages, with a share-and-ask bar at the bottom. onPreCreate copies the reporter_id
 * extra into reporterId, and the lazy viewModel factory reads that field when the model is built,
 * so onPreCreate must run before viewModel is first read. Every part of the page reads
 * displayedItems[0], cast to ReporterHomeDetailViewModel, and ReporterDetailView draws nothing
 * until that list has an item. Both follow buttons send taps to reporterFocus, and the share
 * button sends them to sharePoster, which builds the poster view on an io thread before filling it
 * and opening the share popup on the main thread.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.parentpriorscrollcolumn.ParentPriorScrollColumn
import cn.com.elrotor.composebase.composables.vocClickable
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRowDefaults
import cn.com.elrotor.composebase.utils.tablayout.tabIndicatorOffset
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.RoundImageView
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.webview.utils.LongPicUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model.ReporterHomeViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select.SelectReporterActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterHomeDetailViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * The page's state lives in three places: the reporterId field, the lazily built view model, and
 * the remember blocks inside ReporterDetailView, which last only as long as that composition.
 */
class ReporterHomePageActivityCompose : BaseComposeActivity() {
    /**
     * Stays empty until onPreCreate copies in the intent extra, and remains empty when the extra
     * is missing.
     */
    var reporterId = ""
    /**
     * The factory reads reporterId when create is called, not when this lazy is declared, so a
     * first access before onPreCreate would build the model with an empty id. If a model already
     * exists for this activity, ViewModelProvider returns it without calling create again, and the
     * id the model was built with is kept.
     */
    val viewModel: ReporterHomeViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The cast is unchecked because create ignores modelClass and always returns a
            // ReporterHomeViewModel, so it only matches the get call below, which asks for that
            // class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ReporterHomeViewModel(reporterId) as T
            }
        }).get(ReporterHomeViewModel::class.java)
    }

    /**
     * Left empty, so the Box in ComposableContent draws nothing over the page; the visible top bar
     * is myActionBar, drawn inside the scrolling header.
     */
    @Composable
    override fun renderActionBar() {
    }

    /**
     * Top bar at the head of the scrolling header: a back arrow that finishes the activity and,
     * unless actions are hidden, a "更多记者" pill that opens SelectReporterActivity with type 1. It
     * reads displayedItems[0] without a check, so it relies on being called only from
     * ReporterDetailView, after that list has been found non-empty.
     */
    @Composable
    fun myActionBar() {
        val context = LocalContext.current as Activity
        // Lets the content draw under the system bars. Because the call sits directly in the
        // composable body, it runs again on every recomposition.
        WindowCompat.setDecorFitsSystemWindows(context.window, false)
        // The Box is 61 scaled dp tall and the row inside it is 41, which leaves 20 dp under the
        // buttons before the profile section starts.
        Box(
            modifier = Modifier
                .height(scaledDp(61))
                .padding(start = scaledDp(13), end = scaledDp(13)),
            contentAlignment = Alignment.TopCenter
        ) {
            Row(
                Modifier
                    .height(scaledDp(41))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.mipmap.icon_back),
                    "back_btn",
                    modifier = Modifier
                        .height(scaledDp(23))
                        .width(scaledDp(23))
                        .align(Alignment.CenterVertically)
                        .clickable {
                            finish()
                        },
                    contentScale = ContentScale.Inside
                )
                // The weighted spacer takes all free width, which pushes the optional pill against
                // the right padding.
                Spacer(modifier = Modifier.weight(1.0f))
                // The check compares strings: any value other than "1", including null, shows the
                // pill, so only an exact "1" hides it.
                if (!"1".equals((viewModel.displayedItems[0] as ReporterHomeDetailViewModel).hideActions.value)) {
                    VocText(
                        text = "更多记者",
                        modifier = Modifier
                            .height(scaledDp(22))
                            .background(Color(0x75FFFFFF), RoundedCornerShape(scaledDp(11)))
                            .padding(horizontal = scaledDp(10))
                            .align(Alignment.CenterVertically)
                            .wrapContentSize(Alignment.Center)
                            .vocClickable(
                                onClick = {
                                    startActivity<SelectReporterActivity>("type" to 1)
                                }
                            ),
                        color = Color(0xFFAE6119),
                        fontSize = scaledSp(12)
                    )
                }

            }

        }
    }

    /**
     * Compact bar at the top of the sticky body, shown while isShow is true. ReporterDetailView
     * sets isShow from the onStickyChanged callback of ParentPriorScrollColumn. The bar repeats
     * the back arrow and adds a small avatar, the reporter name and a follow button, so these stay
     * reachable once the large header has scrolled off.
     */
    @Composable
    fun myBodyActionBar(isShow: MutableState<Boolean>, data: ReporterHomeDetailViewModel) {
        val context = LocalContext.current as Activity
        WindowCompat.setDecorFitsSystemWindows(context.window, false)
        // Enter and exit each pair a size change with a fade on the same stiff spring, so the 41
        // dp slot opens and closes together with the fade, and the tabs below slide down or up by
        // that height.
        AnimatedVisibility(
            visible = isShow.value,
            enter = expandVertically(spring(stiffness = 1500f)) + fadeIn(spring(stiffness = 1500f)),
            exit = shrinkVertically(spring(stiffness = 1500f)) + fadeOut(spring(stiffness = 1500f)),
        ) {
            Box(
                modifier = Modifier
                    .height(scaledDp(41))
                    .padding(start = scaledDp(13), end = scaledDp(13)),
                contentAlignment = Alignment.TopCenter
            ) {
                Row(
                    Modifier
                        .height(scaledDp(41))
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.mipmap.icon_back),
                        "back_btn",
                        modifier = Modifier
                            .height(scaledDp(23))
                            .width(scaledDp(23))
                            .align(Alignment.CenterVertically)
                            .clickable {
                                finish()
                            },
                        contentScale = ContentScale.Inside
                    )
                    // A 21 dp circular avatar with a white border; the default head image is used
                    // as the placeholder while data.avatar loads.
                    VocAsyncImage(
                        data = data.avatar,
                        modifier = Modifier
                            .size(scaledDp(21))
                            .align(Alignment.CenterVertically)
                            .clip(CircleShape)
                            .align(Alignment.CenterVertically)
                            .border(2.dp, Color(0xFFFFFFFF), CircleShape),
                        scale = ContentScale.Crop,
                        placeholderRes = R.mipmap.pc_default_head
                    )
                    VocText(
                        text = data.name,
                        modifier = Modifier
                            .padding(start = scaledDp(10), end = scaledDp(5)),
                        color = Color(0xFF2D2B2B),
                        fontSize = scaledSp(14),
                        fontWeight = FontWeight.ExtraBold
                    )
                    // Reading isFocused.value here makes this bar recompose when the follow
                    // callback changes it, so the icon switches between the off and on images
                    // without any other trigger.
                    val res = if (!data.isFocused.value) {
                        R.mipmap.ic_reporter_focus_off
                    } else {
                        R.mipmap.ic_reporter_focus_on
                    }
                    // A tap goes through reporterFocus, the same path as the large follow button
                    // in the header, so both buttons change one shared state.
                    VocAsyncImage(
                        data = res,
                        modifier = Modifier
                            .size(width = scaledDp(44), height = scaledDp(17))
                            .align(Alignment.CenterVertically)
                            .vocClickable(
                                onClick = {
                                    reporterFocus(data)
                                }
                            )
                    )
                    // The trailing spacer absorbs the free width, which keeps the avatar, name and
                    // button packed against the back arrow.
                    Spacer(modifier = Modifier.weight(1.0f))
                }
            }
        }
    }

    /**
     * The page is drawn entirely by ReporterDetailView; the lambda passed in here is empty.
     */
    @Composable
    override fun renderContent() {
        ReporterDetailView {}
    }

    /**
     * Places renderContent and then renderActionBar in one Box, so anything renderActionBar draws
     * would sit on top of the page.
     */
    @Composable
    override fun ComposableContent() {
        ImmerseComposable(
            statusBarPadding = false,
            lightStatusBar = false,
        ) {
            Box {
                renderContent()
                renderActionBar()
            }
        }
    }

    /**
     * Builds the whole page once displayedItems has at least one entry; with a null or empty list
     * it composes nothing at all. The upper 90% of the height is a ParentPriorScrollColumn: its
     * header is the profile, and its body holds the compact bar, the tabs and the pager. The lower
     * part is a fixed action bar.
     */
    @Composable
    fun ReporterDetailView(
        content: @Composable () -> Unit,
    ) {
        // True while the scroll column reports the sticky state; it controls whether
        // myBodyActionBar is expanded.
        val showState = remember {
            mutableStateOf(false)
        }

        // Whether the description is shown in full (true) or clipped to two lines (false); a tap
        // on the text flips it.
        val expandState = remember {
            mutableStateOf(false)
        }

        // The pager always has two pages, even when only one tab title is built. With one title,
        // swiping is off through userScrollEnabled, so the user can only reach the page that has a
        // tab.
        val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f
        ) {
            2
        }

        val context = LocalContext.current as Activity
        // This check guards every displayedItems[0] read below, including the ones in myActionBar
        // and in the share click handler.
        if (!viewModel.displayedItems.isNullOrEmpty()) {
            // itemData is read once per composition. Its fields are read as plain values, except
            // isFocused, worksFlag and hideActions, which are read through .value and so trigger
            // recomposition when they change.
            val itemData = viewModel.displayedItems[0] as ReporterHomeDetailViewModel
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
            ) {
                val localContext = LocalContext.current
                // Filled by the pager pages, looked up by the scroll column for the current page
                val lazyStateMap = HashMap<Int, LazyListState>()
                // A scope tied to this composition, used by tab clicks to run the animated page
                // scroll without blocking the click.
                val scope = rememberCoroutineScope()
                // Takes 90% of the Column height; the bottom Column below gets what is left
                // through weight(1.0f).
                Box(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.9f)
                        .background(Color.Transparent)
                ) {
                    // Remembered, so the no-op keeps the same instance across recompositions;
                    // changes to the top state are accepted but ignored.
                    val onSheetStateChange = remember {
                        { _: Boolean -> }
                    }
                    // Remembered once. It writes into showState, which is also remembered, so the
                    // captured reference still points at the live state after recompositions.
                    val onShowStateChange = remember {
                        { value: Boolean ->
                            showState.value = value
                        }
                    }
                    // The first argument is a lambda, so the lookup reads currentPage and the map
                    // when it is called, not when this line composes.
                    ParentPriorScrollColumn(
                        { lazyStateMap[pagerState.currentPage]!! },
                        {},
                        onTopChanged = onSheetStateChange,
                        onStickyChanged = onShowStateChange,
                        header = {
                            myActionBar()
                            Row(Modifier.background(Color.Transparent)) {
                                // The zero-width spacers on both sides of the profile Box reserve
                                // side slots that currently take no width.
                                Spacer(modifier = Modifier.width(scaledDp(0)))
                                Box(modifier = Modifier.weight(1.0f)) {
                                    // Drawn first in the Box, so it sits behind the profile
                                    // Column. The top padding comes before the height, so the
                                    // white rounded strip covers 10 to 50 dp and backs the upper
                                    // part of the avatar row.
                                    Spacer(
                                        modifier = Modifier
                                            .padding(top = scaledDp(10))
                                            .height(scaledDp(40))
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(scaledDp(11)))
                                            .background(Color.White)
                                    )
                                    Column {
                                        Row(
                                            Modifier.padding(horizontal = scaledDp(20)),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // A 60 dp circular avatar with a 2 dp white border. It
                                            // is cropped to fill the circle, and the default head
                                            // image stands in until the image loads.
                                            VocAsyncImage(
                                                data = itemData.avatar,
                                                modifier = Modifier
                                                    .width(scaledDp(60))
                                                    .height(scaledDp(60))
                                                    .clip(CircleShape)
                                                    .align(Alignment.CenterVertically)
                                                    .border(2.dp, Color(0xFFFFFFFF), CircleShape),
                                                scale = ContentScale.Crop,
                                                placeholderRes = R.mipmap.pc_default_head
                                            )
                                            Column(
                                                Modifier.padding(start = scaledDp(8), top = scaledDp(8))
                                            ) {
                                                VocText(
                                                    text = itemData.name,
                                                    color = Color(0xFF2D2B2B),
                                                    fontSize = scaledSp(20),
                                                    fontWeight = FontWeight.ExtraBold,
                                                    lineHeight = scaledSp(24)
                                                )
                                                Spacer(modifier = Modifier.height(scaledDp(3)))
                                                // The area chip is left out for an empty string, and
                                                // the name then sits alone above the 3 dp spacer.
                                                if (itemData.area.isNotEmpty()) {
                                                    VocText(
                                                        text = itemData.area,
                                                        modifier = Modifier
                                                            .height(scaledDp(15))
                                                            .background(
                                                                Color(0xFFDBEEFF),
                                                                RoundedCornerShape(scaledDp(2))
                                                            )
                                                            .padding(horizontal = scaledDp(6))
                                                            .wrapContentSize(Alignment.Center),
                                                        color = Color(0xFF4B71A3),
                                                        fontSize = scaledSp(9)
                                                    )
                                                }
                                            }
                                            Spacer(modifier = Modifier.weight(1.0f))
                                            // The same follow toggle as in the compact bar, with
                                            // larger images. Both read the same isFocused state,
                                            // so a change from either button shows in both.
                                            Image(
                                                painterResource(
                                                    if (!itemData.isFocused.value) {
                                                        R.mipmap.ic_reporter_home_focus_off
                                                    } else {
                                                        R.mipmap.ic_reporter_home_focus_on
                                                    }
                                                ),
                                                "poster",
                                                modifier = Modifier
                                                    .padding(top = scaledDp(8))
                                                    .width(scaledDp(53))
                                                    .height(scaledDp(20))
                                                    .vocClickable(
                                                        onClick = {
                                                            reporterFocus(itemData)
                                                        }
                                                    ),
                                                contentScale = ContentScale.FillBounds
                                            )
                                        }
                                        // A white block under the avatar row that holds the
                                        // description; its padding lines the text up with the 20
                                        // dp inset of the row above.
                                        Column(
                                            Modifier
                                                .background(Color.White)
                                                .padding(horizontal = scaledDp(20))
                                                .padding(top = scaledDp(6), bottom = scaledDp(4))
                                        ) {
                                            // With an empty description only the white block's 6
                                            // dp top and 4 dp bottom padding remains.
                                            if (itemData.description.isNotEmpty()) {
                                                Surface(
                                                    shape = MaterialTheme.shapes.medium,
                                                    color = Color.Transparent,
                                                    shadowElevation = 0.dp
                                                ) {
                                                    // Collapsed, the text shows at most two lines. Each
                                                    // tap flips expandState, and the recomposition
                                                    // switches maxLines to Int.MAX_VALUE, so the full
                                                    // text shows until the next tap.
                                                    VocText(
                                                        text = itemData.description,
                                                        modifier = Modifier.clickable {
                                                            expandState.value = !expandState.value
                                                        },
                                                        maxLines = if (expandState.value) Int.MAX_VALUE else 2
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.width(scaledDp(0)))
                            }
                        },
                    ) {
                        // The sticky body: the compact bar, the tabs, a grey gap and the pager,
                        // stacked in that order inside 5 dp of padding.
                        Column(
                            Modifier
                                .fillMaxSize()
                                .padding(scaledDp(5))
                                .background(Color.Transparent)
                        ) {
                            // Placed first in the body, so when it expands it fills the top of the
                            // sticky area and pushes the tabs down.
                            myBodyActionBar(showState, itemData)
                            // Without works only the Q&A tab is shown
                            val tabTitles = if ("0".equals(itemData.worksFlag.value)) {
                                listOf("TA的问答")
                            } else {
                                // The tab index equals the pager page index, so the title at index
                                // i labels page i: with two titles page 0 is works, and with one
                                // title page 0 is Q&A.
                                listOf("作品集", "TA的问答")
                            }
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .padding(bottom = scaledDp(5))
                            ) {
                                // Matching 56 dp spacers on both sides narrow the tab row and keep
                                // it centred on the weighted middle.
                                Spacer(modifier = Modifier.width(scaledDp(56)))
                                // The selected index comes from pagerState, so a swipe moves the
                                // indicator and the selected tab as well as a tap does.
                                XhnTabRow(
                                    pagerState.currentPage,
                                    Modifier
                                        .height(scaledDp(26))
                                        .weight(1.0f),
                                    Color.White,
                                    indicator = { tabPositions ->
                                        XhnTabRowDefaults.Indicator(
                                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                        )
                                    },
                                    divider = {},
                                    tabs = {
                                        tabTitles.forEachIndexed { index, title ->
                                            XhnTab(
                                                selected = pagerState.currentPage == index,
                                                onClick = {
                                                    scope.launch {
                                                        // The animated scroll runs in the remembered scope,
                                                        // so it is cancelled if this part of the composition
                                                        // leaves.
                                                        pagerState.animateScrollToPage(index)
                                                    }
                                                },
                                                text = {
                                                    VocText(text = title)
                                                }
                                            )
                                        }
                                    }
                                )
                                Spacer(modifier = Modifier.width(scaledDp(56)))
                            }
                            // A 5 dp light-grey band separates the tabs from the pages.
                            Spacer(
                                modifier = Modifier
                                    .background(Color(0xFFF4F4F4))
                                    .fillMaxWidth()
                                    .height(scaledDp(5))
                            )
                            // Takes the rest of the body height. Swiping works only when worksFlag
                            // is exactly "1". For example, a worksFlag of "2" still builds two
                            // titles, because it is not "0", but swiping stays off and pages
                            // change only through tab taps.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1.0f),
                                userScrollEnabled = "1".equals(itemData.worksFlag.value)
                            ) { page ->
                                // Each page records its list state under its page index, so the
                                // lookup passed to ParentPriorScrollColumn can find the state for
                                // the current page. The map is rebuilt on every recomposition
                                // because it is not remembered, so an entry exists only after that
                                // page has composed in the current pass. The page shows the works
                                // or the questions by its title.
                                ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x2(lazyStateMap, tabTitles, this@ReporterHomePageActivityCompose)(this, page)
                            }
                        }
                    }
                }
                // Gets the remaining 10% of the height through weight, under the scroll area.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1.0f)
                        .background(Color.Transparent)
                ) {
                    // A 0.5 dp hairline that marks the top edge of the bottom bar.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .height(0.5.dp)
                            .background(Color(0xFFEEEEEE))
                    )
                    Row(
                        Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The same hideActions rule as the top pill: only "1" hides the share
                        // button. The ask button then stands alone, centred with its 9 dp start
                        // padding.
                        if (!"1".equals(itemData.hideActions.value)) {
                            // The share button passes displayedItems[0] to sharePoster. This is
                            // the same object as itemData, read again at click time.
                            Row(
                                Modifier
                                    .width(scaledDp(96))
                                    .height(scaledDp(34))
                                    .border(0.5.dp, hexColor("#CB7525"), RoundedCornerShape(scaledDp(3)))
                                    .vocClickable(
                                        onClick = {
                                            sharePoster(viewModel.displayedItems[0] as ReporterHomeDetailViewModel)
                                        }
                                    ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                VocAsyncImage(
                                    data = R.mipmap.ic_reporter_mp,
                                    modifier = Modifier.size(scaledDp(16), scaledDp(12))
                                )
                                VocText(
                                    text = "分享名片",
                                    modifier = Modifier.padding(start = scaledDp(3)),
                                    color = hexColor("#AD7B44"),
                                    fontSize = scaledSp(14),
                                    fontWeight = FontWeight.ExtraBold
                                )
                            }
                        }
                        // Always shown, whatever hideActions holds. A tap opens the question
                        // screen for itemData.id through the news service.
                        Row(
                            Modifier
                                .padding(start = scaledDp(9))
                                .width(scaledDp(189))
                                .height(scaledDp(34))
                                .background(
                                    Brush.linearGradient(listOf(Color(0xFFE1B280), Color(0xFFC49057))),
                                    RoundedCornerShape(scaledDp(3))
                                )
                                .vocClickable(
                                    onClick = {
                                        SPIInstance.news.openReporterQuestion(itemData.id)
                                    }
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            VocAsyncImage(
                                data = R.mipmap.ic_reporter_home_ask,
                                modifier = Modifier.size(scaledDp(13)),
                                scale = ContentScale.Inside
                            )
                            VocText(
                                text = "向TA提问",
                                modifier = Modifier.padding(start = scaledDp(6)),
                                color = Color.White,
                                fontSize = scaledSp(14),
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before viewModel is first read, because the factory copies reporterId at creation
     * time; a missing extra becomes an empty string.
     */
    override fun onPreCreate() {
        reporterId = intent.getStringExtra("reporter_id") ?: ""
    }

    /**
     * Both follow buttons call this with the same detail model, so one back-end result updates
     * isFocused for both images.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    fun reporterFocus(data: ReporterHomeDetailViewModel) {
        // Follows or unfollows through the back end; the callbacks set isFocused from the result.
        // Launched from GlobalScope, so the request outlives the activity.
        GlobalScope.launch(block = ReporterHomePageActivityComposeReporterFocusClosure(data))
    }

    /**
     * Creates the poster view on an io thread, then on the main thread fills in the avatar, name,
     * area, description, footer text and a QR image for shareUrl, and hands the filled view to the
     * share popup. Both failure paths show the same "海报生成失败" toast.
     */
    fun sharePoster(item: ReporterHomeDetailViewModel) {
        // 获取生成海报使用的View
        Observable.create<View> { emitter ->
            emitter.onNext(LongPicUtil.createPosterView(this))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<View?> { view ->
                if (null == view) {
                    // Handles a null view with the same message as the error path, so the user
                    // sees one failure toast either way.
                    MyToast.show("海报生成失败")
                } else {
                    // The avatar is loaded into the poster's RoundImageView through the
                    // application instance; the default head resource is passed for both of the
                    // fallback arguments.
                    CommonTools.loadImageSized(
                        ComposeBaseApplication.instance,
                        item.avatar,
                        view.findViewById<View>(R.id.iv_avatar) as RoundImageView,
                        R.mipmap.pc_default_head,
                        R.mipmap.pc_default_head
                    )
                    (view.findViewById<View>(R.id.tv_name) as TextView).text = item.name
                    (view.findViewById<View>(R.id.tv_area) as TextView).text = item.area
                    (view.findViewById<View>(R.id.tv_description) as TextView).text = item.description
                    (view.findViewById<View>(R.id.tv_qrcode) as TextView).text =
                        "分享自@" + ComposeBaseApplication.instance!!.resources.getString(R.string.application_name) + "客户端"
                    // The QR image comes from SPIInstance.scan.loadBitmap of shareUrl, the same
                    // URL passed to the share popup below.
                    val imQrcode = view.findViewById<View>(R.id.im_qrcode) as ImageView
                    imQrcode.setImageBitmap(
                        SPIInstance.scan.loadBitmap(
                            item.shareUrl
                        )
                    )
                    // 进行分享
                    SPIInstance.share.showSharePicPopup(
                        this,
                        view,
                        null,
                        item.shareUrl,
                        item.name,
                        true
                    )
                }
            }, Consumer<Throwable> {
                // Receives any throwable raised in the chain, including one thrown while creating
                // the poster view on the io thread, so a crash there ends in a toast instead.
                MyToast.show("海报生成失败")
            }
            )
    }
}
