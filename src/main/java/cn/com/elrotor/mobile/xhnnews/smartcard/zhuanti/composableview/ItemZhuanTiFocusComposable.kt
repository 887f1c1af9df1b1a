/*
 * Draws one row of a topic card: a tappable title on the left and, on the right, either a gray
 * arrow or a follow button that switches between "关注" and "已关注". Which button shows is driven by a
 * per-row MutableState seeded from data.count. That state is passed, together with the topic id,
 * to the add or cancel helper in ZhuanTiAddOrCancelFocusUtils. The private click handlers at the
 * bottom only forward to SPIInstance or those helpers. A thin gray divider closes each row.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.vocClickable
import cn.com.elrotor.composebase.dimen.dimenDp as adaptiveDp
import cn.com.elrotor.composebase.dimen.dimenSp as adaptiveSp
import cn.com.elrotor.composebase.theme.fontFamily as appFontFamily
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardZhuanTiViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models.ZhuanTiAddOrCancelFocusUtils

/**
 * data.showArrow picks between the two trailing layouts. The follow button can only appear when
 * showArrow is false, so arrow rows never offer a follow action.
 */
@Composable
fun ItemZhuanTiFocusComposable(data: SmartCardZhuanTiViewModel) {
    // State is keyed to nothing, so it is seeded from data.count only on first composition;
    // if the same slot later receives a different item, the old follow state stays shown until
    // this composable leaves composition.
    val isAdded = remember {
        // Only a count of exactly 1 counts as followed. For example, 0 or 2 both start as false
        // and show the red "关注" button.
        mutableStateOf(data.count == 1)
    }
    Column(modifier = Modifier
        .padding(horizontal = adaptiveDp(13))) {
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .fillMaxWidth()
                .padding(top = adaptiveDp(13), bottom = adaptiveDp(13))
        ) {
            // With weight(1f), the title takes whatever width the trailing arrow or button leaves.
            // It wraps to at most two lines and ends in an ellipsis. vocClickable comes after the
            // end padding, so the 15-unit gap before the button is not part of the tap area.
            VocText(
                text = data.title,
                color = Color(0xFF000000),
                fontSize = adaptiveSp(14),
                fontFamily = appFontFamily,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = adaptiveDp(15))
                    .vocClickable {
                        onItemClick(data)
                    })

            // The arrow has no click modifier of its own. In arrow rows, only the title responds
            // to taps.
            if (data.showArrow) {
                VocAsyncImage(
                    data = R.mipmap.right_arrow_gray,
                    modifier = Modifier
                        .size(width = adaptiveDp(4), height = adaptiveDp(7)),
                    scale = ContentScale.Fit,
                )
            } else {
                // The button shown follows isAdded, not data.count, so a change made by the
                // add or cancel call redraws here without reloading the card.
                if (isAdded.value == false) {
                    //关注
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .background(Color.White)
                            .border(
                                0.5.dp,
                                Color(0xFFF88181),
                                RoundedCornerShape(adaptiveDp(1))
                            )
                            .size(
                                width = adaptiveDp(53),
                                height = adaptiveDp(23)
                            )
                            .vocClickable {
                                // The composable never writes isAdded itself. The button swaps to
                                // "已关注" only if addFocusedZhuanTi updates the state it is handed.
                                onAddFocus(data, isAdded)
                            },
                    ) {
                        // The plus icon and its 3-unit gap sit before the label, and both are
                        // centred in the fixed 53 by 23 box. The followed variant below keeps the
                        // same box size but drops the icon, so the row width does not shift when
                        // the state flips.
                        VocAsyncImage(
                            data = R.mipmap.ic_zhuanti_card_plus,
                            modifier = Modifier
                                .padding(
                                    end = adaptiveDp(3)
                                )
                                .size(adaptiveDp(7)),
                            scale = ContentScale.Fit,
                        )
                        VocText(
                            "关注",
                            modifier = Modifier,
                            color = Color(0xFFF13030),
                            fontSize = adaptiveSp(11),
                            fontFamily = appFontFamily,
                        )
                    }
                } else {
                    //取消关注
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .background(Color.White)
                            .border(
                                0.5.dp,
                                Color(0xFF888A8E),
                                RoundedCornerShape(adaptiveDp(1))
                            )
                            .size(
                                width = adaptiveDp(53),
                                height = adaptiveDp(23)
                            )
                            .vocClickable {
                                // As with adding, the switch back to "关注" depends on
                                // cancelFocusedZhuanTi writing to the passed isAdded.
                                onCancelFocus(data, isAdded)
                            },
                    ) {
                        VocText(
                            "已关注",
                            modifier = Modifier,
                            color = Color(0xFF888A8E),
                            fontSize = adaptiveSp(11),
                            fontFamily = appFontFamily,
                        )
                    }
                }
            }
        }
        // The divider sits inside the Column's horizontal padding, so it is inset by 13 units on
        // each side rather than spanning the full card.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFEEEEEE))
        )
    }
}

private fun onItemClick(model: SmartCardZhuanTiViewModel) {
    // Only the topic id and title come from the model. Every other argument is a fixed empty
    // string or 0L, whatever the item holds.
    SPIInstance.news.openZhuanti(model.tid, model.title, "", 0L, "", "")
}

private fun onAddFocus(model: SmartCardZhuanTiViewModel, isAdded: MutableState<Boolean>) {
    // Passes the topic id, this row's follow state and a literal true. The same arguments go to
    // the cancel helper below.
    ZhuanTiAddOrCancelFocusUtils.addFocusedZhuanTi(model.tid, isAdded, true)
}

private fun onCancelFocus(model: SmartCardZhuanTiViewModel, isAdded: MutableState<Boolean>) {
    ZhuanTiAddOrCancelFocusUtils.cancelFocusedZhuanTi(model.tid, isAdded, true)
}
