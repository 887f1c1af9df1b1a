/*
 * Shows a fixed-size icon for a video that, when tapped, calls SPIInstance.news.gotoWenJiZhe with
 * the view model's news_id. The view model supplies only that id, and the image is a local mipmap
 * resource.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.mobile.common.services.SPIInstance

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoPlayerHomeWenJiZheComposable(viewModel: VideoViewModel){
    val context = LocalContext.current
    // The click target is the whole 34 by 39 dp Column, whatever the image inside it occupies.
    Column(
        modifier = Modifier
            .size(34.dp, 39.dp)
            .noAnimateClick{
                SPIInstance.news.gotoWenJiZhe(viewModel.news_id)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        AsyncImage(model = R.mipmap.ic_wenjizhe, contentDescription = null, modifier = Modifier
            .padding(bottom = 3.dp)
            .size(34.dp, 39.dp))
    }

}
