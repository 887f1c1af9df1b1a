/*
 * Draws a news card from one MultiplePicturesViewModel: a title, a row of pictures, a shared
 * bottom bar and an optional divider. Tapping anywhere on the card routes to the model's router
 * target first and then saves read history. The picture row is its own composable, which picks a
 * height from the picture count and shares the width equally among the pictures.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.home.views.newsnormal.commonBottom
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle

@Composable
fun MultiplePicturesComposable(viewModel: MultiplePicturesViewModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .clickable {
                IntentUtil.route(context, viewModel.router)
                viewModel.saveReadHistory()
            }
            .padding(top = 10.intDpToDimen())
    ) {
        newsTitle(
            viewModel,
            modifier = Modifier.padding(horizontal = 13.intDpToDimen()),
            columnScope = this
        )
        Spacer(Modifier.height(5.intDpToDimen()))

        NewsNormalPictureComposable(viewModel)
        Spacer(Modifier.height(5.intDpToDimen()))
        // commonBottomViewModel is force-unwrapped, so the model must have it set before this card
        // is composed or composition throws.
        commonBottom(
            false,
            viewModel.commonBottomViewModel!!,
            router = viewModel.router,
            isRead = viewModel.isRead.value,
            getViewModel = { viewModel }
        )
        Spacer(Modifier.height(5.intDpToDimen()))

        // The 3 dp strip under the card is drawn only when the model asks for it.
        if (viewModel.isShowBottomLine) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.intDpToDimen())
                    .background(Color(0xFFF9FAF9))
            )
        }
    }
}


@Composable
fun NewsNormalPictureComposable(
    viewModel: MultiplePicturesViewModel
) {
    // Fewer pictures get a taller row
    var rowHeight = 63.intDpToDimen()
    // Two URLs give 96 dp and one URL gives 166 dp. A null or empty list, or three or more URLs,
    // keep the 63 dp default.
    if (viewModel.pictureUrls?.size == 2) {
        rowHeight = 96.intDpToDimen()
    } else if (viewModel.pictureUrls?.size == 1) {
        rowHeight = 166.intDpToDimen()
    }
    Row(
        Modifier
            .height(rowHeight)
            .fillMaxWidth()
            .padding(horizontal = 13.intDpToDimen())
    ) {
        // A null or empty list leaves the row blank, but it still takes up rowHeight.
        if (!viewModel.pictureUrls.isNullOrEmpty()) {
            viewModel.pictureUrls!!.forEach {
                VocAsyncImage(
                    it,
                    null,
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .clip(RoundedCornerShape(2.intDpToDimen())),
                    onState = null,
                    scale = ContentScale.Crop,
                    size = PICTURE_SIZE.SMALL,
                )

                // Compares the item's first index with the last index, so gaps fall only between
                // pictures. With a repeated URL, such as [a, b, a], the final a resolves to index
                // 0 and also gets a gap after it.
                if (viewModel.pictureUrls!!.indexOf(it) != viewModel.pictureUrls!!.size - 1) {
                    Spacer(Modifier.width(2.intDpToDimen()))
                }
            }
        }
    }
}
