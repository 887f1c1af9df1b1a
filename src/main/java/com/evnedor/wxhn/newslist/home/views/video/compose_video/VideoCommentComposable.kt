/*
 * Renders the comment-count control for a video item as a tappable row showing an icon and the
 * view model's commentCount. A tap looks up ICommentService through VocServiceLoader and asks it
 * to show the comment dialog for the item's news_id and ClassID. The shared VideoPlayer is paused
 * once the dialog reports that it is shown.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoCommentComposable(
    viewModel: VideoViewModel
) {
    // The context is captured during composition because the click lambda runs outside it and
    // cannot read LocalContext itself.
    val mContext = LocalContext.current
    Row(modifier = Modifier
        .padding(end = 13.intDpToDimen())
        .clickable {
            openComments(
                mContext,
                viewModel
            )
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = R.mipmap.ic_xs_comment,
            modifier = Modifier
                .padding(end = 2.intDpToDimen())
                .size(14.intDpToDimen()),
            contentDescription = null,
        )
        VocText(
            text = viewModel.commentCount, color = Color(0xFF7F7F7F), fontSize = 9.sp()
        )
    }
}

private fun openComments(context: Context, viewModel: VideoViewModel) {
    // If the loader yields null, the safe call skips the dialog, so the tap does nothing.
    VocServiceLoader.load(ICommentService::class.java)?.showCommentDialog(
        context,
        viewModel.news_id,
        viewModel.ClassID,
        object : CommentShowCallBack {
            // The player is paused only when the service reports that the dialog is shown, and
            // dismiss does nothing, so playback stays paused after the dialog closes.
            override fun show() {
                VideoPlayer.getInstance().pause()
            }

            override fun dismiss() {

            }
        }
    )
}
