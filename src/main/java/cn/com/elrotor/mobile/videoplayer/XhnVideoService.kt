/*
 * Reports the feature as on exactly while the VideoPlayer singleton is playing, asked anew on
 * every call.
 */
package cn.com.elrotor.mobile.videoplayer

import cn.com.elrotor.mobile.common.services.IXhnVideoService
import com.google.auto.service.AutoService

/**
 * The video feature is on while the app's one player plays (read by the audio/video session log).
 */
@AutoService(IXhnVideoService::class)
class XhnVideoService : IXhnVideoService {
    override fun isEnabled(): Boolean = VideoPlayer.getInstance().isPlaying()
}
