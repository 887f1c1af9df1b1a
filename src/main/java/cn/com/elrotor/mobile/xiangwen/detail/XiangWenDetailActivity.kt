/*
 * Shows one item from its launch extras. The page at url is drawn by a composable web view inside
 * the binding's compose host, and the bottom bar holds the comment count, the follow button and
 * share. onCreate reads the extras first, because every request and the comment screen's intent
 * reuse id, type and title. The two model calls then fill the count text and the follow button's
 * selected state when their callbacks arrive. followed is the only state shared between
 * checkFollow and toggleFollow.
 */
package cn.com.elrotor.mobile.xiangwen.detail

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean
import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenDetailBinding

/**
 * 投诉 / 稿件详情：extras id、type、url、title、is_complaint。网页正文在 newsDetailInfos 里显示；
 * 底栏显示评论数（点击进入评论列表）、关注（收藏）和分享。路由 /xiangwen/detail（旧版搜索页的湘问结果）。
 */
@Route(path = NewsRouter.XIANGWEN_DETAIL_PATH)
class XiangWenDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityXiangWenDetailBinding
    /**
     * One model per activity, released in onDestroy.
     */
    private val model = XiangWenDetailModel()
    private var id = ""
    private var type = ""
    private var url = ""
    private var title = ""
    /**
     * Mirrors the server's follow flag. Only the follow callbacks write it, and each write also
     * sets the button's selected state.
     */
    private var followed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type arrives as a String (showShare) or as whatever the view model held, so it is read
        // through its text form.
        id = intent.extras?.get("id")?.toString() ?: ""
        // A missing extra becomes an empty string, so the requests still run, with an empty id or
        // type, instead of failing on null.
        type = intent.extras?.get("type")?.toString() ?: ""
        // getStringExtra gives null when the extra is missing or is not a String. The fallback
        // hands the web view an empty url.
        url = intent.getStringExtra("url") ?: ""
        title = intent.getStringExtra("title") ?: ""
        // The layout must be set before the compose host and the buttons are reached through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_xiang_wen_detail)
        binding.newsDetailInfos.setContent {
            VocWebViewComposable(url = url)
        }
        // The comment screen gets the same id, title and type strings, so it asks about the same
        // item.
        binding.repeat.setOnClickListener {
            startActivity(
                Intent(this, XiangWenCommentActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("title", title)
                    .putExtra("type", type)
            )
        }
        binding.btnCollect.setOnClickListener { toggleFollow() }
        binding.btnShare.setOnClickListener { MyToast.show(this, title) }
        loadCommentCount()
        // Both requests start at creation. Their results update different views, so the order in
        // which they complete does not matter.
        checkFollow()
    }

    private fun loadCommentCount() {
        model.getCommentNum(id, type, object : BaseCallbackInterface<XiangWenCommentNumBean> {
            override fun onSuccess(data: XiangWenCommentNumBean) {
                binding.textView.text = data.data
            }

            override fun onFailure(data: XiangWenCommentNumBean) {}

            override fun onFinish() {}
        })
    }

    private fun checkFollow() {
        model.follow(id, type, object : BaseCallbackInterface<XiangWenFollowBean> {
            override fun onSuccess(data: XiangWenFollowBean) {
                // Only data equal to 1 counts as followed. For example, data = 1 sets followed to
                // true and selects btnCollect, while 0 or any other value leaves it unselected.
                followed = data.data == 1
                binding.btnCollect.isSelected = followed
            }

            override fun onFailure(data: XiangWenFollowBean) {}

            override fun onFinish() {}
        })
    }

    private fun toggleFollow() {
        model.unfollow(id, type, object : BaseCallbackInterface<XiangWenFollowBean> {
            override fun onSuccess(data: XiangWenFollowBean) {
                // The new state comes from the response's data rather than from flipping followed
                // locally, so the button shows what the server returned.
                followed = data.data == 1
                binding.btnCollect.isSelected = followed
                // The toast text is chosen from that returned state.
                MyToast.show(this@XiangWenDetailActivity, if (followed) "关注成功" else "已取消关注")
            }

            // On failure the server's message is shown, and followed and the button keep their
            // previous state.
            override fun onFailure(data: XiangWenFollowBean) {
                MyToast.show(this@XiangWenDetailActivity, data.message)
            }

            override fun onFinish() {}
        })
    }

    override fun onDestroy() {
        model.destroy()
        super.onDestroy()
    }
}
