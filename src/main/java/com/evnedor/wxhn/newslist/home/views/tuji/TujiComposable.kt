/*
 * Draws a picture-gallery news item as a clickable column: a title, a fixed-height row of one
 * large and two small pictures, the shared bottom bar and an optional divider. TujiComposable lays
 * out the column and hands the picture row to NewsNormalPictureComposable; both read one
 * TujiViewModel. tujiItemLambda wraps TujiComposable as a function value. A tap first routes to
 * the item's router target, then saves read history.
 */
package com.evnedor.wxhn.newslist.home.views.tuji

import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCommonBottomComposable
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitleComposable

/**
 * Holds TujiComposable as a composable function value taking a TujiViewModel, for callers that
 * expect an item renderer rather than a named function.
 */
val tujiItemLambda: @Composable (TujiViewModel) -> Unit = { item ->
    TujiComposable(item)
}

@Composable
fun NewsNormalPictureComposable(viewModel: TujiViewModel) {
    // Widths add up to 195 + 2 + 97 = 294dp inside 13dp padding on each side. The 162dp height
    // matches the small column exactly: 80 + 2 + 80 = 162.
    Row(
        modifier = Modifier
            .height(162.dp)
            .fillMaxWidth()
            .padding(horizontal = 13.dp)
    ) {
       // the big picture sits before or after the column of small pictures
       if (viewModel.isBigPictureLeft){
           // No height is set here, so the big picture is bounded by the row's 162dp. Crop fills
           // that box without letterboxing.
           VocAsyncImage(
               data = viewModel.bigPictureUrl,
               contentDescription = null,
               modifier = Modifier
                   .width(195.dp)
                   .clip(RoundedCornerShape(2.dp)),
               scale = ContentScale.Crop,
           )
           // The 2dp gap always sits between the big picture and the small column, so it comes
           // after the picture on this branch.
           Spacer(modifier = Modifier.width(2.dp))
       }
       Column {
           VocAsyncImage(
               data = viewModel.smallPictureUrl1,
               contentDescription = null,
               modifier = Modifier
                   .width(97.dp)
                   .height(80.dp)
                   .clip(RoundedCornerShape(2.dp)),
               scale = ContentScale.Crop,
               size = PICTURE_SIZE.SMALL
           )
           Spacer(modifier = Modifier.height(2.dp))
           VocAsyncImage(
               data = viewModel.smallPictureUrl2,
               contentDescription = null,
               modifier = Modifier
                   .width(97.dp)
                   .height(80.dp)
                   .clip(RoundedCornerShape(2.dp)),
               scale = ContentScale.Crop,
               size = PICTURE_SIZE.SMALL
           )
       }
       // This condition is the negation of the one above, so the big picture is drawn exactly
       // once, either left or right.
       if (!viewModel.isBigPictureLeft){
           // Here the gap comes first, because the small column is to the left of it.
           Spacer(modifier = Modifier.width(2.dp))
           VocAsyncImage(
               data = viewModel.bigPictureUrl,
               contentDescription = null,
               modifier = Modifier
                   .width(195.dp)
                   .clip(RoundedCornerShape(2.dp)),
               scale = ContentScale.Crop,
           )
       }
    }
}
@Composable
fun TujiComposable(viewModel: TujiViewModel) {
    val context = LocalContext.current
    // The click handler sits on the whole column, so a tap on the title, the pictures or the
    // bottom bar all trigger it.
    Column(
        modifier = Modifier
            .padding(
                top = 10.dp
            )
            .clickable {
                // Navigation starts first and the item is marked read second. Both happen on every
                // tap, including repeated ones.
                IntentUtil.route(context, viewModel.router)
                viewModel.saveReadHistory()
            },
    ) {
        NewsTitleComposable(
            viewModel,
            modifier = Modifier.padding(horizontal = 13.dp),
            columnScope = this,
        )
        Spacer(modifier = Modifier.height(5.dp))
        NewsNormalPictureComposable(viewModel = viewModel)
        Spacer(modifier = Modifier.height(5.dp))
        // the bottom bar gets the item's view model on demand
        NewsCommonBottomComposable(false, viewModel.commonBottomViewModel!!) {
            viewModel
        }
        Spacer(modifier = Modifier.height(5.dp))
        // When shown, this adds a 3dp full-width light-grey band below the 5dp spacer. When
        // hidden, the item simply ends after that spacer.
        if (viewModel.isShowBottomLine){Spacer(modifier = Modifier
            .height(3.dp)
            .fillMaxWidth()
            .background(color = Color(0xFFF9FAF9)))}

    }
}
