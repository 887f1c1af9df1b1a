/*
 * Draws a full-width, centred, tappable row with the item's title in blue and a small right arrow
 * after it. Taps are not handled here; they are posted as an event on the shared RxBus. The font
 * size setting is read on each composition, so the title size follows it.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.widthScale
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.xhnsearch.R

@androidx.compose.runtime.Composable()
public fun TryContentViewComposable(item: TryAllContentViewModel) {
  // Text size is 12 plus the user's font size setting, scaled back by the width factor
  val fontSize = FontSizeUtil.fontSize.value ?: 0;
  // The division result is truncated. With a setting of 3 and a scale of 2.0, 1.5 becomes 1,
  // giving 13 sp. A null setting gives plain 12 sp.
  val roundWidth = 12 + (fontSize.toFloat() / widthScale).toInt();
  val rowModifier = androidx.compose.ui.Modifier.fillMaxWidth().height(34.intDpToDimen()).background(androidx.compose.ui.graphics.Color(0xFFF6F6F6))
  .clickable {
    // The whole row, background included, is the tap target, and the tap carries no data from the
    // item.
    postSearchAllEvent();
  };
  Row(modifier = rowModifier, horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, content = {
    VocText(text = item.title, color = androidx.compose.ui.graphics.Color(0xFF3C83DD), fontSize = roundWidth.sp);
    Spacer(modifier = androidx.compose.ui.Modifier.width(3.intDpToDimen()));
    Image(painter = androidx.compose.ui.res.painterResource(R.mipmap.right_arrow), contentDescription = null, modifier = androidx.compose.ui.Modifier.width(5.intDpToDimen()).height(9.intDpToDimen()));
  });
}

private fun postSearchAllEvent() {
  // A new event object is posted on every tap, so repeated taps reach subscribers as separate
  // events.
  RxBus.getInstance().post(TryToSearchAllContentEvent());
}
