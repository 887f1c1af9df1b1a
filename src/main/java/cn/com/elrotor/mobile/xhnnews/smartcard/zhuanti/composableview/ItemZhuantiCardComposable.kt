/*
 * Renders a topic section as a white card: a header row with a title, a tappable link and an
 * arrow, then a fixed-height, horizontally scrolling staggered grid of three rows of topic chips
 * read from the view model's list. Each chip keeps its own followed flag in a MutableState, which
 * picks its icon. The same state object goes to ZhuanTiAddOrCancelFocusUtils on an icon tap and is
 * also set by bus events whose id matches the chip's tid.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardZhuanTiFocusedChangeEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardTopic
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models.ZhuanTiAddOrCancelFocusUtils

@Composable
fun ItemZhuantiCardComposable(
    viewModel: ItemZhuanTICardViewModel
) {
    // This is the view model's own snapshot list, read during composition, so adding or removing
    // topics there recomposes the grid.
    val topics: SnapshotStateList<SmartCardTopic> = viewModel.items
    // Remembered so the horizontal scroll position survives recomposition of this card.
    val lazyGridState: LazyStaggeredGridState = rememberLazyStaggeredGridState()
    // Modifier order matters: the padding before background is an unpainted outer margin, and the
    // padding after it insets the content inside the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = intDpToDimen(12))
            .padding(horizontal = intDpToDimen(13))
            .background(color = Color.White, shape = RoundedCornerShape(intDpToDimen(4)))
            .padding(vertical = intDpToDimen(13))
    ) {
        // The 13 horizontal padding matches the grid's contentPadding, so the header text lines up
        // with the first chip column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = intDpToDimen(13)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take all leftover width, pushing the link and arrow to the
            // row's end.
            VocText(
                modifier = Modifier.weight(1f), text = "专题", fontSize = sp(15),
                fontFamily = fontFamily,
                fontWeight = FontWeight.ExtraBold,
                color = Color(0xFF161616)
            )
            VocText(
                modifier = Modifier
                    .padding(end = intDpToDimen(2))
                    .noRippleClickable {
                        // The "more" link opens the topic list (the news service's showNewsEmpty).
                        SPIInstance.news.showNewsEmpty()
                    },
                text = "更多",
                fontSize = sp(10), fontFamily = fontFamily,
                color = Color(0xFF9C9D9E)
            )

            VocAsyncImage(
                modifier = Modifier.size(width = intDpToDimen(4), height = intDpToDimen(7)),
                data = R.mipmap.right_arrow_gray,
                scale = ContentScale.Fit
            )
        }
        // A horizontal lazy grid needs a bounded height; Fixed(3) splits what is left after the
        // top padding and the two 9-unit row gaps equally among three rows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(100))
        ) {
            // Each chip is placed in whichever row has used the least width so far, so titles of
            // different lengths pack into rows of uneven length rather than aligned columns.
            LazyHorizontalStaggeredGrid(
                rows = StaggeredGridCells.Fixed(3),
                modifier = Modifier.padding(top = intDpToDimen(9)),
                state = lazyGridState,
                contentPadding = PaddingValues(horizontal = intDpToDimen(13)),
                verticalArrangement = Arrangement.spacedBy(intDpToDimen(9)),
                horizontalItemSpacing = dpToDimen(6.5),
            ) {
                // One ZhuanTiCard per topic, in list order.
                items(topics) { topic ->
                    ZhuanTiCard(topic)
                }
            }
        }
    }
}

/**
 * Draws one topic chip: a tappable title and a follow icon. The icon's state comes from the
 * topic's is_favorite value and is then changed by taps and bus events.
 */
@Composable
fun ZhuanTiCard(topic: SmartCardTopic) {
    // true shows the followed icon, false shows the plus icon.
    val focusedIds: MutableState<Boolean> = remember {
        // Seeded once from topic.is_favorite; remember has no key, so a later change to that field is
        // not picked up here. Only the icon taps and the bus event below update it.
        mutableStateOf(topic.is_favorite == 1)
    }

    // Height is fixed at 26 and width follows the title, which gives the staggered grid its uneven
    // widths.
    Card(
        modifier = Modifier
            .height(intDpToDimen(26))
            .background(color = Color.White),
        shape = RoundedCornerShape(intDpToDimen(2)),
        border = BorderStroke(0.5.dp, Color(0xFFE5E5E5)),
    )
    {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
                .padding(horizontal = intDpToDimen(9), vertical = intDpToDimen(5))
            ,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            VocText(
                text = topic.title, fontSize = sp(13), color = Color(0xFF000000),
                fontFamily = fontFamily,
                modifier = Modifier
                    .padding(
                        end = intDpToDimen(1)
                    )
                    .noRippleClickable {
                        // Only tid and title come from the topic; the other arguments are fixed
                        // empty strings and 0L.
                        SPIInstance.news.openZhuanti(topic.tid, topic.title, "", 0L, "", "")
                    }
            )

            // Writing focusedIds.value recomposes this branch, swapping one icon for the other
            // without rebuilding the card.
            if (focusedIds.value) {
                // A followed topic's icon cancels the follow; the plus icon below adds it. Each
                // helper sets focusedIds once the server confirms.
                VocAsyncImage(
                    modifier = Modifier
                        .padding(start = intDpToDimen(6)
                        )
                        .size(intDpToDimen(9))
                        .clickable { ZhuanTiAddOrCancelFocusUtils.cancelFocusedZhuanTi(topic.tid, focusedIds) },
                    data = R.mipmap.ic_zhuanti_focused,
                    scale = ContentScale.Fit
                )

            } else {
                // The same MutableState is handed over so the helper can flip this chip's icon
                // itself.
                VocAsyncImage(
                    modifier = Modifier
                        .padding(start = intDpToDimen(6))
                        .size(intDpToDimen(9))
                        .clickable { ZhuanTiAddOrCancelFocusUtils.addFocusedZhuanTi(topic.tid, focusedIds) },
                    data = R.mipmap.ic_zhuanti_card_plus,
                    scale = ContentScale.Fit
                )
            }
        }
    }

    // Keep the focus icon in sync with focus changes made elsewhere
    ObserveRxBusEvents {
        // Each chip registers its own observer and sees every focus event, so the tid check below
        // does the filtering.
        on<SmartCardZhuanTiFocusedChangeEvent> {
            // Example: an event with zhuanTiId 7 and focused true updates only the chip whose tid
            // is 7; chips with other ids keep their state.
            if (topic.tid == it.zhuanTiId) {
                // The event says whether this topic is now focused; false shows the plus icon.
                focusedIds.value = it.focused
            }
        }
    }
}
