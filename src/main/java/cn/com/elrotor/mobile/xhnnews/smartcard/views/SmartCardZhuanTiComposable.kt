/*
 * Builds the special-topic card, a white, rounded, padded column whose tap opens the news detail
 * through SmartCardUtils. It stacks the shared title block, the description and content text, an
 * optional picture, and a bottom row with an optional bottom tag and a share button. All of these
 * read from the same view model's newsItem.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.smartcard.SmartCardUtils
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel
import com.evnedor.wxhn.newslist.home.views.video.compose_video.ShareButtonComposable

@Composable
fun SmartCardZhuanTiComposable(viewModel: SmartCardListViewModel) {
    val context = LocalContext.current
    // The first padding is an outer margin outside the white background, and the second 13 dp
    // padding is an inset inside it. Changing the order of padding, background and padding would
    // change both the gap and the inset.
    Column(
        modifier = Modifier
            .padding(start = 13.dp, end = 13.dp, bottom = 13.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(13.dp)
            .noRippleClickable {
                SmartCardUtils.openNewsDetail(context, viewModel)
            }
    ) {
        SmartCardTitleComposable(viewModel = viewModel)
        // A missing description or content is passed as an empty string.
        SmartCardListContentComposable(
            viewModel.newsItem?.description ?: "",
            viewModel.newsItem?.content ?: ""
        )
        // The picture is shown only for a non-null, non-empty URL. Its height is kept between 68
        // and 151 dp, and ContentScale.FillHeight scales the image to that height.
        viewModel.newsItem?.pictureUrl?.takeIf { it.isNotEmpty() }?.let {
            VocAsyncImage(
                it,
                "专题图片",
                Modifier
                    .padding(top = 9.dp)
                    .sizeIn(minHeight = 68.dp, maxHeight = 151.dp),
                scale = ContentScale.FillHeight
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 13.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (viewModel.getHasSecondaryTitle()) {
                SmartCartTagComposable(modifier = Modifier, tag = viewModel.newsItem?.bottomTag)
            }
            // The weighted Spacer takes the leftover width, so the share button stays at the right
            // end whether or not the tag is shown.
            Spacer(modifier = Modifier.weight(1f))
            ShareButtonComposable(
                Modifier.size(15.dp),
                viewModel,
                true
            )
        }
    }

}
