/*
 * Wraps one app-wide SpeechRecognizer behind Compose state. initAsr checks availability and
 * creates the recognizer once. openRecord clears the text and starts listening with partial
 * results, which keep overwriting recognizedText. start sets pendingSend and stops listening, so
 * the final result or an error triggers send, which posts the trimmed text on RxBus and clears it.
 * stop cancels the recognizer and drops the text.
 */
package cn.com.elrotor.speech.asr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.AiChatMessageEvent

/**
 * 语音识别（AI 对话的按住说话）：用系统的 SpeechRecognizer 听写，识别出的文字在 [recognizedText]；
 * [start] 松手发送（识别文字作为提问发给对话页），[stop] 上滑取消。
 */
object AsrUtils {
    /** 识别服务可用 */
    val mAsrInitialized = mutableStateOf(true)

    /** 识别器已创建 */
    val mAsrCreated = mutableStateOf(false)

    /** 本次录音识别出的文字 */
    val recognizedText = mutableStateOf("")

    private var recognizer: SpeechRecognizer? = null

    /** 已松手，等最终识别结果到达后发出 */
    private var pendingSend = false

    fun initAsr(context: Context) {
        // When recognition is unavailable no recognizer is created, and the null-safe calls below
        // then do nothing.
        mAsrInitialized.value = SpeechRecognizer.isRecognitionAvailable(context)
        if (mAsrInitialized.value) requestAsrInit(context)
    }

    fun requestAsrInit(context: Context) {
        // Repeat calls keep the first recognizer and its listener.
        if (recognizer != null) return
        recognizer = SpeechRecognizer.createSpeechRecognizer(context.applicationContext).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onError(error: Int) {
                    // An error after release still sends any partial text already heard, so a
                    // failed final pass does not lose the recording.
                    if (pendingSend) send()
                }
                override fun onResults(results: Bundle?) {
                    take(results)
                    if (pendingSend) send()
                }
                override fun onPartialResults(partialResults: Bundle?) = take(partialResults)
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
        }
        mAsrCreated.value = true
    }

    private fun take(results: Bundle?) {
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        // Empty results never overwrite text already heard; for example, a last empty partial
        // keeps the earlier phrase.
        if (!text.isNullOrEmpty()) recognizedText.value = text
    }

    /** 按下：开始录音识别 */
    fun openRecord() {
        pendingSend = false
        recognizedText.value = ""
        recognizer?.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        })
    }

    fun stopListening() {
        recognizer?.stopListening()
    }

    /** 松手发送：停止录音，把识别出的文字作为提问发出 */
    fun start() {
        pendingSend = true
        stopListening()
    }

    private fun send() {
        // Cleared first, so a later callback such as an error after results cannot send the same
        // text twice.
        pendingSend = false
        val text = recognizedText.value.trim()
        recognizedText.value = ""
        if (text.isNotEmpty()) RxBus.getDefault().post(AiChatMessageEvent(text))
    }

    /** 上滑取消：丢弃本次录音 */
    fun stop() {
        pendingSend = false
        recognizer?.cancel()
        recognizedText.value = ""
    }
}
