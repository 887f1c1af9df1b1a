/*
 * Receives the media picker's result and stores a path for each picked image on the owning
 * activity; cancelling leaves the activity unchanged.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import cn.com.elrotor.mobile.common.utils.PictureSelectorPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

/**
 * 选择图片的结果回调监听器
 */
class ReporterQuestionSubmitActivityOpenImagePickerConfirmClosure1x1 (
    private val owner: ReporterQuestionSubmitActivity,
): OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val owner = owner
        // A null result list adds nothing, and otherwise items are handled in list order.
        result?.forEach {
            val path = PictureSelectorPathUtils.getMediaPath(owner, it)
            // Items whose path resolves to null are skipped silently, so selectedImages may gain
            // fewer entries than were picked.
            if (path != null) {
                owner.selectedImages.add(path)
            }
        }
    }

    override fun onCancel() {

    }
}
