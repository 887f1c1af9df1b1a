/*
 * Reacts to video completion on the detail screen. A looping view or a fullscreen player replays
 * the same video through the BenVideoPlayer singleton; otherwise the pager advances to the next
 * page and wraps to the first. All other player callbacks are left empty.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener
import cn.com.elrotor.mobile.xhnmedia.videoplay.BenVideoPlayer
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter

class BenVideoPlayStateListener(
    private val holder: BenTiktok2Adapter.ViewHolder,
    private val activity: BenVideoDetailActivity
) : VideoPlayStateListener {
    override fun onCompletion() {
        if (holder.videoView.isLoop || BenVideoPlayer.getInstance().isFullScreen()) {
            BenVideoPlayer.getInstance().replay()
        } else {
            // adapter!! requires the pager to already have an adapter when playback ends.
            BenVideoDetailActivity.getViewBinding(activity).viewPager
                .let {
                    // Moves one page forward and wraps at the adapter's page count. For example, item 2
                    // of 3 videos goes to 0.
                    it.currentItem = (it.currentItem + 1) % it.adapter!!.count
                }
        }
    }

    override fun onStart() {
    }

    override fun onPrepared() {
    }

    override fun onResume() {
    }

    override fun pause() {
    }

    override fun onError() {
    }
}
