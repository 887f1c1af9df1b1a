/*
 * Draws a section title row where the title fills the remaining width, optionally followed by a
 * grey "更多" (more) label and an arrow. Taps on the title and on the more label both post a
 * JumpSearchTypeEvent carrying the item's jumpTabIndex on the RxBus. Both do so only when
 * isShowMore is true, so a row without the more label has a title that does nothing when tapped.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.xhnhaotitleview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.xhnsearch.R
import coil.compose.AsyncImage

@androidx.compose.runtime.Composable()
public fun SearchMoreLabelTitleComposable(item: SearchMoreLabelTitleViewModel) {
  Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth().wrapContentHeight(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, content = {
    val titleModifier = androidx.compose.ui.Modifier.padding(start = 13.intDpToDimen(), top = 13.intDpToDimen(), end = 13.intDpToDimen(), bottom = 0.intDpToDimen())
      .weight(1f)
      .clickable {
        // Padding comes before clickable in the modifier chain, so the 13-unit margins around the
        // title are outside its tap area.
        jumpToSearchType(item);
      };
    VocText(text = item.title, modifier = titleModifier, color = androidx.compose.ui.graphics.Color(0xFF505154), fontSize = 13.sp);
    if (item.isShowMore) {
      val moreModifier = androidx.compose.ui.Modifier.wrapContentWidth().padding(start = 13.intDpToDimen(), top = 13.intDpToDimen(), end = 13.intDpToDimen(), bottom = 0.intDpToDimen())
        .clickable {
          jumpToSearchTypeFromMore(item);
        };
      Row(modifier = moreModifier, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, content = {
        VocText(text = "更多", modifier = androidx.compose.ui.Modifier, color = androidx.compose.ui.graphics.Color(0xFF919191), fontSize = 11.sp);
        AsyncImage(model = R.mipmap.right_arrow_gray, contentDescription = "更多", modifier = androidx.compose.ui.Modifier.padding(start = 3.intDpToDimen()).width(3.intDpToDimen()).height(7.intDpToDimen()));
      });
    }
  });
}

private fun jumpToSearchType(item: SearchMoreLabelTitleViewModel) {
  if (item.isShowMore) {
    // Only the tab index travels with the event; the title and other item fields are not sent.
    RxBus.getInstance().post(JumpSearchTypeEvent(item.jumpTabIndex));
  }
}

private fun jumpToSearchTypeFromMore(item: SearchMoreLabelTitleViewModel) {
  if (item.isShowMore) {
    // This posts the same event with the same index as a title tap, so both entry points look
    // identical to any subscriber.
    RxBus.getInstance().post(JumpSearchTypeEvent(item.jumpTabIndex));
  }
}
