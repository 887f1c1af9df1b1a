/*
 * Draws a card block: a header row with two tappable images, a horizontal lazy row of items, a
 * thin divider, a bulleted list of routers with an optional view-all footer, and a gray bottom
 * band. XiangWenItemComposable wraps the composition's Context in an AtomicReference and passes it
 * to the top-level click functions, which read it only when a click happens. The header images and
 * the footer either start the complaint-type screen or open model.image as a URL, while router
 * rows go through IntentUtil.route. buildItemsRow fills the lazy row and expects a non-empty item
 * list, which its caller checks first.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import com.evnedor.wxhn.newslist.R
import java.util.concurrent.atomic.AtomicReference

@Composable
fun XiangWenItemComposable(model: XiangwenComposeModel) {
    // The reference is not remembered, so each recomposition makes a new one; the click lambdas
    // built in a pass keep that pass's instance and read its Context at click time.
    val context = AtomicReference<Context?>(LocalContext.current)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(top = 13.intDpToDimen())
                .fillMaxWidth()
                .padding(horizontal = 13.intDpToDimen()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The logo box is 131 by 13 dp, and FillWidth scales the image to the 131 dp
                // width; a tap calls onLogoClick.
                vocAsyncImage(
                    url = R.mipmap.xiangwen_logo,
                    modifier = Modifier
                        .width(131.intDpToDimen())
                        .height(13.intDpToDimen())
                        .noAnimateClick {
                            onLogoClick(model, context)
                        },
                    contentScale = ContentScale.FillWidth
                )
                // The weighted spacer takes all free width, which pushes the second image to the
                // right end of the row.
                Spacer(Modifier.weight(1f))
                vocAsyncImage(
                    url = R.mipmap.ic_wyts,
                    modifier = Modifier
                        .width(61.intDpToDimen())
                        .height(21.intDpToDimen())
                        .noAnimateClick {
                            onWytsClick(model, context)
                        },
                    contentScale = ContentScale.FillWidth
                )
            }
            Spacer(Modifier.height(15.intDpToDimen()))
            // The lazy row is only composed for a non-null, non-empty list, because buildItemsRow
            // reads items.size directly; rememberLazyListState(0) starts scrolled to the first
            // item.
            if (!model.items.isNullOrEmpty()) {
                val listState = rememberLazyListState(0)
                LazyRow(state = listState) {
                    buildItemsRow(model, context, this)
                }
            }
            // This 0.8 dp divider is drawn whether or not the item row above was composed.
            Spacer(
                modifier = Modifier
                    .padding(top = 13.intDpToDimen())
                    .height(0.8.dp)
                    .fillMaxWidth()
                    .background(color = Color(0xFFECECEC))
            )
            // The router section, including the footer inside it, is skipped entirely when routers
            // is null or empty.
            model.routers.let {
                if (!it.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .padding(top = 13.intDpToDimen())
                    ) {
                        it.forEach {
                            Row(
                                modifier = Modifier
                                    .padding(bottom = 10.intDpToDimen())
                                    .noAnimateClick {
                                        openRouter(context, it)
                                    },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // The 4 dp square is clipped with a 2 dp radius, half its side, so
                                // the bullet comes out as a circle.
                                Spacer(
                                    modifier = Modifier
                                        .size(4.intDpToDimen())
                                        .clip(RoundedCornerShape(2.intDpToDimen()))
                                        .background(Color(0xFF9F9F9F))
                                )
                                // A null title shows as an empty string, and long titles are cut
                                // to one line with an ellipsis.
                                VocText(
                                    text = it.title ?: "",
                                    fontSize = 15.sp,
                                    color = Color.Black,
                                    modifier = Modifier.padding(
                                        start = 8.intDpToDimen(),
                                        end = 6.intDpToDimen(),
                                    ),
                                    lineHeight = 19.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                        // The footer sits inside the router column, so it needs both a non-empty
                        // router list and a non-empty image value.
                        if (!model.image.isNullOrEmpty()) {
                            TitleAndMore(model)
                        }
                    }
                }
            }
        }
        // The 9 dp light-gray band closes the block, separating it from whatever is drawn below.
        Spacer(
            modifier = Modifier
                .padding(top = 13.intDpToDimen())
                .height(9.intDpToDimen())
                .fillMaxWidth()
                .background(color = Color(0xFFF8F8F8))
        )
    }
}

/**
 * The branch depends only on subtitle: null or "" starts the complaint-type screen with the
 * argument "xhn", and any other value opens model.image through openUrl.
 */
fun onLogoClick(model: XiangwenComposeModel, context: AtomicReference<Context?>) {
    if (model.subtitle.isNullOrEmpty()) {
        VocServiceLoader.load(XiangWenService::class.java).startComplaintType("xhn")
    } else {
        SPIInstance.umeng.openUrl(context.get(), model.image)
    }
}

/**
 * This uses the same rule as onLogoClick, so both header images lead to the same place; changing
 * one without the other makes them differ.
 */
fun onWytsClick(model: XiangwenComposeModel, context: AtomicReference<Context?>) {
    if (model.subtitle.isNullOrEmpty()) {
        VocServiceLoader.load(XiangWenService::class.java).startComplaintType("xhn")
    } else {
        SPIInstance.umeng.openUrl(context.get(), model.image)
    }
}

@Composable
fun TitleAndMore(model: XiangwenComposeModel) {
    val context = LocalContext.current
    // The remembered interaction source is paired with indication = null, so a tap on the footer
    // shows no press effect.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .padding(top = 3.intDpToDimen())
            .background(color = Color(0xFFF8F8F8))
            .fillMaxWidth()
            .height(29.intDpToDimen())
            .clickable(interactionSource = interactionSource, indication = null) {
                openContent(context, model)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        VocText(
            text = "查看全部",
            fontSize = 12.sp,
            color = Color(0xFF6A6A6A),
            modifier = Modifier
                .padding(end = 3.intDpToDimen())
                .align(Alignment.CenterVertically)
        )
        Image(
            painter = painterResource(R.mipmap.right_arrow_gray_999),
            modifier = Modifier
                .size(8.intDpToDimen())
                .align(Alignment.CenterVertically),
            contentDescription = null
        )
    }
}

// Adds one lazy item per entry of model.items, rendered by the item content of closure 11x10x5x4.
fun buildItemsRow(
    model: XiangwenComposeModel,
    context: AtomicReference<Context?>,
    scope: LazyListScope
) {
    val items = model.items
    // With a null key, items are told apart only by position. The content-type closure is given a
    // function that returns null for every element, together with the list.
    scope.items(
        items.size,
        null,
        XiangWenItemComposableXiangWenItemComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x10x5x3(
            { _: Any? -> null },
            items
        ),
        XiangWenItemComposableXiangWenItemComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x10x5x4(
            items,
            model,
            context
        )
    )
}

/**
 * This takes a plain Context from TitleAndMore's LocalContext, not the AtomicReference used by the
 * other handlers.
 */
fun openContent(context: Context, model: XiangwenComposeModel) {
    SPIInstance.umeng.openUrl(context, model.image)
}

/**
 * The Context is read from the reference only at click time and may be null if the reference holds
 * none.
 */
fun openRouter(context: AtomicReference<Context?>, router: BaseRouter) {
    IntentUtil.route(context.get(), router)
}
