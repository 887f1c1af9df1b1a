/*
 * Drives one shared recorder for a web page and reports its state as JavaScript call strings
 * passed to callback. The init block configures RecordManager once for MP3 output with 16-bit PCM
 * encoding, stored under the app files directory. startRecording stores the session fields and
 * starts only from IDLE. The state listener then sets action, runs a one-second CountDownTimer
 * that advances progress, and calls sendCallback. stopRecording records whether to upload before
 * stopping. The finished file reaches processRecordedFile, which uploads it or deletes it, and the
 * upload result returns through sendUploadCallback.
 */
package cn.com.elrotor.mobile.audiorecord

import android.media.AudioFormat
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.qiniuupload.MultiFileUploadWithPopupView
import cn.com.elrotor.composebase.qiniuupload.UploadCallback
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyToast
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * @Classname AudioRecordManager
 * @PackageName cn.com.elrotor.mobile.audiorecord
 */
class AudioRecordManager private constructor() {
    companion object {
        /**
         * Stays null until the first getOrCreate call.
         */
        var instance: AudioRecordManager? = null
            private set

        /**
         * 单例获取
         */
        fun getOrCreate(): AudioRecordManager {
            // Locking on the class keeps concurrent first callers from building two instances,
            // each of which would re-run the RecordManager setup in init.
            synchronized(AudioRecordManager::class.java) {
                if (instance == null) {
                    instance = AudioRecordManager()
                }
            }
            return instance!!
        }

    }

    val tag = AudioRecordManager::class.java.simpleName
    /**
     * Read by uploadFile with !!, so a session must be started before any stop that uploads.
     */
    var activity: AppCompatActivity? = null
    var timer: CountDownTimer? = null
    /**
     * A null callback means there is no active session: pause, resume and stop all return early.
     */
    var callback: ((String) -> Unit)? = null
    var fileName = ""
    var type = ""
    var action = ""
    /**
     * Length limit in seconds, and progress is the number of seconds elapsed.
     */
    var duration = 60
    var progress = 0
    /**
     * Decides both the FINISH action and whether processRecordedFile uploads or deletes the file.
     */
    private var shouldUpload = true

    init {
        RecordManager.getInstance().init(ComposeBaseApplication.instance, false)
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT))
        RecordManager.getInstance().changeRecordDir("${String.format(
            Locale.getDefault(),
            "%s/Record/xhn/",
            ComposeBaseApplication.instance!!.filesDir)}")

        RecordManager.getInstance().setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                // Switches on the recorder's current state, read again here, rather than on the
                // state argument.
                when (RecordManager.getInstance().getState()) {
                    RecordHelper.RecordState.RECORDING -> {
                        // Progress is 0 only on a fresh start, so coming back from a pause reports
                        // "resume".
                        action = if (progress <= 0) {
                            "begin"
                        } else {
                            "resume"
                        }


                        // Counts only the remaining time. For example, with duration 60 and
                        // progress 20 the timer runs 40000 ms, and a tick with 39000 ms left gives
                        // progress 60 - 39 = 21.
                        timer = object : CountDownTimer((duration - progress) * 1000L, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                progress = duration - (millisUntilFinished / 1000L).toInt()
                                sendCallback()
                            }

                            override fun onFinish() {
                                // Reaching the limit stops the recording and uploads it.
                                stopRecording(true)
                            }

                        }
                        timer!!.start()
                    }
                    // Cancelling freezes progress; the next RECORDING state builds a new timer
                    // from the seconds still left.
                    RecordHelper.RecordState.PAUSE -> {
                        timer?.cancel()
                        action = "pause"
                        sendCallback()
                    }
                    RecordHelper.RecordState.STOP -> {
                        timer?.cancel()
                    }
                    RecordHelper.RecordState.FINISH -> {
                        timer?.cancel()
                        // FINISH follows stopRecording, which has already set shouldUpload, so the
                        // page learns whether the clip was kept.
                        action = if (shouldUpload) {
                            "complete"
                        } else {
                            "cancel"
                        }
                        sendCallback()
                    }
                    else -> {

                    }
                }
            }

            override fun onError(error: String?) {
                MyToast.show(error)
            }

        })
        // Receives the finished file after stop, separately from the FINISH state callback.
        RecordManager.getInstance().setRecordResultListener {
            processRecordedFile(it)
        }

    }

    fun startRecording(
        fileName: String,
        type: String,
        sampleRate: Int,
        duration: Int,
        callback: ((String) -> Unit)?,
        activity: AppCompatActivity) {
        // Calls made while recording or paused are ignored, and the previous session's fields are
        // kept.
        if (RecordManager.getInstance().getState() == RecordHelper.RecordState.IDLE) {
            this.fileName = fileName
            this.type = type
            this.callback = callback
            this.duration = duration
            progress = 0
            this.activity = activity
            // The sample rate is set per recording, while format and encoding stay as set in init.
            RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(sampleRate))
            startRecorder()
        }
    }

    fun release() {
        // Runs while callback is still set, so the stop takes effect with shouldUpload false and
        // the recorded file is deleted.
        stopRecording(false)
        // Clearing the callback afterwards turns later pause, resume and stop calls into no-ops
        // and drops any further reports.
        callback = null
        timer?.cancel()
        timer = null
    }

    fun pauseRecording() {
        if (callback != null && RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
            RecordManager.getInstance().pause()
        }
    }

    fun resumeRecording() {
        if (callback != null && RecordManager.getInstance().getState() == RecordHelper.RecordState.PAUSE) {
            RecordManager.getInstance().resume()
        }
    }

    fun sendCallback() {
        val params = RecordParams()
        params.action = action
        params.progress = progress
        // The page receives a call to setRecordAudioCallback with the JSON of the params as its
        // argument.
        callback?.invoke("javascript:setRecordAudioCallback(${GsonUtils.toJson(params)})")
    }

    fun sendUploadCallback(uploadStatus: String, audioId: String, audioUrl: String) {

        val params = RecordParams()
        params.action = action
        params.progress = progress
        // "1" marks a successful upload and "0" a failed one; a failure sends empty audio_id and
        // audio_url.
        params.upload_status = uploadStatus
        params.file_name = fileName
        params.audio_id = audioId
        params.audio_url = audioUrl
        callback?.invoke("javascript:setRecordAudioCallback(${GsonUtils.toJson(params)})")
    }

    private fun processRecordedFile(file: File) {
        // Exceptions from starting the upload or from deleting the file are swallowed, so the page
        // gets no report for them.
        try {
            if (shouldUpload) {
                uploadFile(file)
            } else {
                // 清空生成的本地文件
                file.delete()
            }
        } catch (e: Exception) {
            // 上传或删除出错时忽略
        }
    }

    private fun uploadFile(file: File) {
        MultiFileUploadWithPopupView.uploadFiles(
            activity!!,
            null,
            null,
            listOf(file.path),
            type,
            object : UploadCallback {
                override fun onFailure(json: String?) {
                    sendUploadCallback("0", "", "")
                }

                override fun onSuccess(
                    uploadedImageUrlList: List<String>,
                    uploadedVideoUrlList: MutableList<String>,
                    uploadedAudioUrlList: MutableList<String>,
                ) {
                    // A success that returns no audio URL sends no callback at all.
                    if (uploadedAudioUrlList.isNotEmpty()) {
                        // The audio_id joins fileName, "_android_" and a random UUID, so it
                        // differs for each upload even when fileName repeats.
                        sendUploadCallback("1", "${fileName}_android_${UUID.randomUUID()}", uploadedAudioUrlList[0])
                    }
                }
            })
    }

    fun startRecorder() {
        RecordManager.getInstance().start()
    }

    fun stopRecording(shouldUpload: Boolean) {
        if (callback != null) {
            this.shouldUpload = shouldUpload
            // The loading view is shown only when an upload will follow.
            if (shouldUpload) {
                CommonDialog.createLoadingView(ComposeBaseApplication.instance!!, "处理中,请稍后...", false)
            }
            RecordManager.getInstance().stop()
        }
    }
}
