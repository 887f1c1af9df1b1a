/*
 * Runs when a row is tapped: reads timers[index] at that moment and passes it to the shared
 * player's setTimer.
 */
package cn.com.elrotor.speech.audiodetail

import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioTimer

class AudioTimerSelectAction(val timers: List<AudioTimer>, val index: Int) : () -> Unit {
    override fun invoke() {
        SPIInstance.audioPlayer.setTimer(timers[index])
    }
}
