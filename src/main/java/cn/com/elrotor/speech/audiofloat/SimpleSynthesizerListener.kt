/*
 * Because this is an open class and not an interface, a listener must extend it and so cannot
 * extend another class too.
 */
package cn.com.elrotor.speech.audiofloat

import com.iflytek.cloud.SpeechError

/** Synthesis callbacks of the TTS player, each empty, so a listener overrides only what it needs. */
open class SimpleSynthesizerListener {
    open fun onSpeakBegin() {}
    open fun onSpeakPaused() {}
    open fun onSpeakResumed() {}
    open fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}
    open fun onCompleted(error: SpeechError?) {}
}
