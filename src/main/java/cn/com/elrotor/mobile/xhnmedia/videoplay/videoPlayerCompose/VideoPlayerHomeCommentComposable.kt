/*
 * Draws the comment button on a video page: an icon above the comment count, or a fixed label when
 * there is no count. Tapping anywhere in the column opens the comment dialog through the service
 * loader. The dialog's callback sets the shared isShowCommentDialog true on show and false on
 * dismiss. The core player composable reads that flag to replay a finished video instead of
 * paging.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoPlayerHomeCommentComposable(viewModel: VideoViewModel, isShowCommentDialog: MutableState<Boolean>) {
    val context = LocalContext.current
    // The click modifier sits on the whole Column, so both the icon and the text open the dialog.
    val modifier = Modifier.noAnimateClick {
        openCommentService(isShowCommentDialog, context, viewModel)
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val padding = Modifier.padding(bottom = 3.intDpToDimen())
        AsyncImage(
            model = R.mipmap.icon_witness_comment,
            contentDescription = null,
            modifier = padding.size(25.intDpToDimen())
        )
        // Falls back to the label when commentCount is null or empty; otherwise commentCount is
        // non-null, so the !! cannot fail.
        val commentCountText =
            (if (!viewModel.commentCount.isNullOrEmpty()) viewModel.commentCount else "评论")!!
        VocText(
            text = commentCountText,
            color = Color.White,
            fontSize = 11.sp(),
            textAlign = TextAlign.Center
        )
    }
}

// Opens the comment dialog unless it is already showing
private fun openCommentService(
    isShowComment: MutableState<Boolean>,
    context: Context,
    model: VideoViewModel
) {
    if (!isShowComment.value) {
        // If no ICommentService is loaded, the safe call skips the dialog and the flag stays
        // false.
        VocServiceLoader.load(ICommentService::class.java)?.showCommentDialog(
            context,
            model.news_id,
            model.ClassID,
            model.title.toString(),
            model.absContent,
            object : CommentShowCallBack {
                // Marks the dialog as showing, which also blocks a second open from another tap.
                override fun show() {
                    isShowComment.value = true
                }

                // Clears the flag on dismiss so the button can open the dialog again.
                override fun dismiss() {
                    isShowComment.value = false
                }
            })
    }
}
