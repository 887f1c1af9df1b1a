/*
 * Implements the short-video service by opening activities: one plays back a given MP4 file, the
 * other opens the simple recording screen with optional settings. @AutoService registers the class
 * as an IShortVideoService provider so a service loader can find it.
 */
package cn.com.elrotor.mobile.videorecord

import android.content.Context
import android.content.Intent
import cn.com.elrotor.mobile.common.services.shortvideo.IShortVideoService
import cn.com.elrotor.mobile.videorecord.record.camera2.SimpleVideoRecordActivity
import cn.com.elrotor.mobile.videorecord.upload.PlaybackActivity
import com.google.auto.service.AutoService
import org.jetbrains.anko.startActivity

@AutoService(IShortVideoService::class)
class ShortVideoService : IShortVideoService {
    override fun startVideoRecord(context: Context, mp4Path: String, isPreview: Boolean) {
        context.startActivity<PlaybackActivity>("MP4_PATH" to mp4Path, "IS_PREVIEW" to isPreview)
    }

    override fun startVideoRecordSimplePage(context: Context, uploadScene: String, recordConfigMaxDuration: Int, fileName: String, videoWatermark: String) {
        val intent = Intent(context, SimpleVideoRecordActivity::class.java).apply {
            // Each extra is added only when it carries a value. Empty strings and a non-positive
            // max duration are left out, so the activity sees the extra as absent.
            if (uploadScene.isNotEmpty())putExtra("upload_scene", uploadScene)
            if (recordConfigMaxDuration > 0) putExtra("record_config_max_duration", recordConfigMaxDuration)
            if (fileName.isNotEmpty()) putExtra("file_name", fileName)
            if (videoWatermark.isNotEmpty()) putExtra("short_video_watermark", videoWatermark)
        }
        context.startActivity(intent)
    }


}
