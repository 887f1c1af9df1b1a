/*
 * Draws an 85 dp image header whose source is the application's channel string, and shows the
 * fetched item count in a white banner over it while a refresh result is on screen. A channel
 * ending in .webp is loaded through a Coil ImageLoader built with an animated-image decoder. Any
 * other non-empty channel goes through AsyncImage, and an empty channel leaves an empty 85 dp
 * column. Two MutableState<Boolean> values are held: one is set from state.isRefreshing on each
 * recomposition, the other tracks PullDownToRefresh and keys the channel lookup.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.xhn

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intToSp
import cn.com.elrotor.composebase.swiperefreshlayout.RefreshHeaderState
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import java.util.Locale

@Composable
fun XhnLottieRefreshHeader(state: SwipeRefreshState) {
    // Overwritten with state.isRefreshing on every recomposition through setBooleanStateValue
    // below.
    var isLoading = remember {
        mutableStateOf(false)
    }
    // Recreated whenever headerState changes, so it holds true only while the header is in
    // PullDownToRefresh.
    var pullDown = remember(key1 = state.headerState) {
        mutableStateOf(state.headerState == RefreshHeaderState.PullDownToRefresh)
    }
    isLoading.setBooleanStateValue(state.isRefreshing)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentAlignment = Alignment.BottomCenter
    ) {
        // Re-read only when the pull-down flag flips between true and false. The !! requires
        // ComposeBaseApplication.instance to be set before this composes.
        val channel = remember(pullDown.isPullDownStateOn()) {
            ComposeBaseApplication.instance!!.channel
        }
        // Lowercasing with the default locale makes the suffix test case-insensitive, so for
        // example "HEADER.WEBP" takes this branch.
        if (channel.isNotEmpty() && channel.lowercase(Locale.getDefault()).endsWith(".webp")) {
            val imageLoader = ImageLoader.Builder(LocalContext.current).components {
                // ImageDecoderDecoder needs API 28 (P) or higher; older devices get GifDecoder
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }.build()
            Image(
                painter = rememberAsyncImagePainter(channel, imageLoader = imageLoader),
                null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(85))
            )

        } else {
            // An empty channel still reserves 85 dp, so the header keeps the same height as the
            // image branches.
            if (channel.isNotEmpty())
                AsyncImage(
                    model = channel,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(intDpToDimen(85))
                )
            else
                Column(
                    modifier = Modifier
                        .height(intDpToDimen(85))
                        .fillMaxWidth()
                ) {
                }
        }
        // Drawn after the image inside the same Box, so it covers it. A count of zero or less
        // shows no banner at all.
        if (state.headerState == RefreshHeaderState.ShowRefreshResult && state.count.invoke() > 0) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(85))
                    .background(Color.White), contentAlignment = Alignment.Center
            ) {
                Column {
                    Spacer(modifier = Modifier.width(intDpToDimen(10)))
                    // The count sits between the two fixed text pieces, so a count of 5 yields
                    // "智能推荐为您更新5条新闻".
                    VocText(
                        text = "智能推荐为您更新" + state.count.invoke().toString() + "条新闻",
                        modifier = Modifier
                            .wrapContentSize(),
                        color = Color.Blue,
                        fontSize = intToSp(14),
                    )
                }
            }
        }
    }
}

/**
 * Returns the current value; reading it inside a composable subscribes that composable to later
 * changes.
 */
fun MutableState<Boolean>.getBooleanStateValue(): Boolean {
    return value
}

/**
 * Writing value makes readers of this state recompose. Under mutableStateOf's default structural
 * equality, writing the same Boolean again counts as no change.
 */
fun MutableState<Boolean>.setBooleanStateValue(value: Boolean) {
    this.value = value
}

/**
 * Same read as getBooleanStateValue; here it supplies the key for the channel remember.
 */
fun MutableState<Boolean>.isPullDownStateOn(): Boolean {
    return value
}
