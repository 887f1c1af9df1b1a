/*
 * Handles the result of picking media from the gallery: it takes the first selected item, resolves
 * a file path for it and hands that path to the activity for processing. Cancelling does nothing.
 */
package cn.com.elrotor.mobile.videorecord.record.camera2

import cn.com.elrotor.mobile.common.utils.PictureSelectorPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SimpleVideoRecordActivityToggleGalleryConfirmClosure1x1(private val activity: SimpleVideoRecordActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty selection is ignored; when several items come back, only the first is
        // used.
        if (result.isNullOrEmpty()) return
        val media = result[0]

        val path = PictureSelectorPathUtils.getMediaPath(activity, media)
        // If no path can be resolved, the selection is dropped without any message.
        if (path != null) {
            activity.showProcessingAndOpen(path)
        }
    }
}
