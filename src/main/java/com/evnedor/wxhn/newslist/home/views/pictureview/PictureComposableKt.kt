/*
 * Draws one tappable picture row: a cropped image with spacing above and below, then a thin
 * light-grey divider. Tapping anywhere in the padded column passes the model's router and the
 * current context to IntentUtil.route.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage

@Composable
fun PictureView(
    viewModel:PictureViewModel//传入的model,包含图片url等数据
) {
    // Read during composition because the click lambda is not composable, so it cannot read
    // LocalContext itself when the tap happens.
    val context = LocalContext.current
    // clickable sits before padding in the chain, so the tap area also covers the 13-unit
    // horizontal padding.
    Column(
        modifier = Modifier
            .clickable { IntentUtil.route(context, viewModel.router) }
            .padding(
                horizontal = intDpToDimen(13),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(intDpToDimen(13)))
        // A fixed 94-unit height with Crop fills the full width and cuts off whatever overflows
        // instead of leaving empty bands.
        VocAsyncImage(
            data = viewModel.pictureUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(94)),
            scale = ContentScale.Crop,
        )
        //底部分隔符
        Spacer(modifier = Modifier.height(intDpToDimen(13)))
        // The divider is sized directly in dp rather than through intDpToDimen like the other
        // spacings.
        Spacer(
            modifier = Modifier
                .height(0.8.dp)
                .fillMaxWidth()
                .background(
                    color = Color(0xFFECECEC)
                )
        )
    }
}
