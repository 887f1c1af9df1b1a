/*
 * Function object that sets the shared audio player's playback speed to the captured value.
 */
package cn.com.elrotor.speech.audiodetail

import cn.com.elrotor.mobile.common.services.SPIInstance

internal class AudioDetailActivityAudioSpeedDialogComposableClosure1x1x1x1x1x1x1(private val speed: Float) : Function0<Unit> {
    override fun invoke() {
        SPIInstance.audioPlayer.setSpeed(speed)
    }
}
