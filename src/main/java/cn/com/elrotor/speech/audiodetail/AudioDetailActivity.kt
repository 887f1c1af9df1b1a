/*
 * Renders a full-screen audio player page backed by a shared player reached through
 * SPIInstance.audioPlayer, which holds all playback state. The current model, play state,
 * position, duration, playlist and the value shown as speed are read from it during composition,
 * and clicks call back into it. renderActionBar and renderContent build the page, and three
 * Boolean state fields open the playlist, speed and timer bottom sheets, each wrapped by
 * AudioDetailActivityAudioDialogContentFrame. Lifecycle overrides cancel a floating window on
 * start, call prepare() on the player on stop, and close a points dialog on destroy.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.BottomSheetDialog
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime.AudioPlayTimePointsInstance
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.common.services.audio.AudioTimer
import cn.com.elrotor.mobile.common.services.speech.ISpeechTtsToolsService
import cn.com.elrotor.mobile.common.speech.AiBroadcastType
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.speech.R

import cn.com.elrotor.speech.floatingx.FloatingX
import cn.com.elrotor.speech.floatingx.impl.control.FxBasisControlImpl

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Builds its layout through BaseComposeActivity's hooks: ComposableContent, renderActionBar,
 * renderContent and getActionBarTitle are overridden here. The dialogs are driven by the public
 * fields below rather than by local composition state, so any code holding the activity can open
 * them.
 */
class AudioDetailActivity : BaseComposeActivity() {

    /**
     * Set to true by the playlist button and back to false by the sheet's dismiss request. It has
     * no visible effect while the playlist is empty, because AudioListDialogComposable returns
     * before composing the sheet.
     */
    val listDialogState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Opened by the speed item in the control row and read by AudioSpeedDialogComposable through
     * AudioDialogContentFrame.
     */
    val speedDialogState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Opened by the timer item, the leftmost entry of the control row, and cleared when the sheet
     * is dismissed.
     */
    val timerDialogState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Converts the status bar height from pixels to Dp. Its raw float value and this activity are
     * handed to AudioDetailActivityComposableContentClosure inside ImmerseComposable, with the two
     * false flags passed positionally.
     */
    @Composable
    override fun ComposableContent() {
        val context = LocalContext.current
        //状态栏高度
        val paddingTopDimen = LocalDensity.current.run {
            // toDp() is resolved against the current density, so a 72 px status bar on a 3.0
            // density screen becomes 24 dp, and 24f is what the closure receives.
            Tools.getStatusBarHeight(context).toDp()
        }

        ImmerseComposable(
            false,
            false,
            content = { AudioDetailActivityComposableContentClosure(paddingTopDimen.value, this).invoke() }
        )
    }

    /**
     * Draws a 41-unit bar with the back icon at the start. A more icon that opens the share popup
     * appears at the end only when a track with a URL is loaded.
     */
    @Composable
    override fun renderActionBar() {
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(41.intDpToDimen())
                .padding(
                    start = 13.intDpToDimen(),
                    end = 13.intDpToDimen(),
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping back goes through the overridden finish(), so the custom exit animation
            // runs.
            VocAsyncImage(
                R.mipmap.icon_audio_back,
                modifier = Modifier
                    .height(23.intDpToDimen())
                    .width(23.intDpToDimen())
                    .noAnimateClick { finish() },
                scale = ContentScale.Crop
            )
            // The weighted spacer pushes the more icon to the far end of the row, whether or not
            // that icon is shown.
            Spacer(modifier = Modifier.weight(1f))
            //获取当前音频
            val currentAudioModel = SPIInstance.audioPlayer.currentModelState().value
            // A null model and a null URL both become an empty string, so the icon is hidden in
            // either case.
            if ((currentAudioModel?.url ?: "").isNotEmpty()) {
                VocAsyncImage(
                    R.mipmap.icon_more,
                    modifier = Modifier
                        .height(23.intDpToDimen())
                        .width(23.intDpToDimen())
                        .noAnimateClick {
                            // Reads the current model again at click time instead of using the
                            // value captured during composition, so the popup shares whichever
                            // track is current when tapped. If the model has become null, the
                            // click does nothing. The two nulls fill positional parameters of
                            // showSharePopup.
                            SPIInstance.audioPlayer.currentModelState().value?.let { audioModel ->
                                SPIInstance.share.showSharePopup(
                                    context,
                                    audioModel.url,
                                    audioModel.title, null, null,
                                    imageUrl = audioModel.pic
                                )
                            }
                        },
                    scale = ContentScale.Crop
                )
            }
        }
    }

    /**
     * Builds the page body in this order: a scrollable cover and title area that takes the
     * leftover height, then the control row, then either an MP3 seek bar or a TTS animation
     * depending on broadcastType, then the transport buttons, and finally the three bottom sheets.
     * Player State values read here cause recomposition when they change, so the page follows the
     * player.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun renderContent() {
        //获取当前播放音频
        val currentAudioModel =
            SPIInstance.audioPlayer.currentModelState()

        // The outer Box lets the three dialog composables at its end be drawn over the Column.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Created at this level so the LaunchedEffect at the end of the cover column can
                // be given it.
                val scrollState = rememberScrollState()

                // weight(1f) gives this column all the height left over after the controls below.
                // verticalScroll lets the cover and title scroll when that space is too small for
                // them.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A fixed 246 by 254 frame. The background image fills it, and the cover is
                    // drawn over it, offset 20 from the start and 34 from the top.
                    Box(
                        modifier = Modifier
                            .padding(top = 26.intDpToDimen())
                            .width(246.intDpToDimen())
                            .height(254.intDpToDimen())
                    ) {
                        VocAsyncImage(
                            R.mipmap.ic_audio_cover_bg,
                            modifier = Modifier
                                .fillMaxSize()
                        )
                        // A missing model or picture falls back to an empty string for
                        // VocAsyncImage.
                        VocAsyncImage(
                            currentAudioModel?.value?.pic ?: "",
                            scale = ContentScale.Crop,
                            modifier = Modifier
                                .padding(start = 20.intDpToDimen(), top = 34.intDpToDimen())
                                .height(195.intDpToDimen())
                                .width(146.intDpToDimen())
                        )
                    }

                    // The title is centred, capped at two lines and ellipsized beyond that. A
                    // missing model shows an empty title.
                    VocText(
                        modifier = Modifier.padding(horizontal = 26.intDpToDimen()),
                        text = currentAudioModel?.value?.title ?: "",
                        fontSize = 18.intSpToDimen(),
                        color = hexColor("#1A2125"),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // The original-text button appears only when the current model has a non-empty
                    // URL.
                    if (!currentAudioModel?.value?.url.isNullOrEmpty()) {
                        Box(
                            modifier = Modifier
                                .padding(top = 14.intDpToDimen())
                                .width(72.intDpToDimen())
                                .height(20.intDpToDimen())
                                .border(
                                    0.5.dp,
                                    hexColor("#FF382C"),
                                    RoundedCornerShape(10.intDpToDimen())
                                )
                                .noAnimateClick {
                                    // Passes this activity and the current URL, read again at
                                    // click time, to initPush. When umeng is null the click does
                                    // nothing.
                                    SPIInstance.umeng?.initPush(
                                        this@AudioDetailActivity,
                                        currentAudioModel?.value?.url
                                    )
                                },
                        ) {
                            // The label is centred inside the 72 by 20 pill, which is outlined in
                            // the same red.
                            VocText(
                                modifier = Modifier.align(Alignment.Center),
                                text = "查看原文",
                                color = hexColor("#FF382C"),
                                fontSize = 12.intSpToDimen()
                            )
                        }
                    }

                    // Keyed on the object returned by currentModelState(), so Compose cancels and
                    // relaunches the block whenever that key differs from the previous
                    // composition's. The block is built with scrollState, so it can act on this
                    // column's scroll position.
                    LaunchedEffect(
                        SPIInstance.audioPlayer.currentModelState(),
                        AudioDetailActivityContentClosure1x1x1x4x1(scrollState)
                    )
                }

                //加载播单数
                val listTracks = SPIInstance.audioPlayer.playList()
                //实现播单，定时，速度的三个View合并
                Row(
                    modifier = Modifier
                        .padding(top = 10.intDpToDimen())
                        .fillMaxWidth()
                        .padding(horizontal = 35.intDpToDimen()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    // The timer item carries no weight. It keeps its natural width while the
                    // weighted boxes share the rest of the row.
                    Column(
                        modifier = Modifier
                            .padding(top = 8.intDpToDimen())
                            .noAnimateClick { timerDialogState.value = true },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        VocAsyncImage(
                            R.mipmap.ic_audio_timer,
                            modifier = Modifier
                                .padding(bottom = 4.intDpToDimen())
                                .size(17.intDpToDimen())
                        )

                        VocText(
                            text = "定时",
                            color = hexColor("#666666"),
                            fontSize = 10.intSpToDimen()
                        )
                    }

                    // The speed item and its badge share one weighted Box. The icon and label sit
                    // at the top centre, and the badge sits at the bottom end.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(top = 8.intDpToDimen())
                                .align(Alignment.TopCenter)
                                .noAnimateClick { speedDialogState.value = true },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            VocAsyncImage(
                                R.mipmap.ic_audio_speed,
                                modifier = Modifier
                                    .padding(bottom = 4.intDpToDimen())
                                    .size(17.intDpToDimen())
                            )

                            VocText(
                                text = "变速",
                                color = hexColor("#666666"),
                                fontSize = 10.intSpToDimen()
                            )
                        }

                        // A dark rounded badge 12 units high. The inner horizontal padding comes
                        // after clip and background, so it widens the pill by 2 on each side of
                        // the text.
                        Box(
                            modifier = Modifier
                                .padding(end = 15.intDpToDimen())
                                .align(Alignment.BottomEnd)
                                .height(12.intDpToDimen())
                                .clip(shape = RoundedCornerShape(6.intDpToDimen()))
                                .background(color = hexColor("#333333"))
                                .padding(horizontal = 2.intDpToDimen())
                        ) {
                            // Shows the value held by progressState() followed by x, so a value of
                            // 1.25 reads 1.25x. The badge recomposes when that state changes.
                            VocText(
                                modifier = Modifier.align(Alignment.Center),
                                text = "${SPIInstance.audioPlayer.progressState().value}x",
                                color = Color.White,
                                fontSize = 7.intSpToDimen(),
                                textAlign = TextAlign.Center,
                                lineHeight = 7.intSpToDimen()
                            )
                        }
                    }

                    // The anchor item exists only for TTS tracks. Together with the playlist
                    // condition below, the row holds between two and four items.
                    if (SPIInstance.audioPlayer.currentModelState().value?.broadcastType == AiBroadcastType.TTS) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                        ) {
                            // Tapping loads ISpeechTtsToolsService through VocServiceLoader and
                            // registers a listener that ignores both of its arguments. If the
                            // loader returns null, nothing happens.
                            Column(
                                modifier = Modifier
                                    .padding(top = 8.intDpToDimen())
                                    .align(Alignment.TopCenter)
                                    .noAnimateClick {
                                        // 回调参数不使用
                                        VocServiceLoader.load(ISpeechTtsToolsService::class.java)
                                            ?.registerListener { _, _ -> }
                                    },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                VocAsyncImage(
                                    R.mipmap.ic_audio_voice,
                                    modifier = Modifier
                                        .padding(bottom = 4.intDpToDimen())
                                        .size(17.intDpToDimen())
                                )

                                VocText(
                                    text = "主播",
                                    color = hexColor("#666666"),
                                    fontSize = 10.intSpToDimen()
                                )
                            }
                        }
                    }

                    // The playlist item is shown only when there is more than one track, the same
                    // condition the previous and next buttons use.
                    if (listTracks.size > 1) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(top = 8.intDpToDimen())
                                    .align(Alignment.TopCenter)
                                    .noAnimateClick { listDialogState.value = true },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Here size comes before padding, so the 4-unit bottom padding is
                                // taken from inside the 17-unit box rather than added beneath it
                                // as in the sibling items.
                                VocAsyncImage(
                                    R.mipmap.ic_audio_list,
                                    modifier = Modifier
                                        .size(17.intDpToDimen())
                                        .padding(bottom = 4.intDpToDimen())
                                )

                                VocText(
                                    text = "播单",
                                    color = hexColor("#666666"),
                                    fontSize = 10.intSpToDimen()
                                )
                            }
                        }
                    }
                }

                // 进度条
                if (SPIInstance.audioPlayer.currentModelState().value?.broadcastType == AiBroadcastType.MP3) {
                    // Slider position, in the range 0 to 1000. It is remembered inside the MP3
                    // branch, so leaving that branch discards it, and returning starts again from
                    // 0.
                    val sliderValue = remember { mutableStateOf(0f) }
                    // True from the first onValueChange of a drag until onValueChangeFinished, so
                    // code outside the Slider can tell whether the user is holding the thumb.
                    val sliderIsChange = remember { mutableStateOf(false) }

                    Column(
                        modifier = Modifier
                            .padding(top = 13.intDpToDimen())
                            .fillMaxWidth(),
                    ) {
                        // Dragging only moves sliderValue locally. The player is asked to seek
                        // once, when the drag ends.
                        Slider(
                            value = sliderValue.value,
                            onValueChange = { optionValue ->
                                sliderIsChange.value = true
                                sliderValue.value = optionValue
                            },
                            modifier = Modifier
                                .padding(horizontal = 22.intDpToDimen())
                                .fillMaxWidth()
                                .height(20.intDpToDimen()),
                            enabled = true,
                            onValueChangeFinished = {
                                // 重置状态，表示没有在拖动滑块
                                sliderIsChange.value = false

                                //只有播放器状态不为停止时，才可以设置播放时间
                                if (SPIInstance.audioPlayer.positionState().value > 0L) {
                                    // The call is skipped while position is 0 or less. The slider
                                    // value is scaled back by 1000, so 500 on the slider seeks to
                                    // half the duration.
                                    SPIInstance.audioPlayer.seekTo((SPIInstance.audioPlayer.durationState().value * sliderValue.value / 1000f).toLong())
                                }
                            },// 当滑动结束时回调
                            thumb = {
                                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                            },
                            track = { sliderState ->
                                SliderDefaults.Track(sliderState = sliderState)
                            },
                            valueRange = 0f..1000f
                        )
                    }

                    // Shows elapsed time at the start and total duration at the end, both
                    // formatted by CommonTools.formatDuration from the player's position and
                    // duration state.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 21.intDpToDimen(),
                                top = 11.intDpToDimen(),
                                end = 21.intDpToDimen()
                            ),
                    ) {
                        VocText(
                            modifier = Modifier.align(Alignment.CenterStart),
                            text = CommonTools.formatDuration(SPIInstance.audioPlayer.positionState().value),
                            color = hexColor("#666666"),
                            fontSize = 12.intSpToDimen()
                        )

                        VocText(
                            modifier = Modifier.align(Alignment.CenterEnd),
                            text = CommonTools.formatDuration(SPIInstance.audioPlayer.durationState().value),
                            color = hexColor("#ABABAB"),
                            fontSize = 12.intSpToDimen()
                        )
                    }

                    // Keyed on the duration value, so the block restarts whenever the duration
                    // changes. It is handed both the drag flag and the slider value state.
                    LaunchedEffect(
                        SPIInstance.audioPlayer.durationState().value,
                        AudioDetailActivityContentClosure1x1x5x1(sliderIsChange, sliderValue)
                    )
                }

                // TTS tracks get a looping Lottie wave in place of the seek bar and time labels.
                if (SPIInstance.audioPlayer.currentModelState().value?.broadcastType == AiBroadcastType.TTS) {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset("tts_playing.json")
                    )

                    // Advances only while isPlayingAudio() is true. With restartOnPlay, it starts
                    // again from the beginning each time playing turns back on.
                    val progress by animateLottieCompositionAsState(
                        composition,
                        isPlaying = SPIInstance.audioPlayer.isPlayingAudio(),
                        restartOnPlay = true,
                        iterations = LottieConstants.IterateForever
                    )

                    // alpha(0f) when STOPPED hides the animation but keeps its 17-unit height in
                    // the layout, so the buttons below do not shift.
                    LottieAnimation(
                        composition,
                        { progress },
                        Modifier
                            .padding(
                                start = 25.intDpToDimen(),
                                top = 28.intDpToDimen(),
                                end = 25.intDpToDimen()
                            )
                            .fillMaxWidth()
                            .height(17.intDpToDimen())
                            .alpha(
                                if (SPIInstance.audioPlayer.audioPlayState().value == AudioPlayState.STOPPED) 0f else 1f
                            )
                    )
                }

                // Transport row: previous and next are pinned 52 units in from each edge, and
                // play/pause is centred between them.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 29.intDpToDimen(), bottom = 53.intDpToDimen())
                ) {
                    // 前一个
                    VocAsyncImage(
                        if (SPIInstance.audioPlayer.playList().size > 1) R.mipmap.ic_audio_pre else R.mipmap.ic_audio_pre_gray,
                        modifier = Modifier
                            .padding(start = 52.intDpToDimen())
                            .width(19.intDpToDimen())
                            .height(21.intDpToDimen())
                            .align(Alignment.CenterStart)
                            .noAnimateClick {
                                //播放上一首
                                if (SPIInstance.audioPlayer.playList().size > 1) {
                                    // previous() and next() are called only when there is more
                                    // than one track. Otherwise the gray icons are shown and taps
                                    // are ignored.
                                    SPIInstance.audioPlayer.previous()
                                }
                            }
                    )

                    // 播放/暂停
                    VocAsyncImage(
                        if (SPIInstance.audioPlayer.isPlayingAudio()) {
                            R.mipmap.ic_audio_pause
                        } else {
                            R.mipmap.ic_audio_play
                        },
                        modifier = Modifier
                            .size(49.intDpToDimen())
                            .align(Alignment.Center)
                            .noAnimateClick {
                                // The icon comes from isPlayingAudio(), but the action comes from
                                // audioPlayState(), so a tap follows the player's state at the
                                // moment of the click.
                                val audioPlayer = SPIInstance.audioPlayer
                                when (audioPlayer.audioPlayState().value) {
                                    // From STOPPED the tap calls resetTimer(). A state not listed
                                    // in this when leads to no action.
                                    AudioPlayState.STOPPED -> audioPlayer.resetTimer()
                                    AudioPlayState.PLAYING -> audioPlayer.pause()
                                    AudioPlayState.PAUSED -> audioPlayer.resume()
                                }
                            }
                    )

                    //下一个
                    VocAsyncImage(
                        if (SPIInstance.audioPlayer.playList().size > 1) R.mipmap.ic_audio_next else R.mipmap.ic_audio_next_gray,
                        modifier = Modifier
                            .padding(end = 52.intDpToDimen())
                            .width(19.intDpToDimen())
                            .height(21.intDpToDimen())
                            .align(Alignment.CenterEnd)
                            .noAnimateClick {
                                //播放下一首
                                if (SPIInstance.audioPlayer.playList().size > 1) {
                                    // Uses the same guard as previous: with a single track, the
                                    // tap does nothing.
                                    SPIInstance.audioPlayer.next()
                                }
                            }
                    )
                }
            }

            //播单列表
            AudioListDialogComposable()

            //速度列表
            AudioSpeedDialogComposable()

            //定时列表
            AudioTimerDialogComposable()
        }
    }

    /**
     * Plays a looping Lottie from the tts_list.json asset, always playing whatever the player
     * state. The caller supplies size and placement through modifier.
     */
    @Composable
    fun PlayingLottieComposable(modifier: Modifier) {
        val lottie by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("tts_list.json")
        )

        val progress by animateLottieCompositionAsState(
            composition = lottie,
            isPlaying = true,
            iterations = LottieConstants.IterateForever,
        )

        LottieAnimation(
            composition = lottie,
            progress = { progress },
            modifier = modifier
        )
    }

    /**
     * Wraps content in a BottomSheetDialog whose visibility is the given state. Dismissing writes
     * false back to that same state, so the opening button and the sheet share one flag. A null
     * subtile is passed on as an empty string, and modifier goes to the content closure rather
     * than to the dialog.
     */
    @Composable
    fun AudioDialogContentFrame(
        title: String,
        modifier: Modifier,
        dialogState: MutableState<Boolean>,
        subtile: String? = "",
        content: @Composable () -> Unit
    ) {
        BottomSheetDialog(
            modifier = Modifier,
            visible = dialogState.value,
            dismissible = true,
            onDismissRequest = { dialogState.value = false },
            content = { AudioDetailActivityAudioDialogContentFrameClosure2(modifier, dialogState, title, subtile ?: "", content).invoke() }
        )
    }

    /**
     * Playlist sheet, 70 percent of the available height, with the track count as its subtitle.
     */
    @Composable
    fun AudioListDialogComposable() {
        val listTracks = SPIInstance.audioPlayer.playList()

        // With an empty playlist nothing is composed, so setting listDialogState has no visible
        // effect until tracks exist.
        if (listTracks.isEmpty()) return

        // Remembered in this composable rather than in the sheet content, so the list position
        // survives the sheet being hidden and shown while this composable stays composed.
        val listState = rememberLazyListState()

        AudioDialogContentFrame(
            "播放列表",
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.7f)
                .background(Color.White),
            dialogState = listDialogState,
            subtile = listTracks.size.toString(),
            content = { AudioDetailActivityAudioListDialogComposableClosure(listState, listTracks, this).invoke() }
        )
    }

    @Composable
    fun AudioSpeedDialogComposable() {

        // The speed choices, in the order they are listed. They are passed with the list state to
        // the content closure.
        val speeds = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

        val listState = rememberLazyListState()

        AudioDialogContentFrame(
            "倍速播放", modifier = Modifier
                .fillMaxWidth()
                .height(298.intDpToDimen())
                .background(color = Color.White),
            dialogState = speedDialogState,
            content = { AudioDetailActivityAudioSpeedDialogComposableClosure(listState, speeds).invoke() }
        )
    }

    /**
     * Timer sheet with a fixed height of 298, built on the same frame as the speed sheet.
     */
    @Composable
    fun AudioTimerDialogComposable() {
        // Labels and AudioTimer values are parallel lists, so entry i of one must match entry i of
        // the other. For example, 30分钟 at index 3 pairs with MIN30. Adding or reordering an option
        // means changing both lists together.
        val timer = listOf("不开启", "播完当前", "15分钟", "30分钟", "60分钟")
        val timerValue = listOf(AudioTimer.DISABLED,AudioTimer.CURRENT,AudioTimer.MIN15,AudioTimer.MIN30,AudioTimer.MIN60)

        val listState = rememberLazyListState()

        AudioDialogContentFrame(
            "定时关闭", modifier = Modifier
                .fillMaxWidth()
                .height(298.intDpToDimen())
                .background(color = Color.White),
            dialogState = timerDialogState,
            content = { AudioDetailActivityAudioTimerDialogComposableClosure(listState, timer, timerValue).invoke() }
        )
    }

    /**
     * Title supplied to BaseComposeActivity.
     */
    override fun getActionBarTitle(): String = "音频列表"

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so this page leaves with audio_page_exit while the page being
        // revealed uses audio_page_none.
        overridePendingTransition(
            cn.com.elrotor.mobile.speech.R.anim.audio_page_none,
            cn.com.elrotor.mobile.speech.R.anim.audio_page_exit
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the base teardown, closes any dialog that AudioPlayTimePointsInstance keeps for
        // this activity.
        AudioPlayTimePointsInstance.dismissDialog(this)
    }

    override fun onStart() {
        super.onStart()
        // When FloatingX is installed and its control reports that it is shown, the window is
        // cancelled while this page is visible. control() is cast to FxBasisControlImpl for both
        // isShow() and cancel().
        if (FloatingX.isInstalled() && (FloatingX.control() as FxBasisControlImpl).isShow()) {
            (FloatingX.control() as FxBasisControlImpl).cancel()
        }
    }

    override fun onStop() {
        super.onStop()
        // Each time the page stops being visible, the player's prepare() is called after the base
        // onStop.
        SPIInstance.audioPlayer.prepare()
    }

}
