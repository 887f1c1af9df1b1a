/*
 * Fills the same kind of share card for the detail screen. When Glide delivers the bitmap, it sets
 * the title, the formatted publish time, the caption and a QR image for the video URL. It then
 * opens the share picture popup with the card and the bitmap.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.xhnmedia.R

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BenVideoDetailTarget(private val mContentView: View, private val activity: BenVideoDetailActivity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The video is read when the bitmap arrives, so it follows the current position at that
        // moment rather than when the load began.
        val video = BenVideoDetailActivity.getVideoList(activity)[BenVideoDetailActivity.getCurrentPosition(activity)]
        mContentView.findViewById<TextView>(R.id.tv_title).text =
            video.title
        mContentView.findViewById<TextView>(R.id.tv_time).text =
            DateUtil.formatWithPattern(video.publish_time, "yyyy-MM-dd HH:mm")

        mContentView.findViewById<TextView>(R.id.tv_qrcode).text =
            "分享自@" + ComposeBaseApplication.instance!!.resources.getString(R.string.application_name) + "客户端"
        mContentView.findViewById<ImageView>(R.id.im_qrcode).setImageBitmap(SPIInstance.scan.loadBitmap(video.url))
        // Unlike shareImage, this call takes the title before the URL.
        SPIInstance.share.showSharePicPopup(
            activity.mContext,
            mContentView,
            resource,
            video.title.toString(),
            video.url
        )
    }
}
