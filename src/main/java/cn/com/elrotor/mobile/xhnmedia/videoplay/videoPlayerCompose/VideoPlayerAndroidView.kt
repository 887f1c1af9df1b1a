/*
 * Inflates a layout holding one container view and, on play, records browsing history and hands
 * the view model's package to one of two player singletons together with that container.
 * VideoHomePlayer moves its single shared video view into the container, so playing from another
 * instance takes the view away from this one.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.MutableState

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.IHistoryService

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * Android视频播放器视图组件
 *
 * 该类继承自FrameLayout，用于封装和管理Android视频播放器的UI实现。
 * 支持两种播放器类型，并与视频播放模型(viewModel)和播放进度状态(sliderPosition)进行绑定。
 *
 * @param context 上下文
 * @param viewModel 视频播放视图模型，包含视频数据
 * @param sliderPosition 播放进度滑块位置的状态，用于更新进度条
 * @param playerType 播放器类型标识，0使用VideoHomePlayer，其它使用VideoDetailPlayer
 */
@SuppressLint("ViewConstructor")
class VideoPlayerAndroidView(
    context: Context,
    var viewModel: VideoViewModel?,
    private var sliderPosition: MutableState<Float>,
    private var playerType: Int = 0
) : FrameLayout(context) {

    private lateinit var playerContainer: FrameLayout
    private val historyService: IHistoryService? =
        VocServiceLoader.load(IHistoryService::class.java)  // 历史记录服务实例，用于保存浏览历史

    init {
        // 初始化播放器布局
        val videoLayout =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.video_android_view, this, false)

        // Inflating with attachToRoot false returns the layout itself, so player_container is
        // looked up on it and the layout is then added explicitly.
        playerContainer = videoLayout.findViewById(R.id.player_container)
        addView(videoLayout)
    }

    /**
     * 开始视频播放
     *
     * 处理视频播放启动逻辑，包括:
     * - 更新浏览历史
     * - 根据播放器类型获取相应的播放器实例
     * - 设置播放器参数并开始播放
     */
    fun play() {
        // Does nothing when viewModel or its videoPackage is null.
        viewModel?.apply {
            videoPackage?.let {
                //记录浏览历史
                if (!TextUtils.isEmpty(newsListString))
                    // History is written only for a non-empty newsListString, keyed by the
                    // router's newsId.
                    historyService?.addHistory(router.newsId, newsListString)

                // 根据播放器类型启动相应的播放器
                if (playerType == 0) {
                    // Passes no error view and turns on entry and showComplete; the slider state
                    // handed over is where VideoHomePlayer writes progress on its 0–1000 scale.
                    VideoHomePlayer.Companion.getInstance().startPlayback(
                        this@VideoPlayerAndroidView.context,
                        it,
                        playerContainer,
                        isLiveVideo = isLiveVideo(),
                        entry = true,
                        showComplete = true,
                        sliderPosition = sliderPosition
                    )
                } else {
                    // 如果播放器类型不是VideoHomePlayer， 则使用VideoDetailPlayer播放器
                    VideoDetailPlayer.getOrCreateInstance().play(
                        this@VideoPlayerAndroidView.context,
                        it,
                        playerContainer,
                        null,
                        isLiveVideo(),
                        true,
                        true,
                        sliderPosition
                    )
                }
            }
        }

    }
}
