/*
 * A FrameLayout that hosts a video player. Construction inflates video_android_view and keeps its
 * player_container. startPlayback then records a history entry and asks the VideoPlayer singleton
 * to play the view model's videoPackage inside that container.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.IHistoryService
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * Lint is suppressed because the only constructor takes a view model instead of an AttributeSet,
 * so this view is built in code, not from XML.
 */
@SuppressLint("ViewConstructor")
class VideoAndroidView(
    context: Context,
    var viewModel: VideoViewModel?,
) : FrameLayout(context) {

    /**
     * When the loader returns null, history recording is silently skipped.
     */
    private val historyService: IHistoryService? = VocServiceLoader.load(
        IHistoryService::class.java
    )
    private val playerContainer: FrameLayout

    init {
        // The view is inflated with attachToRoot false and added explicitly below, so the inflated
        // root itself becomes the single child.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.video_android_view,
            this,
            false
        )
        playerContainer = view.findViewById(R.id.player_container)
        addView(view)
    }

    /**
     * Does nothing if either the view model or its videoPackage is null.
     */
    fun startPlayback() {
        viewModel?.let { viewModel ->

            viewModel.videoPackage?.let {


                // History is written only when there is list JSON to store, keyed by the router's
                // newsId.
                if (!TextUtils.isEmpty(
                        viewModel.newsListString
                    )
                ) {

                    historyService?.addHistory(
                        viewModel.router.newsId,
                        viewModel.newsListString
                    )
                }

                // isLiveVideo() is passed as directUrl, so live items are handled differently by
                // the player.
                VideoPlayer.getInstance().playVideo(
                    context,
                    it,
                    playerContainer = playerContainer,
                    directUrl = viewModel.isLiveVideo()
                )
            }

        }
    }

}
