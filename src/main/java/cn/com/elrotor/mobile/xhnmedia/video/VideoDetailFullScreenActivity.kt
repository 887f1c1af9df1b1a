/*
 * Reads the benVideoParams JSON from the intent and parses each entry's newsListString into a
 * VideoViewModel. It then shows the videos from the given index in VideoDetailView, whose back
 * action finishes the activity, and releases the player in onDestroy.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoDetailPlayer
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * 全屏视频详情 (MediaService.startBenVideoDetailActivity opens it on channel nine): the videos of
 * the "benVideoParams" list, paged vertically from the list's index in VideoDetailView.
 */
class VideoDetailFullScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videos = arrayListOf<VideoViewModel>()
        var index = 0
        // Without this extra the screen opens with no videos at index 0.
        val videoParamsStr = intent.getStringExtra("benVideoParams")
        if (!videoParamsStr.isNullOrEmpty()) {
            val videoDetailParams = GsonUtils.fromJson(videoParamsStr, BenVideoDetailParams::class.java)
            // Items whose newsListString fails to parse are skipped, as in VideoPlayFragmentV2.
            videoDetailParams.videoList.forEach { video ->
                GsonUtils.fromJson(video.newsListString, VideoViewModel::class.java)?.let {
                    videos.add(it)
                }
            }
            // A non-numeric index falls back to the first video.
            index = videoDetailParams.index.toIntOrNull() ?: 0
        }
        setContent {
            XhnTheme {
                // Keeps the start page inside the list, e.g. index 7 with 5 videos becomes 4; an
                // empty list still gives the range 0 to 0.
                VideoDetailView(videos, index.coerceIn(0, maxOf(videos.size - 1, 0))) { finish() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player that the pages obtained through getOrCreateInstance.
        VideoDetailPlayer.getOrCreateInstance().releasePlayer()
    }
}
