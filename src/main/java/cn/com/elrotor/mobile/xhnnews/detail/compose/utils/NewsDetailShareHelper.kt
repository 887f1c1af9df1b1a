/*
 * Builds and shares a poster for a news item. After a progress toast, a poster view is created and
 * the cover is loaded as a bitmap with Glide, falling back to the app logo when the cover string
 * is empty. Only once that bitmap arrives are the title, category, formatted publish time,
 * attribution line and QR code filled in. The view and the cover bitmap then go to the share
 * popup, and any exception while filling is reported in a toast.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.utils

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.webview.utils.LongPicUtil
import cn.com.elrotor.mobile.xhnnews.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal fun shareNewsPoster(activity: Activity, news: News_detail) {
    MyToast.show("正在生成海报...")
    val posterView = LongPicUtil.createPosterView(activity)
    val cover = news.pic
    // The load is bound to the application context rather than the activity, so it can complete
    // after the activity has gone; the check below handles that case.
    Glide.with(activity.applicationContext)
        .asBitmap()
        .load(cover.ifEmpty { R.drawable.wxhn_logo })
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // If the activity is destroyed or finishing, the poster is dropped without a popup
                // or a toast.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    try {
                        posterView.findViewById<TextView>(R.id.tv_title).text = news.title
                        posterView.findViewById<TextView>(R.id.tv_type).text = news.ClassCn
                        posterView.findViewById<TextView>(R.id.tv_time).text =
                            DateUtil.formatWithPattern(news.PublishTime, "yyyy-MM-dd HH:mm")
                        // The fallback name is used when the application instance or its resources
                        // are null.
                        val app =
                            ComposeBaseApplication.instance?.resources?.getString(R.string.application_name)
                                ?: "示例资讯"
                        posterView.findViewById<TextView>(R.id.tv_qrcode).text =
                            "分享自@${app}客户端"
                        // When no QR bitmap is returned, the image view keeps whatever the poster
                        // layout gives it.
                        val qrBitmap = SPIInstance.scan.loadBitmap(news.Url)
                        if (qrBitmap != null) {
                            posterView.findViewById<ImageView>(R.id.im_qrcode)
                                .setImageBitmap(qrBitmap)
                        }
                        SPIInstance.share.showSharePicPopup(
                            activity,
                            posterView,
                            resource,
                            news.title,
                            news.Url
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyToast.show("海报生成出错: " + e.message)
                    }
                }
            }
        })
}
