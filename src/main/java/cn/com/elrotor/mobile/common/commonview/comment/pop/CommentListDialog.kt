/*
 * Opens the bottom comment list for a news item. Each entry point builds a CommentListPopupDialog,
 * shows it through the activity's support fragment manager, then calls callback.show().
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack

/**
 * 评论弹层
 */
class CommentListDialog{
    companion object{
        /**
         * 展示评论列表
         * @param newsId 新闻id
         * @param classId 新闻分类id
         */
        fun showCommentList(context: Context, newsId:String, classId:String, callback: CommentShowCallBack) {
            val dialog = CommentListPopupDialog(newsId  ,classId, 0,callback)
            // Throws ClassCastException unless the context is a FragmentActivity.
            val ft = (context as FragmentActivity).supportFragmentManager
            // The tag embeds the news id, so news "42" gets "CommentListPopupDialog-42".
            dialog.show(ft, "CommentListPopupDialog-" + newsId)
            // Runs as soon as show() is requested; the fragment transaction itself is committed
            // asynchronously.
            callback.show()
        }
        /**
         * 展示评论列表
         * @param newsId 新闻id
         * @param classId 新闻分类id
         * @param title 新闻标题
         */
        fun showCommentListWithContent(context: Context, newsId:String, classId:String, title:String,content:String,callback: CommentShowCallBack) {
            val dialog = CommentListPopupDialog(newsId  ,classId, title,content,0,callback)
            val ft = (context as FragmentActivity).supportFragmentManager
            dialog.show(ft, "CommentListPopupDialog-" + newsId)

            callback.show()
        }
    }
}
