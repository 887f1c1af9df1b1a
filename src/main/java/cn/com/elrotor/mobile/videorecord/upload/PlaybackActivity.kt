/*
 * Plays one local video file in a loop, and the player follows the activity's pause, resume and
 * destroy. The confirm button, hidden in preview mode, posts the file's path, size and duration on
 * the RxBus and then closes; back only closes. The path comes solely from the MP4_PATH extra, and
 * start never sets IS_PREVIEW, so videos opened through it always show confirm.
 */
package cn.com.elrotor.mobile.videorecord.upload

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent
import cn.com.elrotor.mobile.video.R
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

/**
 * Plays the recorded (or picked) MP4 in a loop. 确定 hands the file back to whoever asked for the
 * recording (a ShortVideoCallbackEvent: the recorder closes, the web page gets setShortVideo); the back
 * button returns to the recorder. With IS_PREVIEW the video is only shown.
 */
class PlaybackActivity : BaseSlideBackActivity() {

    companion object {
        const val MP4_PATH = "MP4_PATH"
        const val IS_PREVIEW = "IS_PREVIEW"
        const val UPLOAD_SCENE = "upload_scene"

        @JvmStatic
        fun start(context: Context, path: String, uploadScene: String) {
            context.startActivity(
                Intent(context, PlaybackActivity::class.java)
                    .putExtra(MP4_PATH, path)
                    .putExtra(UPLOAD_SCENE, uploadScene)
            )
        }
    }

    private lateinit var videoView: VideoView
    private var mp4Path = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_activity)
        // A missing extra gives an empty path; the player and the confirm button still run with
        // it.
        mp4Path = intent.getStringExtra(MP4_PATH) ?: ""
        val isPreview = intent.getBooleanExtra(IS_PREVIEW, false)

        videoView = findViewById(R.id.videoView)
        videoView.setUrl(mp4Path)
        videoView.setLooping(true)
        videoView.start()

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        val confirm = findViewById<View>(R.id.btnConfirm)
        confirm.visibility = if (isPreview) View.GONE else View.VISIBLE
        confirm.setOnClickListener { confirm() }
    }

    private fun confirm() {
        val file = File(mp4Path)
        // file.length() is 0 when the file does not exist, and the duration is empty when it
        // cannot be read, so the event is posted even in those cases.
        RxBus.getInstance().post(
            ShortVideoCallbackEvent(1, "", "", "", durationOf(mp4Path), file.length().toString(), mp4Path)
        )
        finish()
    }

    /** 时长（毫秒），读不出时为空 */
    private fun durationOf(path: String): String = try {
        val retriever = MediaMetadataRetriever()
        // The inner finally releases the retriever whether reading succeeds or throws; the outer
        // catch turns any failure, a bad path included, into an empty string.
        try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
        } finally {
            retriever.release()
        }
    } catch (e: Exception) {
        ""
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }
}
