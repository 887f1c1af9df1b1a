/*
 * Draws a horizontal row holding a single image loaded from an app mipmap resource through Coil's
 * AsyncImage, with its children vertically centred and end padding after the row and after the
 * image.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoWenJiZheComposable(viewModel: VideoViewModel) {
    Row(modifier = Modifier
        .padding(end = 13.intDpToDimen())
        .clickable { },
        verticalAlignment = Alignment.CenterVertically) {
        // Coil accepts a drawable resource id as the model, and the null content description makes
        // accessibility services treat the image as decorative.
        AsyncImage(
            model = R.mipmap.ic_wenjizhe,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 2.intDpToDimen())
                .size(34.intDpToDimen(), 39.intDpToDimen())
        )
    }
}
