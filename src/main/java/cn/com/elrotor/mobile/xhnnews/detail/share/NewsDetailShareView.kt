/*
 * Builds a row of four share icons for a news detail page and routes each tap to a share popup.
 * setDataToView shows or hides the Sina entry from a boolean resource and binds every icon to a
 * handler that captures the bound model. Each handler calls share with a fixed index from 0 to 3,
 * and that index picks the same slot in the parallel shareMedias and shareDialogKeys arrays. Slot
 * 0 posts a SharePosterEvent on RxBus and opens the popup with no platform, while slots 1 to 3
 * pass the matching SHARE_MEDIA, and a null model shows a toast instead.
 */
package cn.com.elrotor.mobile.xhnnews.detail.share

import android.content.Context
import android.view.View

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemShareBinding

import com.umeng.socialize.bean.SHARE_MEDIA
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView

/**
 * 新闻详情分享
 */
class NewsDetailShareView(context: Context?) : BaseCustomView<NewsDetailItemShareBinding, NewsDetailShareViewModel>(context) {

    //分享渠道 海报 微信 微信朋友圈 微博
    private var shareMedias = arrayOf(SHARE_MEDIA.MORE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
    /**
     * Kept parallel to shareMedias: one index selects both a platform and its dialog key, so both
     * arrays must keep the same order and length.
     */
    private var shareDialogKeys = arrayOf(
        "share_dialog_haibao",
        "share_dialog_weixin",
        "share_dialog_weixin_circle",
        "share_dialog_sina"
    )

    //调起分享dialog
    private fun share(data: NewsDetailShareViewModel?, mediaIndex: Int) {
        // run returns the popup from apply, which is never null, so the elvis toast fires only
        // when data itself is null.
        data?.run {
            // The content is trimmed of every leading and trailing char whose code is at or below
            // ' ' before it reaches the popup.
            ShareNewPopupView(
                context,
                data.title,
                data.content.trim { it <= ' ' },
                data.imageUrl,
                "",
                data.url,
                data.shareImageUrl,
                data.classId,
                true,
                true,
                true,
                false,
                true
            ).apply {
                // An index outside 0..3 matches no branch, so the popup is built but nothing is
                // shared.
                when (mediaIndex) {
                    in 1..3 -> {
                        shareToPlatform(shareMedias[mediaIndex], shareDialogKeys[mediaIndex])
                    }
                    0 -> {
                        RxBus.getDefault().post(SharePosterEvent())
                        // The poster slot has no SHARE_MEDIA, so null goes with the poster key
                        // after the event is posted.
                        shareToPlatform(null, shareDialogKeys[mediaIndex])
                    }
                }
            }
        } ?: MyToast.show(context, "无数据分享")

    }


    /**
     * Maps the poster icon to slot 0, which is SHARE_MEDIA.MORE with share_dialog_haibao.
     */
    private fun onMoreClick(view: View, position: Int, data: NewsDetailShareViewModel?) {
        share(data, 0)

    }

    private fun onWeixinShareClick(view: View, position: Int, data: NewsDetailShareViewModel?) {
        share(data, 1)
    }

    private fun onWeixinCircleShareClick(view: View, position: Int, data: NewsDetailShareViewModel?) {
        share(data, 2)
    }

    private fun onSinaShareClick(view: View, position: Int, data: NewsDetailShareViewModel?) {
        share(data, 3)
    }


    override fun setViewLayoutId(): Int {
        return R.layout.news_detail_item_share
    }

    /**
     * The listeners capture this data instance, so every rebind replaces them with listeners that
     * hold the new model.
     */
    override fun setDataToView(data: NewsDetailShareViewModel?) {

        //根据配置显示或隐藏微博分享图标
        if (context.resources.getBoolean(R.bool.isShowSina)) {
            dataBinding!!.sinaLayout.visibility = VISIBLE
        } else {
            dataBinding!!.sinaLayout.visibility = GONE
        }
        dataBinding!!.haibaoIcon.setOnClickListener { onMoreClick(it, 0, data) }
        dataBinding!!.weixinIcon.setOnClickListener { onWeixinShareClick(it, 1, data) }
        dataBinding!!.pengyouquanIcon.setOnClickListener { onWeixinCircleShareClick(it, 2, data) }
        dataBinding!!.sinaIcon.setOnClickListener { onSinaShareClick(it, 3, data) }

    }

    override fun onRootClick(view: View) {
    }
}
