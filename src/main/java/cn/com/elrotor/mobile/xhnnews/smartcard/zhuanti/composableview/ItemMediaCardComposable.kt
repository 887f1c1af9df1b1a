/*
 * Draws a white, rounded "brand columns" card: a header row, then a strip of account cards that
 * scrolls sideways, built from the view model's items. Each LanMuCard shows an avatar and a name,
 * and tapping it opens that account's articles through a service loaded with VocServiceLoader. The
 * card's follow button launches a coroutine on the card's own scope and passes it the card's
 * MutableState, so a change made inside that coroutine redraws the button. Follow state lives in
 * each card and is keyed on its data item.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.composables.shadow2
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMediaData
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemMediaCardViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ItemMediaCardComposable(viewModel: ItemMediaCardViewModel) {
    val lanmuCardList = viewModel.items
    // Modifier order matters here. The top 12dp and side 13dp padding come before background, so
    // they act as an outer margin. The vertical 13dp comes after it, so that space sits inside the
    // white rounded area.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 12.dp).padding(horizontal = 13.dp).background(Color.White,RoundedCornerShape(4.dp)).padding(vertical = 13.dp)
    ) {
        // The 13dp side padding matches the grid's 13dp start contentPadding, so the title lines
        // up with the first card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this text all the spare width, which pushes the "more" text and the
            // arrow to the right edge.
            VocText(
                text = "品牌栏目",
                color = Color(0xFF161616),
                fontSize = 15.sp,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily
            )
            VocText(text = "更多",
                color = Color(0xFF9C9D9E),
                fontSize = 10.sp,
                modifier = Modifier
                    .padding(end = 2.dp)
                    .noRippleClickable {
                        VocServiceLoader.load<IXinHuNanHaoService>(IXinHuNanHaoService::class.java).clearFocus()
                    },
                    fontFamily = fontFamily
            )
            vocAsyncImage(
                modifier = Modifier.size(width = 4.dp, height = 7.dp),
                url = cn.com.elrotor.mobile.xhnnews.R.mipmap.right_arrow_gray,
                contentScale = ContentScale.Fit,
            )
        }
        // A horizontal grid with GridCells.Fixed(1) is a single row that scrolls sideways. The
        // heightIn cap applies to the whole strip, including the 9dp top padding that follows it.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            modifier = Modifier
                .heightIn(max = 131.dp)
                .padding(top = 9.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            contentPadding = PaddingValues(start = 13.dp, end = 13.dp)
        ) {
            // Cards are tied to their list position, since no key is given. Each card gets one
            // SmartCardMediaData.
            items(lanmuCardList) { data ->
                LanMuCard(data = data)
            }
        }
    }
}


@Composable
fun LanMuCard(data: SmartCardMediaData) {
    // LocalContext can only be read during composition, so the context is captured here for use in
    // the click lambda later.
    val context = LocalContext.current
    // This scope belongs to the card's composition. A follow request launched from a click is
    // cancelled if the card leaves the screen.
    val scope = rememberCoroutineScope()
    val isAttentionState = remember(data) {
        // The initial follow state is read once from data.is_focus; only the string "1" counts as
        // followed, so null or any other value starts unfollowed. Because remember is keyed on data,
        // a recycled card showing a different item reads that item's state afresh.
        mutableStateOf(data.is_focus == "1")
    }
    // Reading and writing go through the same state object that is handed to the click closure, so
    // when the closure writes to it, this card recomposes.
    var isAttention by isAttentionState
    Card(
        Modifier
            .height(131.dp)
            .width(94.dp)
            .background(Color.White)
            .shadow2(Color(0x14000000), 1.dp, 1.dp, 6.dp, 1.dp),
        shape = RoundedCornerShape(4.dp)
    ) {
        // Here the clickable comes after the padding, so the 13dp top and 15dp bottom padding does
        // not respond to taps.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(bottom = 15.dp, top = 13.dp).noRippleClickable {
                    val accountId = data.account_id
                    val accountName = data.account_name
                    // Only the avatar gets a fallback: a null avatar is passed to the service as
                    // an empty string. The id and name are passed as they are.
                    val accountAvatar = data.avatar ?: ""
                    val xinHuNanHaoService = VocServiceLoader.load<IXinHuNanHaoService>(IXinHuNanHaoService::class.java)
                    xinHuNanHaoService.openXinHuNanHaoArticle(accountId, accountName, accountAvatar)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            vocAsyncImage(
                url = data.avatar,
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop)
            VocText(
                text = data.account_name,
                color = Color(0xFF000000),
                fontSize = 12.sp,
                fontFamily = fontFamily,
                modifier = Modifier.padding(horizontal = 7.dp, vertical = 9.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // This Row's clickable sits inside the Column's clickable. The inner handler consumes
            // the tap, so pressing the follow button does not also open the account. The border
            // colour and the label below both switch on isAttention.
            Row(
                Modifier
                    .background(Color.White)
                    .border(Dp(0.5f), Color(if (!isAttention) 0xFFF88181 else 0xFFE5E5E5), RoundedCornerShape(1.dp))
                    .size(width = 53.dp, height = 23.dp)
                    .clickable {
                        // login first, then the account's focus API; the state flips on success
                        scope.launch { ItemMediaCardComposableLanMuCardClosure1x2x1x1x1(data, isAttentionState, context).invoke(this) }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The plus icon appears only while the account is not followed. The Row centres
                // its contents, so the label stays centred whether or not the icon is shown.
                if (!isAttention) {
                    vocAsyncImage(
                        modifier = Modifier
                            .padding(end = 3.dp)
                            .size(7.dp),
                        url = cn.com.elrotor.mobile.xhnnews.R.mipmap.ic_zhuanti_card_plus,
                        contentScale = ContentScale.Fit)
                }
                VocText(
                    text = if (!isAttention) { "关注" } else { "已关注" },
                    modifier = Modifier,
                    color = Color(if (!isAttention) 0xFFF13030 else 0xFF888A8E),
                    fontSize = 11.sp,
                    fontFamily = fontFamily,
                )
            }
        }
    }
    ObserveRxBusEvents {
        on<XinHuNanHaoFocusChangeEvent> {
        }
    }
}
