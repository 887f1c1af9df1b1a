/*
 * Wraps the shared ad video player in a FrameLayout so Compose can host it. The init block
 * inflates video_android_view and keeps its player container. playVideo then passes that
 * container, the ad's videoUrl and its mute flag to AdVideoPlayer.instance.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import cn.com.elrotor.mobile.xhnnews.R
import com.evnedor.wxhn.newslist.home.views.ad.AdVideoPlayer

@SuppressLint("ViewConstructor")
class WelcomeVideoAndroidView(
    context: Context,
    var viewModel: Welcome_ad?
) : FrameLayout(context) {

    private val playerContainer: FrameLayout

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.video_android_view, this, false)
        // The container id is read from a different R class than the one that supplies the layout.
        playerContainer = view.findViewById(cn.com.elrotor.mobile.zhengwu.R.id.player_container)
        addView(view)
    }

    fun playVideo() {
        viewModel?.apply {
            // Nothing plays when viewModel is null or videoUrl is null or empty.
            if (!videoUrl.isNullOrEmpty()) {
                // The last argument is true only when muted equals 1.
                AdVideoPlayer.instance.play(
                    playerContainer,
                    videoUrl!!,
                    1 == muted,
                )
            }
        }
    }
}
