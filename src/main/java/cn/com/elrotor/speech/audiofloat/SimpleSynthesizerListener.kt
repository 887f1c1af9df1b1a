package cn.com.elrotor.speech.audiofloat

import com.iflytek.cloud.SpeechError

/** Synthesis callbacks of the TTS player, each empty, so a listener overrides only what it needs. */
open class SimpleSynthesizerListener {
    open fun onSpeakBegin() {}
    open fun onSpeakPaused() {}
    open fun onSpeakResumed() {}
    open fun onSpeakProgress(i: Int, i1: Int, i2: Int) {}
    open fun onCompleted(p0: SpeechError?) {}
}
