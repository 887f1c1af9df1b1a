/*
 * Binds each permission string in the declaration popup to one row, with its title, description
 * and icon taken from three lookup tables keyed on Manifest permission constants. A permission not
 * in the tables gets an empty title, an empty description and the file icon.
 */
package cn.com.elrotor.mobile.common.permission

import android.Manifest
import cn.com.elrotor.mobile.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DeclarationRvAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(
            R.id.tv_title,
            getTitle(item)
        )
            .setText(
                R.id.tv_dec,
                getDescription(item)
            )
            .setImageResource(
                R.id.iv_head,
                getIconRes(item)
            )
            .setGone(R.id.line_view, helper.layoutPosition != data.size - 1)
    }

    /**
     * The two calendar permissions share one description, and so do the two location permissions.
     */
    fun getDescription(item: String): String {
        return when (item) {
            Manifest.permission.CAMERA -> "用于扫码、拍照、视频拍摄场景使用"
            Manifest.permission.RECORD_AUDIO -> "用于视频拍摄、音频录制应用场景"
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> "用于图片、音频、视频的读取、保存使用"
            Manifest.permission.READ_MEDIA_IMAGES -> "用于照片的读取使用"
            Manifest.permission.READ_MEDIA_AUDIO -> "用于音频读取使用"
            Manifest.permission.READ_MEDIA_VIDEO -> "用于视频读取使用"
            Manifest.permission.READ_CALENDAR -> "用于活动提醒场景使用"
            Manifest.permission.WRITE_CALENDAR -> "用于活动提醒场景使用"
            Manifest.permission.ACCESS_FINE_LOCATION -> "用于推荐内容、收集位置信息场景使用"
            Manifest.permission.ACCESS_COARSE_LOCATION -> "用于推荐内容、收集位置信息场景使用"
            else -> ""
        }
    }

    /**
     * Every branch, the fallback included, returns a drawable, so the image is always set to a
     * real resource.
     */
    fun getIconRes(item: String): Int {
        return when (item) {
            Manifest.permission.CAMERA -> R.mipmap.ic_permission_camera
            Manifest.permission.RECORD_AUDIO -> R.mipmap.ic_permission_micphone
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.mipmap.ic_permission_file
            Manifest.permission.READ_MEDIA_IMAGES -> R.mipmap.ic_permission_file
            Manifest.permission.READ_MEDIA_AUDIO -> R.mipmap.ic_permission_file
            Manifest.permission.READ_MEDIA_VIDEO -> R.mipmap.ic_permission_file
            Manifest.permission.READ_CALENDAR -> R.mipmap.ic_permission_calendar
            Manifest.permission.WRITE_CALENDAR -> R.mipmap.ic_permission_calendar
            Manifest.permission.ACCESS_FINE_LOCATION -> R.mipmap.ic_permission_location
            Manifest.permission.ACCESS_COARSE_LOCATION -> R.mipmap.ic_permission_location
            else -> R.mipmap.ic_permission_file
        }
    }

    /**
     * Fine and coarse location share the title "地理位置", so a request for both shows two rows with
     * the same title.
     */
    fun getTitle(item: String): String {
        return when (item) {
            Manifest.permission.CAMERA -> "相机"
            Manifest.permission.RECORD_AUDIO -> "麦克风"
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> "存储空间"
            Manifest.permission.READ_MEDIA_IMAGES -> "照片存储"
            Manifest.permission.READ_MEDIA_AUDIO -> "音频存储"
            Manifest.permission.READ_MEDIA_VIDEO -> "视频存储"
            Manifest.permission.READ_CALENDAR -> "读取日历提醒"
            Manifest.permission.WRITE_CALENDAR -> "添加日历提醒"
            Manifest.permission.ACCESS_FINE_LOCATION -> "地理位置"
            Manifest.permission.ACCESS_COARSE_LOCATION -> "地理位置"
            else -> ""
        }
    }
}
