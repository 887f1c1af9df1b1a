package cn.com.elrotor.mobile.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videocontroller.StandardVideoController

/**
 * The controller of the app's players: DKPlayer's standard controller, to which each player adds
 * its own components.
 */
class VideoStandardVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StandardVideoController(context, attrs)
