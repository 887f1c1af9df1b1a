/*
 * Shows a view model's menu entries as a horizontally scrolling row, and the view model's type
 * string picks one of two item layouts. FunctionMenuComposable sets the row's padding and spacing,
 * then fills the LazyRow through private LazyListScope helpers. These emit FuncMenuItemType0 (icon
 * above title, width set by item count) or FuncMenuItemType1 (icon beside title in a fixed box).
 * Both layouts call openMenuItemAndTrack on tap, which may log a monitor event and then routes
 * through IntentUtil to the menu's router target.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.evnedor.wxhn.newslist.R
import java.util.HashMap

@Composable
fun FuncMenuItemType0(context: Context, it: NewsMenu, item: FunctionMenuViewModel) {
    // The minimum width depends on item count so that one to four items together span about 320
    // units. For example, three items get 106 each, about 318 in total. Five or more items fall to
    // 50 each and the row scrolls. A count of zero never reaches here because
    // FunctionMenuComposable returns early on an empty list.
    val itemDp = when (item.menuList.size) {
        2 -> 160.intDpToDimen()
        3 -> 106.intDpToDimen()
        4 -> 80.intDpToDimen()
        1 -> 320.intDpToDimen()
        else -> 50.intDpToDimen()
    }
    // The clickable modifier comes before padding, so the tap area includes the 10-unit vertical
    // padding around the icon and title.
    Column(
        modifier = Modifier
            .clickable { openMenuItemAndTrack(it, context) }
            .defaultMinSize(minWidth = itemDp)
            .padding(horizontal = 0.dp, vertical = 10.intDpToDimen())
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        val size = 28.intDpToDimen()
        // The default_pic drawable is shown as a placeholder while the pic loads, and FillBounds
        // stretches the result to the 28-unit square.
        AsyncImage(
            model = it.pic,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .align(Alignment.CenterHorizontally),
            placeholder = rememberAsyncImagePainter(context.getDrawable(R.drawable.default_pic)),
            contentScale = ContentScale.FillBounds
        )

        VocText(
            text = it.Title,
            modifier = Modifier
                .padding(top = 4.intDpToDimen())
                .align(Alignment.CenterHorizontally),
            color = Color(0xFF333333),
            fontSize = 11.sp(),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

private fun openMenuItemAndTrack(menu: NewsMenu, context: Context) {
    // Only column IDs "3015" and "3527" send a monitor event, each with the menu title as its
    // single parameter. Any other ID skips tracking.
    when (menu.ColumnID) {
        "3015" -> {
            SPIInstance.monitor.onEvent("xiangfan_function", HashMap<String, String>().apply {
                put("title", menu.Title)
            })
        }
        "3527" -> {
            SPIInstance.monitor.onEvent("xiangshiting_function", HashMap<String, String>().apply {
                put("title", menu.Title)
            })
        }
    }
    menu.toRouter()
    // Routing runs after the tracking step for every menu, whatever its ColumnID.
    IntentUtil.route(context, menu.toRouter())
}

@SuppressLint("SuspiciousIndentation")
@Composable
fun FuncMenuItemType1(it: NewsMenu) {
    val context = LocalContext.current;
    // The item is a fixed 94 by 37 box with the icon and title centred. Unlike type 0, it reads
    // the context from LocalContext instead of taking it as a parameter.
    Row(
        modifier = Modifier
            .width(94.intDpToDimen())
            .height(37.intDpToDimen())
            .clickable {
                openMenuItemAndTrack(it, context)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        val size = 22.intDpToDimen()
        // This icon has no placeholder, unlike the type 0 layout. The end padding keeps a 4-unit
        // gap before the title.
        AsyncImage(
            model = it.pic,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.intDpToDimen())
                .size(size)
        )
        VocText(
            text = it.Title,
            color = Color.Black,
            fontSize = 13.sp(),
            textAlign = TextAlign.Center,
            lineHeight = 15.sp(),
            maxLines = 1
        )
    }
}

@Composable
fun FunctionMenuComposable(item: FunctionMenuViewModel) {
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // An empty list renders nothing at all, not even the divider strip.
    if (item.menuList.isEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Type "0" selects the icon-above-title layout. Any other value, including null-like or
        // unknown strings, selects the compact side-by-side row.
        when (item.type) {
            "0" -> {
                // With more than four items, the row gets 13 units of edge padding and 10-unit
                // gaps, since it scrolls. With four or fewer, there is no padding or gap, so the
                // count-based widths from FuncMenuItemType0 fill the row edge to edge.
                LazyRow(
                    state = lazyListState,
                    contentPadding =
                        if (item.menuList.size > 4) PaddingValues(
                            start = 13.intDpToDimen(),
                            end = 13.intDpToDimen()
                        ) else PaddingValues(horizontal = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(
                        if (item.menuList.size > 4) 10.intDpToDimen() else 0.dp
                    )
                ) {
                    addMenuItemsWithContext(item, context, this)
                }
                // A 3-unit light grey strip separates a type "0" menu from the content below it.
                // The other branch draws no such strip.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.intDpToDimen())
                        .background(Color(0xFFF9FAF9))
                )
            }
            else -> {
                LazyRow(
                    state = lazyListState,
                    contentPadding = PaddingValues(
                        start = 13.intDpToDimen(),
                        end = 13.intDpToDimen()
                    ),
                    horizontalArrangement = Arrangement.spacedBy(
                        6.intDpToDimen()
                    )
                ) {
                    addMenuItemsRow(
                        item,
                        this
                    )
                }
            }
        }
    }
}

/**
 * Items are added to the lazyListScope argument. Callers pass `this`, so that argument is the same
 * scope as the receiver.
 */
private fun LazyListScope.addMenuItemsWithContext(
    viewModel: FunctionMenuViewModel,
    context: Context,
    lazyListScope: LazyListScope
) {
    lazyListScope.items(viewModel.menuList) {
        FuncMenuItemType0(context, it, viewModel)
    }
}

private fun LazyListScope.addMenuItemsRow(
    viewModel: FunctionMenuViewModel,
    lazyListScope: LazyListScope
) {
    // Each NewsMenu becomes one FuncMenuItemType1 entry, keyed by its position because no key is
    // given.
    lazyListScope.items(viewModel.menuList) {
        FuncMenuItemType1(it)
    }
}
