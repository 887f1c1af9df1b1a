/*
 * Exposes the shared AudioRecordManager through IAudioRecorderService, registered with
 * @AutoService so a service loader can find it. Each method gets or creates the singleton and
 * forwards the call, so all callers share one recording session.
 */
package cn.com.elrotor.mobile.audiorecord

import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.mobile.common.services.audiorecord.IAudioRecorderService
import com.google.auto.service.AutoService

/**
 * @Classname AudioRecordService
 * @PackageName cn.com.elrotor.mobile.audiorecord
 */
@AutoService(IAudioRecorderService::class)
class AudioRecordService : IAudioRecorderService {
    override fun begin(
        fileName: String,
        type: String,
        sampleRate: Int,
        duration: Int,
        callback: ((String) -> Unit)?,
        activity: AppCompatActivity,
    ) {
        // Starts only if the recorder is idle; otherwise the call is ignored.
        AudioRecordManager.getOrCreate()
            .startRecording(fileName, type, sampleRate, duration, callback, activity)
    }

    override fun stop(shouldUpload: Boolean) {
        AudioRecordManager.getOrCreate().stopRecording(shouldUpload)
    }

    //删除当前正在录制的录音
    override fun destroy() {
        // Stops without uploading, which deletes the file, and clears the callback.
        AudioRecordManager.getOrCreate().release()
    }

    override fun pause() {
        AudioRecordManager.getOrCreate().pauseRecording()
    }

    override fun resume() {
        AudioRecordManager.getOrCreate().resumeRecording()
    }
}
