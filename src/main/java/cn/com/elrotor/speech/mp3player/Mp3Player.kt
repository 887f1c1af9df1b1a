/*
 * Plays one audio URL at a time through a single ExoPlayer and reduces Media3 player events to a
 * simple PlaybackStatus, which it forwards to a MediaPlayStateListener. Player callbacks all
 * arrive in onEvents. It refreshes progress, finishes seeks this class started, and re-derives the
 * status. A status change starts or stops a main-thread polling coroutine. Progress goes through
 * publishProgress into both the Compose states and a StateFlow. pause, resume, seekTo and stop do
 * nothing until playBroadcast (via initPlayer) has built the player, and after release a later
 * playBroadcast builds a new one.
 */
package cn.com.elrotor.speech.mp3player

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class Mp3Player private constructor() : Player.Listener {
    companion object {
        const val TAG = "Mp3Player"
        /**
         * Progress poll period while playing, so the published position trails the real one by at
         * most about a quarter second plus dispatch delay.
         */
        const val POLL_INTERVAL_MS = 250L

        @Volatile
        private var instance: Mp3Player? = null

        fun getInstance(): Mp3Player {
            return instance ?: synchronized(this) {
                instance ?: Mp3Player().also { instance = it }
            }
        }
    }


    private var listener: MediaPlayStateListener? = null
    private var player: ExoPlayer? = null
    private var timerJob: Job? = null
    /**
     * Set only by stop(), so that the IDLE state which follows player.stop() is derived as STOPPED
     * instead of IDLE; cleared by play, resume, release and most status transitions.
     */
    private var stopRequested = false
    /**
     * Marks that the next position discontinuity comes from seekTo here, so listener.seek fires
     * only for these seeks and not for other jumps.
     */
    private var seeking = false
    private val mutableProgress = MutableStateFlow(PlaybackProgress())
    private val progress: StateFlow<PlaybackProgress> = mutableProgress.asStateFlow()
    /**
     * Holds the last known duration, which refreshProgress falls back to while the player reports
     * C.TIME_UNSET.
     */
    val durationState: MutableState<Long> = mutableStateOf(0L)
    val positionState: MutableState<Long> = mutableStateOf(0L)

    val progressFlow: StateFlow<PlaybackProgress> get() = progress
    /**
     * Main dispatcher, so the poll loop reads the player on its application thread; SupervisorJob
     * keeps one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    private var status = PlaybackStatus.IDLE
    fun initPlayer() {
        if (player == null) {
            // If the application instance is null, player stays null and the other calls return
            // without effect.
            ComposeBaseApplication.instance?.let { app ->
                player = ExoPlayer.Builder(app).build().apply {
                    // The second argument lets ExoPlayer handle audio focus itself, so another app
                    // taking focus can pause playback and arrive here as a PAUSED transition.
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                            .setUsage(C.USAGE_MEDIA)
                            .build(),
                        true
                    )
                    setWakeMode(C.WAKE_MODE_LOCAL)
                    addListener(this@Mp3Player)
                }
            }
        }
    }
    /**
     * One call may carry several events, and the checks run in this order, so progress is
     * refreshed before the listener hears of a seek or a status change.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // 进入 READY 时刷新进度
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_READY) {
            refreshProgress(player)
        }

        // seek：用 flag 标记由本类发起的 seek，完成后刷新进度并通知
        if (events.contains(Player.EVENT_POSITION_DISCONTINUITY) && seeking) {
            seeking = false
            refreshProgress(player)
            listener?.seek()
        }

        // 播放相关状态变化时重新推导播放状态
        if (isStateChangeEvent(events)) {
            handleStatusChange(player)
        }
    }

    private fun isStateChangeEvent(events: Player.Events): Boolean =
        events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) ||
                events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) ||
                events.contains(Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED) ||
                events.contains(Player.EVENT_PLAYER_ERROR)
    /**
     * A null view model or a null or empty URL returns without touching current playback. Flags,
     * progress and the poll are reset before loading, so the previous item's position is not
     * shown.
     */
    fun playBroadcast(viewModel: AiBroadcastViewModel?) {
        val audioUrl = viewModel?.audioUrl ?: return
        if (audioUrl.isEmpty()) return
        initPlayer()
        stopRequested = false
        seeking = false
        resetProgress()
        stopTimer()
        val mediaItem = MediaItem.fromUri(audioUrl)
        player?.apply {
            setMediaItem(mediaItem)
            prepare()
            play()
        }
    }
    /**
     * Only pauses when playWhenReady is set; the PAUSED status and listener.pause follow through
     * onEvents.
     */
    fun pause() {
        player?.let { p ->
            if (p.playWhenReady) {
                p.pause()
            }
        }
    }
    fun resume() {
        stopRequested = false
        player?.let { p ->
            if (!p.playWhenReady) {   // 加保护，避免重复 resume
                p.play()
            }
        }
    }
    /**
     * stopRequested is set before player.stop() so that the resulting IDLE state is derived as
     * STOPPED and listener.stop fires from onEvents.
     */
    fun stop() {
        stopRequested = true
        seeking = false
        resetProgress()
        stopTimer()
        player?.stop()
        player?.clearMediaItems()
    }
    /**
     * Status is set to IDLE directly instead of through handleStatusChange, so no listener method
     * runs on release.
     */
    fun release() {
        stopRequested = false
        seeking = false
        status = PlaybackStatus.IDLE
        resetProgress()
        player?.release()
        player = null
        stopTimer()
    }
    /**
     * The flag must be set before seekTo so the discontinuity reported in onEvents is recognised
     * as this seek.
     */
    fun seekTo(position: Long) {
        val p = player ?: return
        seeking = true
        p.seekTo(position)
    }
    fun setVolume(volume: Float) {
        player?.volume = volume
    }
    /**
     * Uses the derived status, so BUFFERING, PAUSED or ENDED all report false.
     */
    fun isPlaying(): Boolean {
        return status == PlaybackStatus.PLAYING
    }
    /**
     * Scales the last known duration: 200000 ms at 0.25 seeks to 50000 ms. Does nothing while
     * duration is 0, such as after a reset.
     */
    fun seekToFraction(fraction: Float) {
        if (durationState.value > 0) {
            seekTo((durationState.value * fraction).toLong())
        }
    }
    fun getListener(): MediaPlayStateListener? {
        return listener
    }
    fun setListener(listener: MediaPlayStateListener?) {
        this.listener = listener
    }
    /**
     * Cancels any earlier job first so at most one poll loop runs; each pass refreshes only while
     * the player is actually playing.
     */
    private fun startTimer() {
        stopTimer()
        // 播放中按固定间隔轮询进度
        timerJob = scope.launch {
            while (isActive) {
                player?.let { p ->
                    if (p.isPlaying) {
                        refreshProgress(p)
                    }
                }
                delay(POLL_INTERVAL_MS)
            }
        }
    }
    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }
    /**
     * Example: duration unset during buffering with durationState 180000 gives displayDuration
     * 180000; with completed true the position is forced to 180000 so the bar shows full.
     */
    private fun refreshProgress(player: Player, completed: Boolean = false) {
        val duration = player.duration
        if (duration != C.TIME_UNSET) {
            durationState.value = duration
        }
        val displayDuration = if (duration != C.TIME_UNSET) duration else durationState.value
        val displayPosition = when {
            completed && displayDuration > 0 -> displayDuration
            else -> player.currentPosition
        }
        publishProgress(displayPosition, displayDuration)
    }
    /**
     * Returns early when the status is unchanged, so repeated events don't repeat callbacks; every
     * branch except BUFFERING/IDLE clears stopRequested.
     */
    private fun handleStatusChange(player: Player) {
        val newStatus = deriveStatus(player)
        if (newStatus == status) return
        status = newStatus
        when (newStatus) {
            PlaybackStatus.PLAYING -> {
                stopRequested = false
                startTimer()
                listener?.start()
            }
            PlaybackStatus.PAUSED -> {
                stopRequested = false
                refreshProgress(player)
                stopTimer()
                listener?.pause()
            }
            PlaybackStatus.ENDED -> {
                stopRequested = false
                stopTimer()
                refreshProgress(player, completed = true)
                listener?.onCompletion()
            }
            PlaybackStatus.STOPPED -> {
                stopRequested = false
                stopTimer()
                listener?.stop()
            }
            PlaybackStatus.ERROR -> {
                stopRequested = false
                stopTimer()
                handleError(player.playerError)
            }
            PlaybackStatus.BUFFERING, PlaybackStatus.IDLE -> {
                refreshProgress(player)
                stopTimer()
            }
        }
    }
    /**
     * ENDED is checked before PLAYING and PAUSED, so a finished item with playWhenReady false
     * reports ENDED; BUFFERING is reached only while playWhenReady is true.
     */
    private fun deriveStatus(player: Player): PlaybackStatus {
        return when {
            // IDLE + error → ERROR（必须先判，否则会被 IDLE → STOPPED 吃掉）
            player.playerError != null -> PlaybackStatus.ERROR
            // IDLE + stopRequested → STOPPED
            stopRequested && player.playbackState == Player.STATE_IDLE -> PlaybackStatus.STOPPED
            // ENDED
            player.playbackState == Player.STATE_ENDED -> PlaybackStatus.ENDED
            // PLAYING
            player.isPlaying -> PlaybackStatus.PLAYING
            // PAUSED = playWhenReady=false + 非 IDLE（IDLE 不算已加载）
            !player.playWhenReady && player.playbackState != Player.STATE_IDLE -> PlaybackStatus.PAUSED
            // BUFFERING
            player.playbackState == Player.STATE_BUFFERING -> PlaybackStatus.BUFFERING
            else -> PlaybackStatus.IDLE
        }
    }
    /**
     * Writes the Compose states and the flow together so both observers see the same position and
     * duration.
     */
    private fun publishProgress(currentPositionMs: Long, durationMs: Long) {
        positionState.value = currentPositionMs
        durationState.value = durationMs
        mutableProgress.value = PlaybackProgress(
            currentPositionMs = currentPositionMs,
            durationMs = durationMs
        )
    }
    fun applyPlaybackSpeed() {
        val p = player ?: return
        // Speed comes from the shared audio player's progressState, defaulting to 1.0 when that
        // service or value is absent.
        val speed = SPIInstance.audioPlayer?.progressState()?.value ?: 1.0f
        p.setPlaybackParameters(PlaybackParameters(speed))
    }
    private fun resetProgress() {
        publishProgress(0L, 0L)
    }
    /**
     * The toast is posted to the main looper, while listener.stop runs at once on the calling
     * thread.
     */
    private fun handleError(errorCode: PlaybackException?) {
        Handler(Looper.getMainLooper()).post {
            MyToast.show("资源加载失败，请检查网络连接")
        }
        listener?.stop()
    }

}
