/*
 * Renders a white rounded panel with a header row (the "记者" title and a "更多" link with an arrow)
 * above a one-row, sideways-scrolling grid of reporter cards built from the view model's item
 * list. Each card shows an avatar, a name and a follow button whose local state starts from the
 * reporter's is_focus flag. Taps go to private handlers: the "更多" link dismisses the news dialog
 * through SPIInstance.news, a card tap opens a news search by the reporter's uid, and the follow
 * button launches a coroutine in the card's remembered scope.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.composables.shadow2
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardReporterData
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemReporterCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ItemReporterCardComposable(viewModel: ItemReporterCardViewModel) {
    // Items is a SnapshotStateList read directly, so adding or removing entries in the view model
    // recomposes the grid with no extra wiring.
    val items = viewModel.items
    // Modifier order matters: the horizontal padding before background acts as an outer margin,
    // while the vertical padding after background insets content inside the white area.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 12.dp)
        .padding(horizontal = 13.dp)
        .background(
            Color(0xffffffff),
            RoundedCornerShape(4.dp)
        )
        .padding(vertical = 13.dp)
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 13.dp), verticalAlignment = Alignment.CenterVertically) {
            VocText("记者",
                Modifier.weight(1f),
                color = Color(0xFF161616),
                fontSize = 15.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily)
            VocText(text = "更多",
                color = Color(0xFF9C9D9E),
                fontSize = 10.sp,
                modifier = Modifier
                    .padding(end = 2.dp)
                    .noRippleClickable {
                        onMoreClick()
                    }
            )
            VocAsyncImage(
                data = R.mipmap.right_arrow_gray,
                modifier = Modifier
                    .size(width = 4.dp, height = 7.dp),
                scale = ContentScale.Fit
            )
        }
        // A horizontal grid with GridCells.Fixed(1) gives a single row that scrolls sideways;
        // heightIn caps it at 141 dp, and the 13 dp start and end padding lines the first and last
        // cards up with the header's 13 dp inset.
        LazyHorizontalGrid(modifier = Modifier
            .heightIn(max = 141.dp)
            .padding(top = 9.dp),
            rows = GridCells.Fixed(1),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            contentPadding = PaddingValues(start = 13.dp, end = 13.dp),
            content = {
                addReporterGridItems(items, this)
            }
        )
    }
}

/**
 * Handler for the "更多" link; it only asks the news service to dismiss its dialog and opens nothing
 * itself.
 */
private fun onMoreClick() {
    SPIInstance.news.dismissNewsDialog()
}

/**
 * Takes the LazyGridScope as a parameter so the grid's content lambda can call a plain function;
 * one ReporterCard is emitted per list entry, and with no key given, entries are tracked by
 * position.
 */
private fun addReporterGridItems(items: SnapshotStateList<SmartCardReporterData>, scope: LazyGridScope) {
    scope.items(items) { reporterData ->
        ReporterCard(reporterData)
    }
}

@Composable
fun ReporterCard(reporterData: SmartCardReporterData) {
    // The scope is tied to this card's place in composition, so a follow coroutine launched from
    // it is cancelled when the card leaves composition. The follow state below is remembered
    // without a key, so if this slot is reused for different reporterData, the earlier follow
    // value stays.
    val scope = rememberCoroutineScope()
    // "1" marks a reporter that is already followed
    val followSwitch = remember { mutableStateOf(reporterData.is_focus == "1") }
    Card(modifier = Modifier
        .width(94.dp)
        .background(Color(0xffffffff))
        .shadow2(
            Color(0x14000000),
            1.dp,
            1.dp,
            6.dp,
            1.dp
        )
        ,shape = RoundedCornerShape(4.dp)
    ) {
        // The click sits on the inner column, so the whole card opens the reporter detail, while
        // the follow button's own noRippleClickable handles taps on that button.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xffffffff))
            .padding(top = 12.dp, bottom = 15.dp)
            .clickable {
                onReporterClick(reporterData)
            }, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The avatar is cropped to a 40 dp circle; placeholderRes supplies the default head
            // image.
            VocAsyncImage(
                data = reporterData.avatar,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                scale = ContentScale.Crop,
                placeholderRes = R.mipmap.pc_default_head
            )
            // A single-line name keeps every card the same height inside the grid's 141 dp cap.
            VocText(
                text = reporterData.username,
                color = Color(0xFF000000),
                maxLines = 1,
                fontSize = 12.sp,
                fontFamily = fontFamily,
                modifier = Modifier.padding(bottom = 9.dp, top = 8.dp)
            )
            // Border, icon and label all read followSwitch.value, so flipping that state redraws
            // the button: false gives a red border, a plus icon and "关注", while true gives a grey
            // border and "已关注" without the icon.
            Row(modifier = Modifier
                .background(Color(0xffffffff))
                .border(Dp(0.5f),
                    Color(if (!followSwitch.value) 0xFFF88181 else 0xFFE5E5E5),
                    RoundedCornerShape(1.dp)
                )
                .size(53.dp, 23.dp)
                .noRippleClickable {
                    onFollowClick(scope, followSwitch, reporterData)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!followSwitch.value) {
                    VocAsyncImage(
                data = R.mipmap.ic_zhuanti_card_plus,
                        modifier = Modifier
                            .padding(end = 3.dp)
                            .size(7.dp),
                        scale = ContentScale.Fit
                    )
                }
                VocText(
                    text = if (!followSwitch.value) "关注" else "已关注",
                    modifier = Modifier,
                    color = Color(if (!followSwitch.value) 0xFFF13030 else 0xFF888A8E),
                    fontSize = 11.sp,
                    fontFamily = fontFamily
                )
            }
        }
    }
}

/**
 * A card tap passes only the reporter's uid to openNewsSearch.
 */
private fun onReporterClick(reportData: SmartCardReporterData) {
    SPIInstance.news.openNewsSearch(reportData.uid)
}

/**
 * The launched block receives the same MutableState the button reads, so any value it writes to
 * followSwitch re-renders the button; it runs in the scope remembered by ReporterCard.
 */
private fun onFollowClick(scope: CoroutineScope, followSwitch: MutableState<Boolean>, reporterData: SmartCardReporterData) {
    scope.launch(block = ItemReporterCardComposableReporterCardClosure1x2x1x1x1(followSwitch, reporterData))
}
