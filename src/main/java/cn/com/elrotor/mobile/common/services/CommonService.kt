/*
 * Opens the comment screens through Intents: each start method builds an explicit Intent for one
 * Activity, copies any further arguments into string-keyed extras and starts it from the caller's
 * Activity or Context, while getMyCommentFragment hands back a fragment instance. @AutoService
 * registers the class as the ICommonService implementation in META-INF/services, so other modules
 * can obtain it through ServiceLoader.
 */
package cn.com.elrotor.mobile.common.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommetFragment
import cn.com.elrotor.mobile.common.commonview.comment.publish.CommentPublishActivity
import cn.com.elrotor.mobile.common.views.loading.LoadingActivity
import com.google.auto.service.AutoService

@AutoService(ICommonService::class)
class CommonService :ICommonService{
    override fun startMyCommentActivity(activity: Activity) {
        val intent = Intent(activity, MyCommentActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startCommentPublishActivity(activity: Activity, topic_id: String, url: String, hint: String, classId: String) {
        val intent = Intent(activity, CommentPublishActivity::class.java)
        intent.putExtra("topic_id", topic_id)
        intent.putExtra("url", url)
        intent.putExtra("hint", hint)
        intent.putExtra("classId", classId)
        activity.startActivity(intent)
    }

    override fun getMyCommentFragment(): MyCommetFragment {
        // A fresh fragment is created on each call; nothing is cached or reused.
        return MyCommetFragment()
    }

    override fun startCommentDetailActivity(activity: Activity, zt: Int, is_reply: Int, reply_id: String, isAltas: String, news_id: String, isTopic: Boolean) {
        val intent = Intent(activity, CommentDetailActivity::class.java)
        intent.putExtra("zt", zt)
        intent.putExtra("is_reply", is_reply)
        intent.putExtra("reply_id", reply_id)
        // The isAltas parameter is stored under the key isAtlas, so the receiving screen has to
        // read that spelling, not the parameter name.
        intent.putExtra("isAtlas", isAltas)
        intent.putExtra("news_id", news_id)
        intent.putExtra("isTopic", isTopic)
        activity.startActivity(intent)
    }

    override fun startCommentListActivity(activity: Activity, hashCode: Int) {
        // Despite the method name, the Intent targets LoadingActivity and carries only the
        // caller-supplied hashCode.
        val intent = Intent(activity, LoadingActivity::class.java)
        intent.putExtra("hashCode", hashCode)
        activity.startActivity(intent)
    }

    override fun startCommentActivity(context: Context, title: String, news_id: String, url: String, type: String, isXw: Boolean, isWz: Boolean, zt: Int, beginComment: Boolean, is_reply: Int, reply_id: String, reply_username: String, did: String, wz_id: String, isNews: String,uid:String,subtype:String?) {
        val intent = Intent(context, CommentActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("news_id", news_id)
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        // The keys isXW and isWZ use upper-case suffixes that differ from the parameter names;
        // readers must use these exact keys or get the default false.
        intent.putExtra("isXW", isXw)
        intent.putExtra("isWZ", isWz)
        intent.putExtra("did", did)
        intent.putExtra("isNews", isNews)
        intent.putExtra("wz_id", wz_id)

        intent.putExtra("zt", zt)
        intent.putExtra("beginComment", beginComment)
        intent.putExtra("is_reply", is_reply)
        intent.putExtra("reply_id", reply_id)
        intent.putExtra("reply_username", reply_username)
        intent.putExtra("uid", uid)
        context.startActivity(intent)
    }

}
