/*
 * Shows a small grey "发表评论..." prompt. Tapping it opens the comment dialog through a loaded
 * comment service and records a tracking event. The composable only reads the current Context and
 * passes it to showCommentAndReport, along with the news id, class id and title. That function
 * pauses the shared video player when the dialog appears and does nothing on dismiss. The tracking
 * event is sent whether or not a comment service was found.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.videoplayer.VideoPlayer

@Composable
fun CommentHorizontalBarsComposable(
    modifier: Modifier,
    newsId: String,
    classId: String,
    title: String
) {
    val context = LocalContext.current
    VocText(
        text = "发表评论...",
        modifier = modifier.noAnimateClick {
            showCommentAndReport(context, newsId, classId, title)
        }.wrapContentSize(Alignment.CenterStart)
            .padding(start = 15.intDpToDimen()),
        color = "#9197A0".toColor(),
        fontSize =  11.sp,
        fontFamily = null
    )
}

fun showCommentAndReport(context: Context, newsId: String, classId: String, title: String) {
    // When no ICommentService loads, the safe call below skips the dialog, but the tracking event
    // is still sent.
    val commentService = VocServiceLoader.load(ICommentService::class.java)
    commentService?.showCommentDialog(
        context,
        newsId,
        classId,
        object : CommentShowCallBack {
            override fun show() {
                // This stops video playback while the comment dialog is open on top of it.
                VideoPlayer.getInstance().pause()
            }

            override fun dismiss() {
            }
        })

    SPIInstance.monitor.trackEvent("smartcard_list_comment", MonitorParams.create().apply {
        addParam("class_id", classId)
        addParam("news_id", newsId)
        addParam("title", title)
    })
}
