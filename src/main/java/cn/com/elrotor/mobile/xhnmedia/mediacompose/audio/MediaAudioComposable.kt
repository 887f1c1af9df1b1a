/*
 * Renders the podcast tab of the media section: a cropped background image, a status and
 * pull-to-refresh wrapper around a lazy list of up to four cards (AI morning item, 24h hot news,
 * newspaper, featured channels), and a floating one-click play button. All screen data comes from
 * one MediaAudioComposeModel taken from the hosting ViewModelStoreOwner. Playback goes through the
 * nullable SPIInstance.audioPlayer, so every call is a no-op when no player is registered. Play
 * icons, title colours and toggle images are derived during composition from the player's
 * current-item and playing state. Clicks either start a queue at an index, pause, or open another
 * screen.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.Audio24HViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.AudioChannelViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.AudioNewsPaperViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.AudioChannelActivity
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.ComposableSingletonsAudioChannelActivity
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model.MediaAudioComposeModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.bannerHeight
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.getSystemBarsPadding
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 媒体号-播客
 */
@Composable
fun MediaAudioComposable() {
    // LocalContext is cast straight to ViewModelStoreOwner, so the host context must be one (for
    // example a ComponentActivity) or the cast throws; any other code asking the same owner for
    // this class gets the same model instance.
    val model = ViewModelProvider(LocalContext.current as ViewModelStoreOwner)[MediaAudioComposeModel::class.java]

    Box(modifier = Modifier.background(hexColor("#F6F6F6"))) {
        // 背景图
        vocAsyncImage(
            R.mipmap.ic_media_audio_bg,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // The content is pushed down by the system-bar inset plus bannerHeight, so the list starts
        // below the top header while the background image above it stays full width behind
        // everything.
        Box(
            modifier = Modifier
                .padding(top = getSystemBarsPadding().dp + bannerHeight.intDpToDimen())
        ) {
            // 绘制内容
            Tips(
                viewStatus = model.viewStatus,
                refresh = { model.refresh() },
                errorMessage = { model.errorMessage },
            ) {
                // Tips picks content or an error state from viewStatus. Its retry action and
                // pull-to-refresh both call model.refresh(), and isRefreshing drives the spinner,
                // so the two refresh paths behave identically.
                SwipeRefreshLayout(
                    refreshing = model.isRefreshing,
                    onRefresh = { model.refresh() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    indicator = ComposableSingletonsAudioChannelActivity.lambda_1
                ) {
                    // Everything scrollable lives in this one composable, so the card order is
                    // fixed by the item calls inside it.
                    MediaAudioContentComposable(model)
                }
            }
        }
        // 一级一键播报按钮，list值为空时不显示
        if (model.getCombinedData().isNotEmpty()) {
            // Declared after the content Box, so it is drawn on top of the list and pinned to the
            // bottom centre instead of scrolling with it; it is omitted when the combined play
            // queue is empty.
            OneClickBroadcastComposable(Modifier.align(Alignment.BottomCenter), model)
        }
    }
}

@Composable
fun MediaAudioContentComposable(viewModel: MediaAudioComposeModel) {
    // Remembered here so the scroll position survives recomposition when player or model state
    // changes.
    val lazyState = rememberLazyListState()
    // Horizontal padding of 9 and bottom padding of 13 are content padding, so cards are inset but
    // can still scroll under the edges.
    LazyColumn(
        state = lazyState,
        contentPadding = PaddingValues(
            start = 9.intDpToDimen(),
            end = 9.intDpToDimen(),
            bottom = 13.intDpToDimen(),
        )
    ) {
        // Each card is added as an item only when its state holder is non-null; if all three are
        // null and channels is empty, the list has no items and only the background shows.
        if (viewModel.aiBroadcastState.value != null) { item { MorningComposable(viewModel.aiBroadcastState.value!!) } }
        if (viewModel.audio24HState.value != null) { item { Hour24Composable(viewModel.audio24HState.value!!) } }
        if (viewModel.newsPaperState.value != null) { item { NewsPaperComposable(viewModel.newsPaperState.value!!) } }
        // Channels is a plain list rather than a nullable state, so an empty list is the only way
        // to hide this card.
        if (viewModel.channels.isNotEmpty()) { item { AudioChanelComposable(viewModel.channels) } }

    }
}

// 晨播部分
@Composable
fun MorningComposable(data: AiBroadcastViewModel) {

    // Modifier order matters: the outer 13 vertical padding is spacing outside the white
    // background, the inner 9 horizontal padding is inside it, and the click is attached after
    // both, so the tappable area is the inner row only.
    Row(
        modifier = Modifier
            .padding(vertical = 13.intDpToDimen())
            .fillMaxWidth()
            .height(32.intDpToDimen())
            .background(Color.White)
            .clip(RoundedCornerShape(2.intDpToDimen()))
            .padding(horizontal = 9.intDpToDimen())
            .noAnimateClick { playItem(data) },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Icon
        val isPlaying = SPIInstance.audioPlayer?.checkCurrentAudio(data, null) ?: false
        // checkCurrentAudio(data, null) decides the state; with no player it falls back to false,
        // giving the static play icon and grey title.
        if (isPlaying) {
            PlayLottieComposable(Modifier.size(17.intDpToDimen()))
        } else {
            AsyncImage(
                model = R.drawable.ic_ai_broadcast_play,
                contentDescription = "",
                modifier = Modifier.size(17.intDpToDimen())
            )
        }

        // The title takes the remaining width via weight(1f) and is cut to one line with an
        // ellipsis, so the trailing label always keeps its space.
        VocText(
            text = data.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.intDpToDimen()),
            color = if (isPlaying) hexColor("#E72218") else hexColor("#2E2E2E"),
            fontSize = 15.sp(),
            lineHeight = 16.sp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        VocText(
            text = "为你推荐",
            color = hexColor("#8F8F8F"),
            fontSize = 9.sp(),
        )

    }

}

/**
 * Plays just this one item rather than a queue; does nothing when no player is registered.
 */
private fun playItem(it: AiBroadcastViewModel) {
    SPIInstance.audioPlayer?.playItem(it)
}

// 24小时热闻
@Composable
fun Hour24Composable(data: Audio24HViewModel) {

    // The 24h card uses the same layering as the morning row: outer bottom spacing, white
    // background, then 9 padding inside on all sides.
    Column(
        modifier = Modifier
            .padding(bottom = 13.intDpToDimen())
            .fillMaxWidth()
            .background(Color.White)
            .clip(RoundedCornerShape(2.intDpToDimen()))
            .padding(9.intDpToDimen()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 文字块，标题 + 一键播报按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.intDpToDimen()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The toggle image beside this title uses the same membership test as
            // togglePlayHour24: if the player's current item is in data.data it shows the "off"
            // image, so image and click action always agree.
            VocText(
                text = "24h热闻",
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 15.sp(),
                fontWeight = FontWeight.ExtraBold
            )
            // 热闻中的一键播报按钮
            VocAsyncImage(
                data = if (SPIInstance.audioPlayer?.currentModelState()?.value in data.data) R.mipmap.ic_media_audio_one_click_off else R.mipmap.ic_media_audio_one_click,
                modifier = Modifier
                    .width(67.intDpToDimen())
                    .height(18.intDpToDimen())
                    .noAnimateClick { togglePlayHour24(data) }
            )
        }

        // 文字块数据
        data.dataList.forEach {
            // Computed per row, so only the row whose item the player reports as current gets the
            // animation and the red title.
            val isPlaying = SPIInstance.audioPlayer?.checkCurrentAudio(it, null) ?: false
            // Tapping a row queues the whole data.data list starting at this item, not just the
            // single item.
            Row(
                modifier = Modifier
                    .noAnimateClick { playHour24Item(data, it) }
                    .fillMaxWidth()
                    .padding(vertical = 5.intDpToDimen())
            ) {
                // The 3 top padding nudges the 14-sized icon down to line up with the first line
                // of a title that may wrap to two lines.
                Box(modifier = Modifier.padding(top = 3.intDpToDimen())) {
                    if (isPlaying) {
                        PlayLottieComposable(Modifier.size(14.intDpToDimen()))
                    } else {
                        AsyncImage(
                            model = R.drawable.ic_ai_broadcast_play,
                            contentDescription = "",
                            modifier = Modifier.size(14.intDpToDimen())
                        )
                    }
                }
                // Titles may take two lines with an ellipsis; colour switches to red only for the
                // row reported as playing.
                VocText(
                    text = it.title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 6.intDpToDimen()),
                    color = if (isPlaying) hexColor("#E72218") else hexColor(
                        "#2E2E2E"
                    ),
                    fontSize = 15.sp(),
                    lineHeight = 18.sp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

        }

        // A 1-high rule in the page background colour separates the list from the "view all" row.
        Divider(
            modifier = Modifier
                .padding(top = 5.intDpToDimen())
                .height(1.dp)
                .fillMaxWidth(),
            color = hexColor("#F6F6F6")
        )

        // 查看全部
        Row(
            modifier = Modifier
                .noAnimateClick { refreshNewsList() }
                .fillMaxWidth()
                .padding(top = 9.intDpToDimen()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing row's click opens the broadcast screen through refreshNewsList.
            VocText(
                text = "查看全部",
                modifier = Modifier.padding(end = 5.intDpToDimen()),
                color = hexColor("#727272"),
                fontSize = 12.sp(),
            )
            VocAsyncImage(
                data = R.mipmap.ic_media_audio_arrow,
                modifier = Modifier
                    .width(4.intDpToDimen())
                    .height(8.intDpToDimen())
            )
        }


    }
}

/**
 * Despite the name, nothing local is reloaded; it asks SPIInstance.news to start the AI broadcast
 * activity with argument 0.
 */
private fun refreshNewsList() {
    SPIInstance.news.startAIBroadcastActivity(0)
}

private fun playHour24Item(model: Audio24HViewModel, item: AiBroadcastViewModel) {
    // The index is found by equality in model.data; if item is not in that list, indexOf returns
    // -1 and that value is passed to the player unchanged.
    SPIInstance.audioPlayer?.startAudio(model.data, model.data.indexOf(item))
}

private fun togglePlayHour24(model: Audio24HViewModel) {
    // When the player is null or has no current item the left side is null, and the test is false
    // unless data contains null. Example: current item is the third of model.data, so pause;
    // current item belongs to another list, so this list starts from index 0.
    if (SPIInstance.audioPlayer?.currentModelState()?.value in model.data) {
        // Only pauses; resuming goes through the else branch, which restarts the list from index
        // 0.
        SPIInstance.audioPlayer?.pause()
    } else {
        SPIInstance.audioPlayer?.startAudio(model.data, 0)
    }
}

// 报纸部分
@Composable
fun NewsPaperComposable(data: AudioNewsPaperViewModel) {

    val context = LocalContext.current
    // Vertical padding only; horizontal insets are applied separately to the header row's end and
    // to the content column, so the tag image can sit flush with the left edge.
    Column(
        modifier = Modifier
            .padding(bottom = 13.intDpToDimen())
            .fillMaxWidth()
            .background(Color.White)
            .clip(RoundedCornerShape(2.intDpToDimen()))
            .padding(vertical = 9.intDpToDimen()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Tab
        Row(
            modifier = Modifier
                .padding(end = 9.intDpToDimen(), bottom = 5.intDpToDimen())
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Fixed 66 by 23 tag image with 9 spacing before the date.
            vocAsyncImage(
                R.mipmap.ic_media_audio_newspaper_tag,
                modifier = Modifier
                    .padding(end = 9.intDpToDimen())
                    .width(66.intDpToDimen())
                    .height(23.intDpToDimen())
            )

            // The date takes the free width and is itself clickable, opening the same screen as
            // the "view all" row below.
            VocText(
                text = data.date,
                modifier = Modifier
                    .weight(1f)
                    .noAnimateClick { refreshNewsPaper() },
                color = hexColor("#8F8F8F"),
                fontSize = 9.sp(),
                textDecoration = TextDecoration.LineThrough,
            )

            // Same rule as the 24h card: the "off" image appears while the player's current item
            // belongs to data.data, matching what togglePlayNewsPaper will do on tap.
            VocAsyncImage(
                data = if (SPIInstance.audioPlayer?.currentModelState()?.value in data.data) R.mipmap.ic_media_audio_one_click_off else R.mipmap.ic_media_audio_one_click,
                modifier = Modifier
                    .width(67.intDpToDimen())
                    .height(18.intDpToDimen())
                    .noAnimateClick {
                        togglePlayNewsPaper(data)
                    }
            )

        }

        // 内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 9.intDpToDimen()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows are drawn from dataList, while clicks and the toggle work on data, so the queue
            // can differ from what is displayed.
            data.dataList.forEach {
                // Same per-row current-item check as in the 24h card; no player means not playing.
                val isPlaying = SPIInstance.audioPlayer?.checkCurrentAudio(it, null) ?: false
                Row(
                    modifier = Modifier
                        .noAnimateClick {
                            // Queues the whole newspaper list starting at the tapped item.
                            onNewsPaperItemClick(data,it)
                        }
                        .fillMaxWidth()
                        .padding(vertical = 5.intDpToDimen())
                ) {
                    Box(modifier = Modifier.padding(top = 3.intDpToDimen())) {
                        if (isPlaying) {
                            PlayLottieComposable(Modifier.size(14.intDpToDimen()))
                        } else {
                            AsyncImage(
                                model = R.drawable.ic_ai_broadcast_play,
                                contentDescription = "",
                                modifier = Modifier.size(14.intDpToDimen())
                            )
                        }
                    }
                    VocText(
                        text = it.title,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 6.intDpToDimen()),
                        color = if (isPlaying) hexColor("#E72218") else hexColor(
                            "#2E2E2E"
                        ),
                        fontSize = 15.sp(),
                        lineHeight = 18.sp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }

            // Divider sits inside the padded content column, so it is inset by 9 on both sides,
            // unlike the header row.
            Divider(
                modifier = Modifier
                    .padding(top = 5.intDpToDimen())
                    .height(1.dp)
                    .fillMaxWidth(),
                color = hexColor("#F6F6F6")
            )
            // Tapping anywhere on this full-width row opens the newspaper list through
            // refreshNewsPaperList.
            Row(
                modifier = Modifier
                    .noAnimateClick { refreshNewsPaperList() }
                    .fillMaxWidth()
                    .padding(top = 9.intDpToDimen()),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    text = "查看全部",
                    modifier = Modifier.padding(end = 5.intDpToDimen()),
                    color = hexColor("#727272"),
                    fontSize = 12.sp(),
                )
                VocAsyncImage(
                    data = R.mipmap.ic_media_audio_arrow,
                    modifier = Modifier
                        .width(4.intDpToDimen())
                        .height(8.intDpToDimen())
                )
            }
        }

    }

}

private fun refreshNewsPaperList() {
    // Starts the AI broadcast activity with argument 3; the date click above reaches the same call
    // through refreshNewsPaper.
    SPIInstance.news.startAIBroadcastActivity(3)
}

/**
 * 播放/暂停切换
 */
private fun togglePlayNewsPaper(model: AudioNewsPaperViewModel) {
    // 当前播放项在列表中就暂停，否则播放整个列表
    if (SPIInstance.audioPlayer?.currentModelState()?.value in model.data) {
        // Only pauses; a second tap falls to the else branch and restarts from the first item.
        SPIInstance.audioPlayer?.pause()
    } else {
        // Starts from index 0 even if an item of this list had played earlier.
        SPIInstance.audioPlayer?.startAudio(model.data, 0)
    }
}

private fun onNewsPaperItemClick(audio: AudioNewsPaperViewModel,item : AiBroadcastViewModel){
    // Index is looked up by equality in audio.data; a missing item yields -1, passed to the player
    // unchanged.
    SPIInstance.audioPlayer?.startAudio(audio.data,audio.data.indexOf(item))
}

private fun refreshNewsPaper(){
    // Same call and argument as refreshNewsPaperList.
    SPIInstance.news.startAIBroadcastActivity(3)
}


// 一级一键播报按钮
@Composable
fun OneClickBroadcastComposable(modifier: Modifier, audioModel: MediaAudioComposeModel) {
    // Requires the playing state to be exactly false: while audio plays, or when no player exists
    // (value null), the button is hidden; reading the state here makes it reappear when playback
    // stops.
    if (SPIInstance.audioPlayer?.isPlayingState()?.value == false) {
        // The caller's modifier comes first so its bottom-centre alignment applies; the 15 padding
        // is added before the size, so it acts as a margin around the 94 by 28 button.
        Box(
            modifier = modifier
                .padding(15.intDpToDimen())
                .width(94.intDpToDimen())
                .height(28.intDpToDimen())
                .clickable {
                    // Uses the standard clickable with its default indication, unlike the
                    // noAnimateClick used by the cards.
                    playOneClick(audioModel)
                }
        ) {
            vocAsyncImage(
                R.mipmap.ic_ai_playlist,
                modifier = Modifier.fillMaxSize()
            )
            // The label is vertically centred and starts 29 from the left over the full-size
            // background image.
            VocText(
                modifier = Modifier
                    .padding(start = 29.intDpToDimen())
                    .align(Alignment.CenterStart),
                text = "一键播报",
                color = Color.White,
                fontSize = 13.sp()
            )
        }
    }
}

/**
 * Emptiness is checked again at click time, because the data may have changed since the button was
 * composed.
 */
private fun playOneClick(model: MediaAudioComposeModel) {
    if (model.getCombinedData().isNotEmpty()) {
        // Plays the combined list from its first item.
        SPIInstance.audioPlayer?.startAudio(model.getCombinedData(), 0)
    } else {
        // Shown only when there is nothing to play; the button itself is usually hidden in that
        // case.
        MyToast.show("当前无可播报内容,请刷新列表后重试")
    }
}

/**
 * Draws the looping "playing" animation used for the current item in every card.
 */
@Composable
fun PlayLottieComposable(modifier: Modifier) {
    // Loads the composition from the assets file; until it loads the composition is null and
    // nothing is drawn, so the slot stays empty at the given size.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("audio_playing.json")
    )
    // IterateForever keeps progress looping for as long as this composable stays in composition,
    // that is, while the item is reported as playing.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}

/**
 * Featured channel list: a title row, then one fixed-height card per channel that opens that
 * channel's screen.
 */
@Composable
fun AudioChanelComposable(audioChannelList: List<AudioChannelViewModel>) {
    // Padding is uneven, with 15 on top versus 9 elsewhere, giving the title row extra room above
    // it.
    Column(
        modifier = Modifier
            .padding(bottom = 13.intDpToDimen())
            .fillMaxWidth()
            .background(Color.White)
            .clip(RoundedCornerShape(2.intDpToDimen()))
            .padding(
                start = 9.intDpToDimen(),
                top = 15.intDpToDimen(),
                end = 9.intDpToDimen(),
                bottom = 9.intDpToDimen(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 标题 栏目
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.intDpToDimen()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Small 7 by 7 icon before the section title.
            vocAsyncImage(
                R.mipmap.icon_title,
                modifier = Modifier.padding(end = 3.intDpToDimen()).size(7.intDpToDimen())
            )
            VocText(
                modifier = Modifier.weight(1f),
                text = "精选栏目",
                color = Color.Black,
                fontSize = 15.sp(),
                fontWeight = FontWeight.ExtraBold
            )
        }

        // No lazy layout here; all channels are composed at once inside the single list item, so a
        // long list costs one large item.
        audioChannelList.forEach {
            // Each card is 79 high with 5 vertical spacing; the whole card is the tap target.
            Box(
                modifier = Modifier
                    .padding(vertical = 5.intDpToDimen())
                    .fillMaxWidth()
                    .height(79.intDpToDimen())
                    .noAnimateClick { openAudioChannel(it) }
            ) {
                // Background image stretched with FillBounds to fill the card, so it may distort
                // to fit.
                vocAsyncImage(
                    R.mipmap.ic_audio_chanel_bg,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                // 覆盖层的内容
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                ) {

                    // Cover image is 79 wide and full height, square on a 79-high card, and
                    // stretched with FillBounds.
                    VocAsyncImage(
                        data = it.pictureUrl,
                        modifier = Modifier
                            .width(79.intDpToDimen())
                            .fillMaxHeight(),
                        scale = ContentScale.FillBounds,
                    )

                    // Texts are placed by fixed top offsets (7, 32, 59) inside one Box rather than
                    // a Column, so each line keeps its position regardless of the others' content.
                    Box(
                        modifier = Modifier.fillMaxHeight().weight(1f)
                    ) {
                        // Name width is fixed at 150 and cut to one line, leaving the top-right
                        // corner free for the episode label.
                        VocText(
                            modifier = Modifier
                                .padding(start = 8.intDpToDimen(), top = 7.intDpToDimen())
                                .width(150.intDpToDimen()),
                            text = it.name,
                            color = Color.Black,
                            fontSize = 16.sp(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        // The intro has end padding and one line with an ellipsis, so it never
                        // runs past the card.
                        VocText(
                            modifier = Modifier
                                .padding(start = 8.intDpToDimen(), top = 32.intDpToDimen(), end = 8.intDpToDimen()),
                            text = it.intro,
                            color = hexColor("#727272"),
                            fontSize = 13.sp(),
                            lineHeight = 20.sp(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        // lastTime is formatted by DateUtil into relative time text for display.
                        VocText(
                            modifier = Modifier
                                .padding(start = 8.intDpToDimen(), top = 59.intDpToDimen()),
                            text = DateUtil.getTimeAgoLimit24HoursToAudio(it.lastTime),
                            color = hexColor("#999999"),
                            fontSize = 11.sp(),
                            lineHeight = 14.sp(),
                        )

                        // Episode count shown top-right, for example total 12 gives "第12期".
                        VocText(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 4.intDpToDimen(), end = 7.intDpToDimen()),
                            text = "第${it.total}期",
                            color = hexColor("#999999"),
                            fontSize = 9.sp(),
                            lineHeight = 12.sp(),
                        )
                    }


                }
            }
        }

    }
}

/**
 * Opens the channel screen with the channel id passed as the "channelId" extra; if the application
 * instance is null, nothing happens.
 */
private fun openAudioChannel(model: AudioChannelViewModel) {
    ComposeBaseApplication.instance?.apply {
        // The application instance is the context here, not an activity.
        val intent = AnkoInternals.createIntent(this, AudioChannelActivity::class.java, arrayOf("channelId" to model.id))
        // NEW_TASK is required because the activity is started from an application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
