/*
 * Renders one news item as a large picture card: a clickable column stacks the title, a
 * fixed-height image box, a shared bottom bar and an optional divider. Tapping anywhere on the
 * column routes through the item's router and then records the item as read. The image box
 * overlays a play icon for video items and a live status badge for live items. The bottom bar
 * force-unwraps commonBottomViewModel, so the card can only be built from a model where it is set.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.commonBottom
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.home.views.newsnormal.LiveStatusComposable

@Composable
fun BigPictureComposable(viewModel: BigPictureViewModel) {
  val context = LocalContext.current
  Column(modifier = Modifier
      .clickable {
        // The whole card, title, picture and bottom bar, shares this one click target.
        context.openNews(viewModel)
      }
      .padding(top = 10.intDpToDimen())) {
    newsTitle(viewModel,
        maxLines = 2,
        modifier = Modifier.padding(horizontal = 13.intDpToDimen()),
        columnScope = this)
    Spacer(modifier = Modifier.height(5.intDpToDimen()))
    NewsNormalPictureComposable(viewModel)
    Spacer(modifier = Modifier.height(8.intDpToDimen()))

    // The !! throws if commonBottomViewModel is null; getViewModel hands the bar this same card
    // model.
    commonBottom(false,
        viewModel.commonBottomViewModel!!,
        router = viewModel.router,
        isRead = viewModel.isRead.value,
        getViewModel = {
          viewModel
        })
    Spacer(modifier = Modifier.height(9.intDpToDimen()))
    // The divider is 0.8dp high and inset 13 on each side to line up with the title's horizontal
    // padding.
    if (viewModel.isShowBottomLine) {
      Spacer(modifier = Modifier
          .padding(horizontal = 13.intDpToDimen())
          .height(0.8.dp)
          .fillMaxWidth()
          .background(color = Color(0xFFECECEC)))
    }
  }
}
/**
 * Routing runs before saveReadHistory, so the item is marked read only after its navigation has
 * been started.
 */
private fun Context.openNews(model: BigPictureViewModel): Unit {
  IntentUtil.route(this, model.router)
  model.saveReadHistory()
}
@Composable
fun NewsNormalPictureComposable(viewModel: BigPictureViewModel) {
  // The padding comes after fillMaxWidth, so the image area is the full width minus 13 on each
  // side, at a fixed height of 166.
  Box(modifier = Modifier
      .height(166.intDpToDimen())
      .fillMaxWidth()
      .padding(horizontal = 13.intDpToDimen())) {
    // matchParentSize with FillBounds stretches the image to that padded area, ignoring its aspect
    // ratio.
    VocAsyncImage(viewModel.imageUrl,
        null,
        Modifier.matchParentSize(),
        scale = ContentScale.FillBounds,
        isLocalResource = true,
        size = PICTURE_SIZE.BIG)
    if (viewModel.isVideo) {
      // The play icon is 45 square and centred over the image.
      Image(painter = painterResource(id = R.mipmap.icon_play_video),
          contentDescription = null,
          modifier = Modifier.size(45.intDpToDimen()).align(alignment = Alignment.Center),
          contentScale = ContentScale.Crop)

    }

    if (viewModel.isLive) {
      // The Box scope is passed so the badge can place itself within the picture area.
      LiveStatusComposable(viewModel.liveStatus, this)
    }
  }
}
