/*
 * Shows one audio channel: a header with its picture, name, intro and episode count, then its
 * episodes, all read from the AudioChannelComposeModelV2 built from the intent's channelId. Tips
 * wraps the page in the model's status; a pull or a retry calls refresh, and scrolling near the
 * end calls loadNextPage. Tapping an episode hands the whole episode list and the tapped index to
 * the shared audio player, and the episode that player reports as current is drawn red.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.model.AudioChannelComposeModelV2

/**
 * 音频栏目页: 栏目介绍 + 栏目下的音频列表 (媒体号-播客的精选栏目点开, extra "channelId")
 */
class AudioChannelActivity : BaseComposeActivity() {

    /**
     * Set in onPreCreate and read by getActionBarTitle and renderContent, so it must exist before
     * either runs.
     */
    lateinit var model: AudioChannelComposeModelV2

    override fun onPreCreate() {
        // A missing channelId extra becomes an empty id.
        model = AudioChannelComposeModelV2(intent.getStringExtra("channelId").orEmpty())
    }

    /**
     * Empty until the channel detail has loaded.
     */
    override fun getActionBarTitle(): String = model.detailState.value?.name.orEmpty()

    @Composable
    override fun renderContent() {
        Tips(
            viewStatus = model.statusState,
            refresh = { model.refresh() },
            errorMessage = { model.errorMessage },
        ) {
            SwipeRefreshLayout(
                refreshing = model.isRefreshing,
                onRefresh = { model.refresh() },
                modifier = Modifier.fillMaxSize(),
                indicator = ComposableSingletonsAudioChannelActivity.lambda_1
            ) {
                // The same state goes to LoadMoreListHandler below, which watches this list's
                // scrolling to call loadNextPage.
                val state = rememberLazyListState()
                LazyColumn(state = state, modifier = Modifier.fillMaxSize().padding(horizontal = 13.intDpToDimen())) {
                    // The header item exists only once the detail has loaded; until then the list
                    // starts with the episodes.
                    model.detailState.value?.let { detail ->
                        item {
                            Row(modifier = Modifier.padding(vertical = 13.intDpToDimen()), verticalAlignment = Alignment.CenterVertically) {
                                VocAsyncImage(
                                    data = detail.pictureUrl,
                                    modifier = Modifier.size(79.intDpToDimen()),
                                    scale = ContentScale.Crop
                                )
                                Column(modifier = Modifier.padding(start = 9.intDpToDimen())) {
                                    VocText(text = detail.name, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                                    VocText(text = detail.intro, color = hexColor("#727272"), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                                    // extraInfo supplies the episode count, e.g. 12 gives 共12期.
                                    VocText(text = "共${detail.extraInfo}期", color = hexColor("#999999"), fontSize = 11.sp)
                                }
                            }
                        }
                    }
                    itemsIndexed(model.broadcasts) { index, item ->
                        val isPlaying = SPIInstance.audioPlayer.checkCurrentAudio(item, null)
                        VocText(
                            text = item.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .noAnimateClick { SPIInstance.audioPlayer.startAudio(model.broadcasts, index) }
                                .padding(vertical = 9.intDpToDimen()),
                            color = if (isPlaying) hexColor("#E72218") else hexColor("#2E2E2E"),
                            fontSize = 15.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // A footer row shows only while the model is loading.
                    if (model.isLoading) {
                        item(content = ComposableSingletonsAudioChannelActivity.lambda_2)
                    }
                }
                LoadMoreListHandler(state) { model.loadNextPage() }
            }
        }
    }
}
