/*
 * Implements IAudioPlayerService by passing playback, playlist and state queries to the
 * AudioPlayerManager singleton and by managing a FloatingX floating player view. Starting playback
 * installs the floating view once, shows it on the foreground activity and sets floatViewVisible.
 * toggle tears it down, reports play time, releases the player and posts AudioCloseEvent. A
 * request for audio that is already playing opens AudioDetailActivity instead of restarting it.
 * The MutableState getters return whatever the manager returns, so callers observe the manager's
 * state directly.
 */
package cn.com.elrotor.speech

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime.AudioPlayTimePointsInstance
import cn.com.elrotor.mobile.common.rxbusevent.AudioCloseEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.common.services.audio.AudioTimer
import cn.com.elrotor.mobile.common.services.audio.IAudioPlayerService
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.speech.R
import cn.com.elrotor.speech.audiodetail.AudioDetailActivity
import cn.com.elrotor.speech.audiofloat.AudioPlayerManager
import cn.com.elrotor.speech.floatingx.FloatingX
import cn.com.elrotor.speech.floatingx.assist.FxGravity
import cn.com.elrotor.speech.floatingx.assist.helper.AppHelper
import cn.com.elrotor.speech.floatingx.impl.control.FxAppControlImpl
import cn.com.elrotor.speech.floatingx.impl.control.FxBasisControlImpl
import cn.com.elrotor.speech.floatview.AudioFloatView
import cn.com.elrotor.speech.floatview.FxAnimationImpl
import cn.com.elrotor.speech.mp3player.Mp3Player
import com.google.auto.service.AutoService
import com.petterp.floatingx.listener.IFxViewLifecycle

@AutoService(IAudioPlayerService::class)
class AudioPlayerService : IAudioPlayerService {

    /**
     * True while the floating view has been shown by installAudioFloatView and not yet removed by
     * toggle; isPlayingState exposes it.
     */
    private val floatViewVisible = mutableStateOf(false)

    override fun isPlayingAudio(): Boolean {
        return AudioPlayerManager.getInstance().isPlaying()
    }

    override fun playFile(tag: String) {
        AudioPlayerManager.getInstance().setTag(tag)
    }

    override fun playItem(data: AiBroadcastViewModel) {
        // If this item is already the one playing, playback is not restarted and the detail page
        // is opened through cancelTimer.
        if (!checkCurrentAudio(data, null)) {
            AudioPlayerManager.getInstance().play(model = data)
            installAudioFloatView()
        }
        else cancelTimer()

    }

    override fun startAudio(dataList: List<AiBroadcastViewModel>, position: Int) {
        // position must be a valid index into dataList, since that element is read before anything
        // else.
        if (!checkCurrentAudio(dataList[position], null)) {
            AudioPlayerManager.getInstance().play(modelList = dataList, startPosition = position)
            installAudioFloatView()
        }
        else cancelTimer()

    }

    override fun checkCurrentAudio(model: AiBroadcastViewModel?, tag: String?): Boolean {
        // Only a playing player can match. Otherwise, or when there is no current model, the
        // answer is false.
        if (SPIInstance.audioPlayer?.isPlayingAudio() == true) {
            val currentAudio = AudioPlayerManager.getInstance().getCurrentModelState().value
            currentAudio ?: return false
            // A non-empty tag is matched against the current model's id and model is ignored; e.g.
            // tag "a1" with current id "a1" gives true. With a null or empty tag, model is
            // compared by equality.
            return if (!tag.isNullOrEmpty()) tag == currentAudio.id else model == currentAudio
        }
        return false
    }

    override fun playIndex(index: Int) {
        AudioPlayerManager.getInstance().play(startPosition = index)
        installAudioFloatView()
    }

    override fun currentTitle(): String {
        return AudioPlayerManager.getInstance().getCurrentModelState().value?.title ?: ""
    }

    override fun currentIndex(): Int {
        return AudioPlayerManager.getInstance().getPlaylist().size
    }

    override fun pause() {
        if (SPIInstance.audioPlayer?.isPlayingAudio() == true) {
            // Pausing is skipped when nothing is playing.
            AudioPlayerManager.getInstance().pausePlayback()
        }
    }

    override fun isPaused(): Boolean {
        val currentAudio = AudioPlayerManager.getInstance().getCurrentModelState().value
        currentAudio ?: return false
        return AudioPlayerManager.getInstance().getPlaylist().indexOf(currentAudio) == 0
    }

    override fun isAudioPlaying(): Boolean {
        val currentAudio = AudioPlayerManager.getInstance().getCurrentModelState().value
        currentAudio ?: return false
        return AudioPlayerManager.getInstance().getPlaylist().indexOf(currentAudio) ==
                AudioPlayerManager.getInstance().getPlaylist().lastIndex
    }

    override fun playList(): List<AiBroadcastViewModel> = AudioPlayerManager.getInstance().getPlaylist()

    override fun setTimer(timer: AudioTimer) {
        AudioPlayerManager.getInstance().setTimer(timer)
    }

    override fun timerState(): MutableState<AudioTimer> {
        return AudioPlayerManager.getInstance().getTimerState()
    }

    override fun resetTimer() {
        AudioPlayerManager.getInstance().play()
    }

    override fun currentModelState(): MutableState<AiBroadcastViewModel?> {
        return AudioPlayerManager.getInstance().getCurrentModelState()
    }

    override fun progressState(): MutableState<Float> {
        return AudioPlayerManager.getInstance().getSpeedState()
    }

    override fun positionState(): MutableState<Long> {
        return AudioPlayerManager.getInstance().getPositionState()
    }

    override fun durationState(): MutableState<Long> {
        return AudioPlayerManager.getInstance().getDurationState()
    }

    override fun audioPlayState(): MutableState<AudioPlayState> {
        return AudioPlayerManager.getInstance().getPlayState()
    }

    override fun isPrepared(): Boolean {
        return AudioPlayerManager.getInstance().isPlayerPlaying()
    }

    /**
     * Opens AudioDetailActivity from the current foreground activity with the audio_page_in
     * transition; playItem and startAudio use it when the requested audio is already playing.
     */
    override fun cancelTimer() {
        ForegroundManager.getCurrentActivity()!!.apply {
            startActivity(Intent(this, AudioDetailActivity::class.java))
            overridePendingTransition(R.anim.audio_page_in, R.anim.audio_page_none)
        }
    }

    override fun next() {
        AudioPlayerManager.getInstance().playNext()
    }

    override fun previous() {
        AudioPlayerManager.getInstance().playPrevious()
    }

    override fun seekTo(timeMs: Long) {
        // Seeking goes straight to the Mp3Player singleton rather than through AudioPlayerManager.
        Mp3Player.getInstance().seekTo(timeMs)
    }

    override fun setSpeed(speed: Float) {
        AudioPlayerManager.getInstance().setPlaybackSpeed(speed)
    }

    override fun setVolume(speed: Float) {
        AudioPlayerManager.getInstance().setVolume(speed)
    }

    override fun resume() {
        // Resume acts only from PAUSED; every other state is left alone.
        if (AudioPlayerManager.getInstance().getPlayState().value == AudioPlayState.PAUSED) AudioPlayerManager.getInstance().resumePlayback()
    }

    override fun prepare() {
        // Nothing happens without a foreground activity or an installed float. The work is posted
        // to the main looper, so it runs on the UI thread whichever thread calls prepare.
        ForegroundManager.getCurrentActivity()?.let {
            if (FloatingX.isInstalled()) {
                Handler(Looper.getMainLooper()).post {
                    dismissFloatOnActivityImpl(it)
                }
            }

        }
    }

    override fun stop() {
        AudioPlayerManager.getInstance().stopPlayback()
    }

    override fun isPlayingState(): MutableState<Boolean> {
        return floatViewVisible
    }

    fun clearFloatState() {
    }

    override fun reset() {
        // Refreshes the float only when FloatingX is installed and has a view, and casts that view
        // to AudioFloatView.
        if (FloatingX.isInstalled() && (FloatingX.control() as FxBasisControlImpl).getView() != null)
            ((FloatingX.control() as FxBasisControlImpl).getView() as AudioFloatView).refreshState()
    }

    override fun toggle() {
        // Acts only while the float is visible. Play time is reported before uninstalling; then
        // the flag is cleared, the player released and AudioCloseEvent posted.
        if (floatViewVisible.value) {
            reportPlayTime()
            FloatingX.uninstallAll()
            floatViewVisible.value = false
            AudioPlayerManager.getInstance().release()
            RxBus.getInstance().post(AudioCloseEvent())
        }
    }

    private fun installAudioFloatView() {
        // Nothing is shown without a foreground activity, and nothing is shown over
        // AudioDetailActivity itself.
        ForegroundManager.getCurrentActivity()?.let { activity ->
            if (activity is AudioDetailActivity) return
            // The float is built from the application context and installed once; later calls only
            // show it on the current activity. It starts at LEFT_OR_BOTTOM with a y margin of 180,
            // snaps to edges and stays on screen.
            if (!FloatingX.isInstalled()) {
                AppHelper.builder()
                    .setContext(ComposeBaseApplication.instance!!)
                    .setLayoutView(AudioFloatView(ComposeBaseApplication.instance!!))
                    .setGravity(FxGravity.LEFT_OR_BOTTOM)
                    .setOnClickListener { refreshFloatViewContent(it) }
                    .setAnimationImpl(FxAnimationImpl())
                    .setScrollListener(AudioFloatScrollImpl())
                    .setViewLifecycle(object : IFxViewLifecycle {
                        override fun windowsVisibility(visibility: Int) {
                        }

                        override fun postDetached() {
                        }

                        override fun detached() {
                            // detached() is the only lifecycle hook that acts; it reports play time.
                            reportPlayTime()
                        }

                        override fun attach() {
                        }

                        override fun postAttach() {
                        }

                        override fun initView(view: View) {
                        }
                    })
                    .setMargin(y = 180f)
                    .setEdgeAdsorb(true)
                    .setKeepInScreen(true)
                    .build().apply { FloatingX.install(this) }
            }
            (FloatingX.control() as FxAppControlImpl).show(activity)
            // Set only after show, so floatViewVisible stays false when no activity is in the
            // foreground.
            floatViewVisible.value = true
        }
    }

    /**
     * Passes the foreground activity to AudioPlayTimePointsInstance.dismissDialog and is skipped
     * when there is none.
     */
    private fun reportPlayTime() {
        ForegroundManager.getCurrentActivity()?.let {
            AudioPlayTimePointsInstance.dismissDialog(it)
        }
    }

    companion object {

        /**
         * Resets the float's state, then shows it on the given activity; prepare runs this from
         * its posted task.
         */
        private fun dismissFloatOnActivityImpl(activity: Activity) {
            SPIInstance.audioPlayer?.reset()
            (FloatingX.control() as FxAppControlImpl).show(activity)
        }

        /**
         * Click handler for the float: it toggles the expanded state when the view is an
         * AudioFloatView.
         */
        private fun refreshFloatViewContent(view: View) {
            val binding = ((FloatingX.control() as FxBasisControlImpl).getView())
            if (binding != null && binding is AudioFloatView) {
                binding.toggleExpand()
            }
        }

    }
}
