/*
 * Renders a home-feed card of services: a header row with a title and a bordered tag, a horizontal
 * strip with one cell per service, a pager whose pages list link rows for each service, and a
 * footer row for the selected service. ServiceComposableView holds the shared state: pagePosition,
 * the pager state and the strip's list state, plus two effects keyed on pagePosition and on the
 * pager's settled page. Taps leave by three paths: the header posts a JumpServiceEvent on RxBus, a
 * link row routes through IntentUtil, and the footer hands the service's eventId to
 * SPIInstance.umeng.
 */
package com.evnedor.wxhn.newslist.home.views.service

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.dimenDp as vdp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.FontSizeUtil

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsText

import kotlinx.coroutines.launch

/**
 * Lays out the card with 13-unit outer margins, a body painted with service_item_bg, and a thin
 * divider below.
 */
@Composable
fun ServiceComposable(
    item: ServiceComposableModel,
) {
    Column(
        modifier = Modifier
            .padding(top = 13.vdp)
            .padding(horizontal = 13.vdp)
    ) {
        // FillBounds stretches the background image to whatever size the header, strip and pager
        // give this column, ignoring the image's aspect ratio.
        Column(
            modifier = Modifier
                .paint(
                    painter = painterResource(id = R.mipmap.service_item_bg),
                    contentScale = ContentScale.FillBounds
                )
        ) {
            // The click is attached after fillMaxWidth and padding, so the tappable area is the
            // row inside its inset, and indication = null gives no ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 9.vdp, top = 13.vdp, end = 9.vdp)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ){
                        postJumpServiceEvent()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title falls back to a fixed label when null or empty, but isAutoWidth uses
                // title.toString(), so a null title counts as the four characters of "null" and
                // yields true, while a five-character title yields false.
                NewsText(
                    text = if (!item.title.isNullOrEmpty()) item.title.toString() else "服务信息",
                    fontSize = 15,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    isAutoWidth = item.title.toString().length <= 4
                )
                // The weighted spacer takes all free width, pushing the bordered tag to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .padding(start = 13.vdp)
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFFE8B7B7)
                        ).padding(start = 5.vdp, top = 2.vdp, end = 5.vdp, bottom = 2.vdp)
                ) {
                    // FontSizeUtil.fontSize.value is read with !!, so it must be set before this
                    // composes or a NullPointerException is thrown; its Int value is passed to sp
                    // with the base size 10.
                    VocText(
                        text = "更多",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0xFF9B6666),
                        fontSize = 10.sp(FontSizeUtil.fontSize.value!!.toInt())
                    )
                    Spacer(modifier = Modifier.size(3.vdp))
                    Image(
                        painter = painterResource(id = R.mipmap.right_arrow_gray),
                        contentDescription = "arrow",
                        modifier = Modifier
                            .width(4.vdp)
                            .align(Alignment.CenterVertically)
                    )
                }
            }
            Spacer(modifier = Modifier.height(13.vdp))
            ServiceComposableView(item)
            Spacer(modifier = Modifier.height(13.vdp))
        }
        // Padding comes before height, so the spacer is a 13.vdp gap plus a 0.8.dp band, and the
        // background paints only that lower band as the divider line.
        Spacer(
            modifier = Modifier
                .padding(top = 13.vdp)
                .height(0.8.dp)
                .fillMaxWidth()
                .background(Color(0xFFECECEC))
        )
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ServiceComposableView(
    item: ServiceComposableModel
) {
    // This list state drives the strip of service cells and is also handed to the settled-page
    // effect.
    val listState = rememberLazyListState()
    // pagePosition is the selected index: buildServiceItems receives it, the footer reads it, the
    // first effect is keyed on it and the second writes it.
    val pagePosition = remember {
        mutableStateOf(0)
    }
    val context = LocalContext.current
    // count is read outside the emptiness check, but it is used only as a divisor inside the
    // pager, which composes only when the list is non-empty, so it is never zero there.
    val count = item.items.size
    // The page count is given as a lambda, so the pager evaluates it rather than fixing it when
    // the state is created.
    val pagerState = rememberPagerState { item.items.size }
    val scope = rememberCoroutineScope()
    // With an empty list nothing is drawn here, yet both effects below still run, with a zero-page
    // pager.
    if (!item.items.isNullOrEmpty()) {
        LazyRow(
            modifier = Modifier.padding(start = 9.vdp, end = 9.vdp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(6.vdp),
        ) {
            buildServiceItems(item, pagePosition)
        }
        Column(
            modifier = Modifier
                .padding(start = 9.vdp, end = 9.vdp, bottom = 9.vdp)
                .background(color = Color.White, shape = RoundedCornerShape(1.vdp))
                .fillMaxWidth()
                .padding(top = 13.vdp, bottom = 9.vdp)
        ) {
            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = 45.vdp)
                    .background(Color(0xFFFFFEFE))
            ) {
                if (!item.items.isNullOrEmpty()) {
                    HorizontalPager(
                        state = pagerState,
                        pageSpacing = 4.vdp
                    ) { page ->
                        Column(
                            modifier = Modifier.defaultMinSize(minHeight = 45.vdp)
                        ) {
                            // Pages run from 0 to items.size - 1, so page % count is the page
                            // itself, e.g. page 2 with count 3 selects item 2; with five routers
                            // the subList keeps indices 0 and 1, with one router index 0, with
                            // none nothing.
                            val serviceItem = item.items[page % count]
                            // At most the first two routers of the service are listed
                            serviceItem.routers.subList(
                                0,
                                if (serviceItem.routers.size >= 2) 2 else serviceItem.routers.size
                            ).forEach { router ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 9.vdp)
                                        .padding(bottom = 8.vdp)
                                        .clickable(
                                            interactionSource = remember {
                                                // This remember sits inside forEach, so each row's
                                                // interaction source is tied to its call position
                                                // within the page.
                                                MutableInteractionSource()
                                            },
                                            indication = null
                                        ) {
                                            // Tapping a row hands that router and the
                                            // composition's context to IntentUtil.route; no ripple
                                            // is shown.
                                            IntentUtil.route(context, router)
                                        },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A 4-unit square clipped to a circle serves as the bullet
                                    // before each title.
                                    Spacer(
                                        modifier = Modifier
                                            .size(4.vdp)
                                            .clip(CircleShape)
                                            .background(Color(0xFF9F9F9F))
                                    )
                                    // Titles stay on one line and are cut with an ellipsis.
                                    VocText(
                                        text = router.title,
                                        modifier = Modifier
                                            .padding(start = 6.vdp)
                                            .fillMaxWidth()
                                            .align(Alignment.CenterVertically),
                                        color = Color.Black,
                                        fontSize = 14.sp(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The footer follows pagePosition: with 3 items, position 1 shows item 1; if the list
            // shrinks to 2 while position is still 2, the else branch shows item 0 instead of
            // indexing past the end.
            if (pagePosition.value < item.items.size) {
                TitleAndMore(item.items[pagePosition.value % item.items.size])
            }
            else {
                TitleAndMore(item.items[0])
            }
        }
    }
    // Keyed on pagePosition, so it restarts on each change, passing the position and pager state
    // to the closure. The job is launched in the remembered scope, not the effect's own, so a
    // restart does not cancel an earlier job; those end only when this composable leaves the
    // composition.
    LaunchedEffect(pagePosition.value) {
        scope.launch(block = ServiceItemComposableServiceComposableViewClosure3x1x1(pagePosition, pagerState))
    }

    // Keep the selected position in step with the pager's current page
    LaunchedEffect(pagerState.settledPage) {
        // settledPage changes once a swipe or scroll animation settles, so this copies the pager's
        // page into pagePosition afterwards, and that write restarts the effect above.
        if (pagePosition.value != pagerState.currentPage) {
            pagePosition.value = pagerState.currentPage
        }
        scope.launch(block = ServiceItemComposableServiceComposableViewClosure4x1x1(pagerState, listState, item))
    }
}

private fun postJumpServiceEvent() {
    // The event carries the fixed argument "0"; nothing here waits for or reads any reply.
    RxBus.getDefault().post(JumpServiceEvent("0"))
}

/**
 * Emits one lazy item per service. key = null keys items by index, so item state follows position
 * rather than identity when the list changes; the item content object receives both the list and
 * the shared position.
 */
private fun LazyListScope.buildServiceItems(
    serviceComposableModel: ServiceComposableModel,
    position: MutableState<Int>,
) {
    val serviceItems = serviceComposableModel.items
    items(
        count = serviceItems.size,
        key = null,
        contentType = ServiceItemComposableServiceComposableViewLambdaLambdaInlinedItemsDefaultClosure17x16x3(
            { _: Any? -> null },
            serviceItems
        ),
        itemContent = ServiceItemComposableServiceComposableViewLambdaLambdaInlinedItemsDefaultClosure17x16x4(
            serviceItems,
            position
        )
    )
}

/**
 * The margins sit outside the light gray background, and because clickable follows the inner
 * 7-unit vertical padding, taps register only on the content band inside that padding.
 */
@Composable
fun TitleAndMore(item: ServiceItem) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(start = 9.vdp, top = 7.vdp, end = 9.vdp)
            .background(Color(0xFFF8F8F8))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 7.vdp, bottom = 7.vdp)
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null
            ) {
                openServiceItem(context, item)
            },
        horizontalArrangement = Arrangement.Center
    ) {
        VocText(
            text = "了解更多",
            modifier = Modifier
                .padding(end = 3.vdp)
                .align(Alignment.CenterVertically),
            color = Color(0xFF6A6A6A),
            fontSize = 12.sp()
        )
        Image(
            painter = painterResource(id = R.mipmap.right_arrow_gray_999),
            contentDescription = null,
            modifier = Modifier
                .size(8.vdp)
                .align(Alignment.CenterVertically)
        )
    }
}

private fun openServiceItem(
    context: Context,
    item: ServiceItem
) {
    // Only the eventId and context reach SPIInstance.umeng.event; no screen is opened here.
    SPIInstance.umeng.event(context, item.eventId)
}
