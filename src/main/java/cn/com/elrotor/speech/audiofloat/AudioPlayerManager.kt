/*
 * Plays a playlist of AiBroadcastViewModel items through two engines: a TTS player service loaded
 * through VocServiceLoader and the shared Mp3Player, behind one lazily created singleton. Callers
 * go through play, which fills the playlist and index; playCurrent then sends the current item to
 * playRobotTts or playMp3. Engine callbacks feed setPlayState, which updates the Compose state,
 * posts an AudioPlayStateEvent and refreshes AudioService with a foreground-service intent. When
 * an item finishes, onPlaybackFinished reports the elapsed time and then either stops or advances,
 * wrapping around the list. playStartTime is shared state: the start methods set it and
 * reportElapsed reads it and sets it back to zero.
 */
package cn.com.elrotor.speech.audiofloat

import android.content.Intent
import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime.AudioPlayTimePointsInstance
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayStateEvent
import cn.com.elrotor.mobile.common.rxbusevent.PausePlayVideoEvent
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.common.services.audio.AudioTimer
import cn.com.elrotor.mobile.common.services.speech.ISpeechTtsPlayerService
import cn.com.elrotor.mobile.common.services.speech.ISpeechTtsToolsService
import cn.com.elrotor.mobile.common.services.speech.TtsPlayListener
import cn.com.elrotor.mobile.common.speech.AiBroadcastType
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.speech.mp3player.MediaPlayStateListener
import cn.com.elrotor.speech.mp3player.Mp3Player
import cn.com.elrotor.speech.notification.AudioService
import com.iflytek.cloud.SpeechError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 音频播放管理器（单例）
 * 功能：
 * 1. 管理播放列表和播放模式
 * 2. 控制播放状态和进度
 * 3. 处理播放定时
 * 4. 管理Service生命周期
 */
 class AudioPlayerManager {
    /**
     * Wall-clock millis when the current item started, where 0 means no item has started; pause
     * and resume leave it alone, so elapsed time counts from the start call.
     */
    private var playStartTime = 0L
    /** 上报当前条播放时长（isAudioFinished 时 is_finish 传 1） */
    private fun reportPlayTime(
        reportType: String,
        model: AiBroadcastViewModel?,
        isAudioFinished: Boolean,
        playSeconds: Long
    ) {
        // A null model sends nothing; TTS items send type "1" with news_id, and all other items
        // send type "2" with the audio url instead.
        model?.let {
            if(it.broadcastType == AiBroadcastType.TTS){
                SPIInstance.monitor?.trackEvent(
                    reportType,
                    MonitorParams.create()
                        .addParam("type", "1")
                        .addParam("news_id", it.id)
                        .addParam("title", it.title)
                        .addParam("is_finish", if (isAudioFinished) "1" else "0")
                        .addParam("play_seconds", playSeconds.toString())
                )
            }else {
                SPIInstance.monitor?.trackEvent(
                    reportType,
                    MonitorParams.create()
                        .addParam("type", "2")
                        .addParam("title", it.title)
                        .addParam("url", it.audioUrl)
                        .addParam("is_finish", if (isAudioFinished) "1" else "0")
                        .addParam("play_seconds", playSeconds.toString())
                )
            }

        }
    }

    /**
     * Whole seconds by integer division, e.g. a start 4,900 ms ago gives 4; gives 0 when no start
     * time is set.
     */
    fun elapsedSeconds(): Long{
        val sec =  if (playStartTime > 0)
            (System.currentTimeMillis() - playStartTime) / 1000
        else
            0L

        return sec
    }

    /**
     * 用户点播放按钮时调用，触发播放
     * - 传入 model：单条（重置播放列表为 [model]）
     * - 传入 modelList：多条直接替换播放列表
     * - 仅传入 startPosition：播放当前列表中的该位置，空列表提示
     * - 无入参：切换播放/暂停状态
     */
    fun play(
        model: AiBroadcastViewModel? = null,
        modelList: List<AiBroadcastViewModel>? = null,
        startPosition: Int? = null
    ) {
        // Branches are checked in order, so model wins over modelList, and startPosition alone
        // only moves within the list already loaded.
        when {
            model != null -> {
                // 单条：重置播放列表为 [model]
                currentIndex = 0
                playlist.clear()
                playlist.add(model)
                playCurrent()
            }
            modelList != null -> {
                // 多条直接替换
                currentIndex = startPosition?.coerceIn(0, maxOf(0, modelList.lastIndex)) ?: 0
                playlist.clear()
                playlist.addAll(modelList)
                playCurrent()
            }
            startPosition != null -> {
                if (playlist.isEmpty()) {
                    MyToast.show("播放列表为空")
                    return
                }
                // The list is known to be non-empty here, so lastIndex is at least 0 and coerceIn
                // has a valid range.
                currentIndex = startPosition.coerceIn(0, playlist.lastIndex)
                playCurrent()
            }
            else -> {
                togglePlay()
            }
        }
    }

    /** 有当前条则按状态播放/暂停/恢复，否则提示 */
    fun togglePlay() {
        // STOPPED restarts the loaded item from the beginning through playCurrent, while PAUSED
        // resumes it on its engine.
        if (currentModel.value != null) {
            when (playState.value) {
                AudioPlayState.STOPPED -> playCurrent()
                AudioPlayState.PLAYING -> pausePlayback()
                AudioPlayState.PAUSED -> resumePlayback()
            }
        } else {
            MyToast.show("当前无播放内容")
        }
    }

    /**
     * A repeated state returns early, so duplicate callbacks from either engine do not repost the
     * event or resend the service intent.
     */
    private fun setPlayState(state: AudioPlayState){
        if(playState.value == state) return
        playState.value = state
        SPIInstance.audioPlayer?.reset();
        RxBus.getDefault().post(AudioPlayStateEvent())
        sendServiceAction()
    }

    /**
     * Each call delivers the action to AudioService as a foreground-service start; any exception
     * is only printed, so a refused start does not stop the state change that called it.
     */
    fun sendServiceAction(action: String = "action_update_status") {
        ComposeBaseApplication.instance?.let {
            it.run {
                val startIntent = Intent(this, AudioService::class.java)
                startIntent.action = action
                try {
                    ContextCompat.startForegroundService(this, startIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 播放列表状态
    private var playlist = mutableListOf<AiBroadcastViewModel>()
    /**
     * Index into playlist; the play and next/previous methods set it within bounds before calling
     * playCurrent.
     */
    private var currentIndex = 0
    /**
     * Set by playCurrent and cleared only in release; togglePlay, pause, resume and
     * setPlaybackSpeed read it to choose the engine.
     */
    private var currentModel = mutableStateOf<AiBroadcastViewModel?>(null)

    fun setTag(tag: String) {
        tagState.value = tag
    }

    private val tagState = mutableStateOf("")
    private val speedState = mutableFloatStateOf(1f)
    private val playState = mutableStateOf(AudioPlayState.STOPPED)
    /**
     * CURRENT is handled when an item completes, and the minute values are backed by
     * countDownTimer; stopPlayback resets this to DISABLED.
     */
    private val timerState = mutableStateOf(AudioTimer.DISABLED)

    private val mp3Player: Mp3Player = Mp3Player.getInstance()
    /**
     * Position and duration come straight from Mp3Player, so they only move for MP3 items.
     */
    fun getPositionState(): MutableState<Long> = mp3Player.positionState
    fun getDurationState(): MutableState<Long> = mp3Player.durationState

    fun getCurrentModelState(): MutableState<AiBroadcastViewModel?> = currentModel
    /**
     * Returns the live mutable list, so changes made by later play or release calls show through
     * it.
     */
    fun getPlaylist(): List<AiBroadcastViewModel> = playlist
    fun getPlaylistSize(): Int = playlist.size
    fun getSpeedState(): MutableState<Float> = speedState
    fun getTimerState(): MutableState<AudioTimer> = timerState
    fun getTag(): String = tagState.value
    fun getPlayState(): MutableState<AudioPlayState> = playState

    /** TTS 或 MP3 播放器是否正在播放 */
    fun isPlayerPlaying(): Boolean = ttsPlayer?.getState() == ISpeechTtsPlayerService.STATE_PLAYING || mp3Player.isPlaying()

    /**
     * Reads the manager's own state, unlike isPlayerPlaying, which asks both engines directly.
     */
    fun isPlaying(): Boolean = playState.value == AudioPlayState.PLAYING

    fun setVolume(volume: Float) = mp3Player.setVolume(volume)

    /** 拖动进度条跳转，0f～1f */
    fun seekToFraction(fraction: Float) {
        mp3Player.seekToFraction(fraction)
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope; Main.immediate runs the
     * progress collector on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var countDownTimer: CountDownTimer? = null

    /**
     * Runs once because the manager is a singleton; MP3 callbacks go through the same setPlayState
     * path as the TTS listener, and start also asks video playback to pause.
     */
    init {
        mp3Player.setListener(object :MediaPlayStateListener{
            override fun onCompletion() {
                onPlaybackFinished()
            }

            override fun start() {
                setPlayState(AudioPlayState.PLAYING)
                RxBus.getDefault().post(PausePlayVideoEvent())
            }

            override fun pause() {
                setPlayState(AudioPlayState.PAUSED)
            }

            override fun stop() {
                setPlayState(AudioPlayState.STOPPED)
            }

            override fun onUpdate() {
                sendServiceAction()
            }

        })

        // MP3 播放中随进度上报播放时长
        scope.launch {
            // distinctUntilChanged drops repeated positions, so flush and checkPlayTime run only
            // while the position moves during active playback.
            mp3Player.progressFlow.map { it.currentPositionMs }.distinctUntilChanged().collect { positionMs ->
                if (positionMs > 0 && mp3Player.isPlaying()) {
                    SPIInstance.monitor!!.flush()
                    AudioPlayTimePointsInstance.checkPlayTime()
                }
            }
        }
    }

    /**
     * Loaded on first access and null if no implementation is found; playRobotTts then shows a
     * toast, and the other calls skip.
     */
    val ttsPlayer: ISpeechTtsPlayerService?
            by lazy {
                VocServiceLoader.load(ISpeechTtsPlayerService::class.java)
        }

    val ttsTools: ISpeechTtsToolsService? by lazy {
        VocServiceLoader.load(ISpeechTtsToolsService::class.java)
    }

    /** 当前条播放结束：上报（is_finish=1）后，定时为本条结束则停止，否则自动播下一首 */
    private fun onPlaybackFinished() {
        // The report sends is_finish 1 and zeroes playStartTime before the next item is started,
        // so the next item's time is counted from its own start.
        reportElapsed(true)
        if (timerState.value == AudioTimer.CURRENT) {
            stopPlayback()
        } else {
            autoPlayNext()
        }
    }

    /**
     * Reports partial time only while an item is loaded and not stopped; then it stops both
     * engines, clears the list and model, sends the media-button intent and releases Mp3Player.
     */
    fun release() {
        if(currentModel.value != null && playState.value != AudioPlayState.STOPPED) {
            reportElapsed(false)
        }
        stopPlayback()
        currentIndex = 0
        playlist.clear()
        currentModel.value = null
        sendMediaButton()
        mp3Player.release()
    }

    /** 上报当前条已播时长并重置起点（不足 3 秒不上报） */
    fun reportElapsed(isFinish: Boolean) {
        // Example: a start 2.5 s ago gives 2, which is below the threshold, so nothing is
        // reported, but the start time is still zeroed.
        val elapsed = elapsedSeconds()
        playStartTime = 0L
        if (elapsed >= 3L)
            reportPlayTime("audio_manager_play", currentModel.value, isFinish, elapsed)
    }


    /** 暂停继续播放 */
    fun resumePlayback() {
        // Only acts from PAUSED; the engine is chosen by broadcastType, and the PLAYING state
        // arrives later through the engine's callback.
        if (playState.value == AudioPlayState.PAUSED) {
            currentModel.value?.let {
                if (it.broadcastType == AiBroadcastType.TTS) {
                    ttsPlayer?.resume()
                } else {
                    mp3Player.resume()
                }
            }
        }
    }

    /** 暂停当前播放 */
    fun pausePlayback() {
        // Only acts from PLAYING; the state changes when the engine reports the pause.
        if (playState.value == AudioPlayState.PLAYING) {
            currentModel.value?.let {
                if (it.broadcastType == AiBroadcastType.TTS) {
                    ttsPlayer?.pause()
                } else {
                    mp3Player.pause()
                }
            }
        }
    }

    /** 停止当前播放 */
    fun stopPlayback() {
        // Both engines are stopped whichever one is active, and the sleep timer is cleared, so any
        // stop also cancels a pending timer.
        if (playState.value != AudioPlayState.STOPPED) {
            ttsPlayer?.stop()
            mp3Player.stop()
            timerState.value = AudioTimer.DISABLED
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /** 播放上一首 */
    fun playPrevious() {
        // Example: with 3 items at index 0 it wraps to index 2; a single item stops instead of
        // replaying itself.
        if (playlist.isEmpty()) {
            stopPlayback()
            return
        }
        if(playStartTime > 0) {
            reportElapsed(false)
        }
        if (currentIndex > 0) {
            currentIndex--
            play(startPosition = currentIndex)
        } else if(playlist.size == 1){
            stopPlayback()
        }else {
            // 已经是第一首，切换到最后一首
            currentIndex = playlist.lastIndex
            play(startPosition = currentIndex)
        }
    }

    /** 播放下一首（先上报当前条已播时长） */
    fun playNext() {
        if (playlist.isEmpty()) {
            stopPlayback()
            return
        }
        // Reports only when a start time exists, so an item already reported by onPlaybackFinished
        // is not reported twice.
        if(playStartTime > 0) {
            reportElapsed(false)
        }
        // Example: with 3 items at index 2 it wraps to 0; a single-item list falls through to
        // stop.
        if (currentIndex < playlist.size - 1) {
            currentIndex++
            play(startPosition = currentIndex)
        } else if(playlist.size > 1){
            // 已经是最后一首，切换到第一首
            currentIndex = 0
            play(startPosition = currentIndex)
        } else {
            stopPlayback()
        }
    }

    /** 当前条播放结束后自动播下一首 */
    fun autoPlayNext() {
        // Same stepping as playNext but without a report, because onPlaybackFinished has already
        // reported this item.
        if (playlist.isEmpty()) {
            stopPlayback()
            return
        }
        if (currentIndex < playlist.size - 1) {
            currentIndex++
            play(startPosition = currentIndex)
            return
        }
        if (playlist.size > 1) {
            // 已经是最后一首，切换到第一首
            currentIndex = 0
            play(startPosition = currentIndex)
        } else {
            stopPlayback()
        }
    }

    /** 播放当前项（内部） */
    private fun playCurrent() {
        // getOrNull covers an empty list or an index out of range by showing a toast instead of
        // throwing.
        val current = playlist.getOrNull(currentIndex)
        if (current == null) {
            MyToast.show("加载数据出错,请稍后重试")
            return
        }
        currentModel.value = current
        // Dispatch uses the numeric type field, not broadcastType: 1 goes to TTS synthesis, 2 goes
        // to Mp3Player, and any other value only shows a toast.
        when (current.type) {
            1 -> playRobotTts(current)
            2 -> playMp3(current)

            else -> MyToast.show("不支持的音频格式")
        }
    }

    /**
     * TTS completion goes to the same onPlaybackFinished path as MP3 completion, so reporting, the
     * CURRENT timer and auto-advance behave the same for both engines.
     */
    private val synthListener = object : SimpleSynthesizerListener() {
        override fun onCompleted(error: SpeechError?) {
            onPlaybackFinished()
        }

        // The state becomes PAUSED only when the foreground activity's class name contains
        // "webpage", ignoring case; other pauses are left to ttsListener.
        override fun onSpeakPaused() {
            ForegroundManager.getCurrentActivity()?.let { activity ->
                if (activity.javaClass.name.contains("webpage", true)) {
                    if (playState.value != AudioPlayState.PAUSED) {
                        setPlayState(AudioPlayState.PAUSED)
                    }
                }
            }
        }

        // Each synthesis progress callback flushes the monitor and checks play-time points, in the
        // same way as the MP3 progress collector.
        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
            SPIInstance.monitor!!.flush()
            AudioPlayTimePointsInstance.checkPlayTime()
        }
    }

    /**
     * MP3 is stopped first so only one engine sounds; the spoken text is the title and content
     * joined by a comma.
     */
    fun playRobotTts(model: AiBroadcastViewModel){
        mp3Player.stop()
        ttsPlayer?.let {
            val text = "${model.title},${model.content}"
            it.playWithParams(text, synthListener)
            it.addListener(ttsListener)
            val list = ttsTools?.getVoices()
            // The voice is element 1 of getVoices, or an empty string when the list is null; the
            // speed comes from speedState.
            it.playWithSpeed(list?.get(1) ?: "", speedState.floatValue)
            it.play()
            playStartTime = System.currentTimeMillis()
        } ?: MyToast.show("播放器初始化失败,请稍后重试")
    }

    /**
     * TTS is stopped first, and the start time is recorded right after the MP3 call.
     */
    fun playMp3(model: AiBroadcastViewModel){
        ttsPlayer?.stop()
        mp3Player.playBroadcast(model)
        playStartTime = System.currentTimeMillis()
    }

    /**
     * A TTS item is restarted from the beginning through play(startPosition), because playRobotTts
     * applies speed only when synthesis starts; MP3 applies it right away, but only while playing.
     */
    fun setPlaybackSpeed(speed: Float) {
        speedState.floatValue = speed
        currentModel.value?.let {
            if(it.broadcastType == AiBroadcastType.TTS){
                // TTS：重启合成
                play(startPosition = currentIndex)
            } else {
                if (playState.value == AudioPlayState.PLAYING) {
                    // MP3：直接应用倍速
                    mp3Player.applyPlaybackSpeed()
                }
            }
        }
    }

    /**
     * The previous timer is cancelled before a new one is made, so at most one countdown runs at a
     * time.
     */
    fun setTimer(timer: AudioTimer) {
        timerState.value = timer
        countDownTimer?.cancel()
        countDownTimer = when (timer) {
            AudioTimer.MIN15 -> createTimer(minutes = 15).apply { start() }
            AudioTimer.MIN30 -> createTimer(minutes = 30).apply { start() }
            AudioTimer.MIN60 -> createTimer(minutes = 60).apply { start() }
            AudioTimer.DISABLED, AudioTimer.CURRENT -> null  // CURRENT（逻辑在 onCompletion）/DISABLED 都不需要定时器
        }
    }

    /**
     * Maps TTS player callbacks onto the shared state; error and completion both become STOPPED,
     * and start also asks video playback to pause.
     */
    private val ttsListener = object : TtsPlayListener{
        override fun onStop() {
            // setPlayState only acts on an actual change, so each call also drives the RxBus
            // event and the AudioService update.
            setPlayState(AudioPlayState.STOPPED)
        }

        override fun onPause() {
            setPlayState(AudioPlayState.PAUSED)
        }

        override fun onError() {
            setPlayState(AudioPlayState.STOPPED)
        }

        override fun onComplete() {
            setPlayState(AudioPlayState.STOPPED)
        }

        override fun onStart() {
            setPlayState(AudioPlayState.PLAYING)
            RxBus.getDefault().post(PausePlayVideoEvent())
        }

    }

    // 创建定时器
    private fun createTimer(minutes: Int): CountDownTimer {
        // Duration in millis, e.g. 15 minutes gives 15 * 60 * 1000 = 900,000; the 1,000 ms ticks
        // do nothing, and only onFinish acts.
        return object : CountDownTimer(minutes * 60 * 1000L, 1000) {
            override fun onTick(ms: Long) {
            }
            override fun onFinish() {
                // 定时结束处理
                stopPlayback()
            }
        }
    }

    /**
     * Runs tts for TTS items and mp3 for all others; does nothing when no item is loaded.
     */
    private fun playBroadcastByType(tts: () -> Unit, mp3: () -> Unit) {
        currentModel.value?.let {
            if(it.broadcastType == AiBroadcastType.TTS) tts.invoke() else mp3.invoke()
        }
    }

    /**
     * Builds a MediaButtonReceiver pending intent for the application context and sends it; send
     * failures are ignored.
     */
    fun sendMediaButton() {
        ComposeBaseApplication.instance?.let {
            MediaButtonReceiver.buildMediaButtonPendingIntent(it, 1L).let {
                try {
                    it.send()
                } catch (e: Exception) {
                    // DO NOTHING
                }
            }
        }
    }

    /**
     * SYNCHRONIZED lazy creates exactly one manager even when several threads call getInstance at
     * first use.
     */
    companion object {
        /** 全局单例 */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioPlayerManager() }

        fun getInstance(): AudioPlayerManager {
            return lazyInstance.value
        }

    }

}
