/*
 * Builds the morning and evening broadcast pages, which share these composables and differ only by
 * broadcastType. GoodMorningBroadcastComposable gets a per-type model from the host activity. It
 * wraps the list, composed by a separate closure, in the status view and pull-to-refresh, and lays
 * the shared player bar over it, fed with the model's playable items.
 * GoodMorningListItemComposable draws one picture card whose tag starts the shared audio player at
 * that item's position in the dataList it receives, then records a click event.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.AiBroadcastPlayerBar
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.AiBroadcastPlayingIcon
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.toPlayableList

import coil.compose.AsyncImage

//早安湖南 和 晚安湖南 Compose
@Composable
fun GoodMorningBroadcastComposable(
    title: String,
    broadcastType: Int,
) {
    // The cast throws if this composable is hosted by anything other than an AppCompatActivity,
    // such as a plain ComponentActivity or a wrapped context.
    val activity = LocalContext.current as AppCompatActivity
    // The key includes broadcastType so the morning and evening screens hosted by one activity get
    // separate models; a shared key would hand the second screen the first one's model and its
    // type.
    val viewModel = ViewModelProvider(
        activity,
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds this one model, so it must only be
            // used with the get call below.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The unchecked cast holds because the get call below asks for
                // GoodMorningBroadcastComposableModel. The factory runs only when no model is
                // stored under the key yet, so later compositions reuse the first instance and the
                // broadcastType it was built with.
                return GoodMorningBroadcastComposableModel(broadcastType) as T
            }
        }
    ).get("Hot24HourBroadcastComposableModel_$broadcastType", GoodMorningBroadcastComposableModel::class.java)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Retry from the status view and the swipe gesture both go through viewModel.refresh().
        Tips(
            viewModel.viewStatus,
            refresh = { viewModel.refresh() },
            errorMessage = { viewModel.errorMessage },
            true,
        ) {
            // An empty indicator hides the pull-to-refresh spinner; the refresh state still comes
            // from the view model.
            SwipeRefreshLayout(
                refreshing = viewModel.isRefreshing(),
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.fillMaxSize(),
                indicator = { },
            ) {
                // The closure is built and invoked at once each time the refresh content
                // recomposes, composing the list for this model and broadcast type.
                GoodMorningBroadcastComposableGoodMorningBroadcastComposableClosure1x3x2(
                    viewModel,
                    broadcastType
                )()
            }
        }

        // Drawn after the list inside the Box so the player bar sits on top of the content, pinned
        // to the bottom.
        AiBroadcastPlayerBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            viewModel.displayedItems.toPlayableList(),
            title
        )
    }
}

/**
 * One card in the broadcast list: the picture opens the article, and the bottom-right tag starts
 * playback from this item within dataList.
 */
@Composable
fun GoodMorningListItemComposable(
    data: AiBroadcastViewModel,
    dataList: MutableList<AiBroadcastViewModel>,
    broadcastType: Int,
) {
    // Read during composition because the click lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // A fixed 82 by 109 card whose children stack in order: picture, shade, inset frame, date box,
    // then the play tag. Later children draw on top, so the tag covers its corner of the picture.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.intDpToDimen(), vertical = 13.intDpToDimen())
            .width(82.intDpToDimen())
            .height(109.intDpToDimen()),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the picture opens the article through data.url. It is drawn at 80% opacity, under
        // the shade that follows.
        vocAsyncImage(
            url = data.pic,
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = { SPIInstance.umeng.openUrl(context, data.url) })
                .alpha(0.8f),
            contentScale = ContentScale.Crop
        )
        // Dark overlay keeps the white date text and border readable over bright pictures.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(hexColor("#1A000000"))
        )
        // Padding is applied before the border, so the white frame sits 2 units in from each edge
        // of the card.
        Box(
            modifier = Modifier
                .padding(2.intDpToDimen())
                .fillMaxSize()
                .border(1.dp, Color.White)
        )

        // The date box is centered at the top. Its background comes before its padding, so the
        // dark shade also covers the 2-unit margin around both lines.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(hexColor("#4D000000"))
                .padding(2.intDpToDimen()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The date labels are derived from data.duration, not from a separate date field.
            VocText(
                DateUtil.getMonAndDay(data.duration),
                color = Color.White,
                fontSize = 10.sp,
            )
            VocText(
                DateUtil.getWeekdayName(data.duration),
                color = Color.White,
                fontSize = 9.sp,
            )
        }

        // Corners run top-start, top-end, bottom-end, bottom-start, so the tag is rounded 7 on its
        // leading side and 1 on its trailing side, which sits at the card's right edge.
        val startL = 7.intDpToDimen()
        val startR = 7.intDpToDimen()
        val endL = 1.intDpToDimen()
        val endR = 1.intDpToDimen()

        // Padding comes before clip, background and clickable, so the 4-unit vertical margin stays
        // outside both the rounded background and the click area. align only positions the tag
        // inside the card.
        Row(
            modifier = Modifier
                .padding(vertical = 4.intDpToDimen())
                .clip(RoundedCornerShape(startL, endL, endR, startR))
                .background(if (SPIInstance.audioPlayer?.checkCurrentAudio(data, null) == true) {
                    // The light background marks the item the player reports as current; the same
                    // check runs again below to choose the icon.
                    hexColor("#F6EEED")
                } else {
                    hexColor("#4D000000")
                })
                .align(Alignment.BottomEnd)
                .clickable(onClick = {
                    SPIInstance.audioPlayer?.startAudio(dataList, dataList.indexOf(data))
                    SPIInstance.monitor.trackEvent(
                        "ai_broadcast_item_click",
                        MonitorParams.create().apply {
                            // broadcastType 1 is reported as the morning broadcast; any other
                            // value is reported as the evening one.
                            addParam("type", if (broadcastType == 1) "早安湖南" else "晚安湖南")
                            addParam("title", data.title)
                        }
                    )
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reads the player state during composition, so the icon and label swap whenever the
            // tag is recomposed.
            if (SPIInstance.audioPlayer?.checkCurrentAudio(data, null) == true) {
                // While playing, only the dot is shown: the 播报 label disappears and the tag
                // shrinks to the 14-unit icon plus its end padding.
                AiBroadcastPlayingIcon(
                    modifier = Modifier
                        .padding(end = 3.intDpToDimen())
                        .size(14.intDpToDimen()),
                )
            } else {
                // When idle, the grey play icon is loaded from a drawable resource through Coil's
                // AsyncImage, unlike the picture, which uses vocAsyncImage.
                AsyncImage(
                    model = R.drawable.ic_ai_broadcast_play_gray,
                    contentDescription = "",
                    modifier = Modifier.size(14.intDpToDimen())
                )
                // The 3-unit padding on both sides spaces the label from the icon and from the
                // tag's trailing edge.
                VocText(
                    text = "播报",
                    color = Color.White,
                    fontSize = 9.sp,
                    modifier = Modifier.padding(start = 3.intDpToDimen(), end = 3.intDpToDimen())
                )
            }
        }
    }
}
