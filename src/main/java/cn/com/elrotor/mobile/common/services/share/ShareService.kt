/*
 * Share entry points for modules that call the share feature without depending on it: image
 * sharing, the share panel, direct sharing to one platform, and a result hook for returning
 * activities. Default arguments declared in an interface apply to calls made through it, and
 * overriding methods can't redefine them. By default, getShoucangStatus builds a new LiveData
 * holding false on each call.
 */
package cn.com.elrotor.mobile.common.services.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * 分享服务（SPI，实现为 social_sdk_library 的 ShareServiceImplementation，经 SPIInstance.share 加载）
 */
interface ShareService {
    /** 分享一张图片（view 截图或 bitmap） */
    fun showSharePicPopup(
        context: Context?,
        v: View?,
        bmp: Bitmap?,
        title: String?,
        description: String?,
        isReuseHeader: Boolean = false
    )

    /** 弹出分享面板 */
    fun showSharePopup(
        context: Context,
        url: String?,
        title: String?,
        description: String?,
        image: String?,
        imageUrl: String? = null,
        isReuseHeader: Boolean? = false,
        hideFav: Boolean? = false,
        hideCopyLink: Boolean? = false,
        hideErrorCallback: Boolean? = false,
        isJinduType: Boolean? = false,
        shareType: Int = 0,
        pengpaiDetailId: String? = null,
        contId: String? = null,
        contentDetailVMListener: (() -> Unit)? = null,
        getShoucangStatus: () -> MutableLiveData<Boolean> = { MutableLiveData(false) },
    )

    /**
     * Forwards the host activity's onActivityResult to the share implementation.
     */
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?)

    /** 直接分享到平台：position 1 微信 2 朋友圈 3 QQ 4 QQ空间 5 微博 */
    fun shareToPlatform(
        position: Int?,
        title: String?,
        description: String?,
        thumbUrl: String?,
        url: String?,
        imageUrl: String?,
        shareType: Int = 0,
        onFinished: (() -> Unit)? = null,
        getShoucangStatus: () -> MutableLiveData<Boolean> = { MutableLiveData(false) }
    )
}
