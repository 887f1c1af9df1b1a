/*
 * Handles image-picker results for the comment screen by resolving each picked item to a path,
 * appending it to the activity's pictures list, then restoring the empty slot and refreshing the
 * grid adapter; the activity's pictures and gridAdapter must be non-null by then.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.text.TextUtils
import cn.com.elrotor.mobile.common.utils.PictureSelectorPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class WZCommentPublishActivityOpenImagePickerConfirmClosure1x1(val activity: WZCommentPublishActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null result appends nothing, but the slot check and refresh below still run.
        result?.forEach {
            val path = PictureSelectorPathUtils.getMediaPath(activity, it)
            if (path != null && !TextUtils.isEmpty(path)) {
                // Drop the trailing empty placeholder before appending the picked image
                if (activity.pictures!!.isNotEmpty()) {
                    if (TextUtils.isEmpty(activity.pictures!!.last())) {
                        activity.pictures!!.removeAt(activity.pictures!!.size - 1)
                    }
                }
                activity.pictures!!.add(path)
            }
        }

        // Only non-empty entries count, so 8 images plus a slot gives 8 and one slot is appended,
        // while 9 images gives none.
        var count = 0
        activity.pictures!!.forEach {
            if (!TextUtils.isEmpty(it)) {
                count++
            }
        }
        // Empty entry acts as the "add picture" slot while fewer than 9 images are chosen
        if (count < 9) {
            activity.pictures!!.add("")
        }
        activity.gridAdapter!!.setImageUrls(activity.pictures)
    }

    /**
     * Cancelling leaves the list and grid unchanged.
     */
    override fun onCancel() {

    }
}
