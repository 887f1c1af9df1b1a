/*
 * Holds the fields that AudioRecordManager serializes to JSON for setRecordAudioCallback.
 */
package cn.com.elrotor.mobile.audiorecord

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class RecordParams {
    var file_name: String = ""
    var action: String = ""
    /**
     * Overwritten before every serialization, so -1 is never sent.
     */
    var progress: Int = -1
    var upload_status: String = ""
    var audio_id: String = ""
    var audio_url: String = ""
}
