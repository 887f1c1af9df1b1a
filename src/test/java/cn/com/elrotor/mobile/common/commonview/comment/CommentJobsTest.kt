package cn.com.elrotor.mobile.common.commonview.comment

import android.app.Application
import android.content.Context
import android.os.Looper
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListMvvmModel
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The comment jobs through the comment list model and the comment model (the list screens on them are still left
 * out), against the back-end stand-in: news 1001 has two seed comments by the seed user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    private fun signIn() {
        val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
        val body = c.inputStream.use { String(it.readBytes()) }
        val d = com.google.gson.JsonParser.parseString(body).asJsonObject
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
    }

    /** The stand-in's comments of a news item, read from its list endpoint. */
    private fun serverComments(newsId: String): List<String> {
        val body = URL(server.baseUrl() + "v5/comment/$newsId").openStream().use { String(it.readBytes()) }
        val list = com.google.gson.JsonParser.parseString(body).asJsonObject["data"].asJsonObject["list"].asJsonObject["data"].asJsonArray
        return list.map { it.asJsonObject["Content"].asString }
    }

    /** One load of the list model (list type 0 news comments, 3 my comments). */
    private fun load(listType: Int, targetId: String): List<BaseViewModel> {
        var items: List<BaseViewModel>? = null
        CommentListMvvmModel(object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, networkData: List<BaseViewModel>?, vararg pagingResult: PagingResult) {
                items = networkData ?: emptyList()
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, err: VocBaseResponse?, vararg pagingResult: PagingResult) {
                items = emptyList()
            }
        }, true, listType, targetId, null, false, null, null)
        idleUntil("list of type $listType") { items != null }
        return items!!
    }

    private fun List<BaseViewModel>.contents() = filterIsInstance<Comment>().map { it.Content }

    /** Posts through the comment model; the answer, as the screens get it. */
    private fun post(newsId: String, content: String): VocBaseResponse {
        var answer: VocBaseResponse? = null
        CommentModel().addCommentWithGif(newsId, content, "0", "", object : BaseCallbackInterface<VocBaseResponse> {
            override fun onSuccess(data: VocBaseResponse) {
                answer = data
            }

            override fun onFailure(data: VocBaseResponse) {
                answer = data
            }

            override fun onFinish() {}
        })
        idleUntil("answer") { answer != null }
        return answer!!
    }

    private fun like(newsId: String, commentId: String): VocBaseResponse {
        var answer: VocBaseResponse? = null
        CommentModel().addCommentZan(newsId, commentId, object : BaseCallbackInterface<VocBaseResponse> {
            override fun onSuccess(data: VocBaseResponse) {
                answer = data
            }

            override fun onFailure(data: VocBaseResponse) {
                answer = data
            }

            override fun onFinish() {}
        })
        idleUntil("like answer") { answer != null }
        return answer!!
    }

    // ---- jobs

    @Test
    fun commentListShowsTheServersComments() {
        val items = load(0, "1001")
        assertEquals("最新评论", (items.first() as TitleLabelViewModel).labelTitle)
        assertEquals(listOf("为家乡点赞！", "期待项目早日建成。"), items.contents().sorted())
        assertTrue(items.filterIsInstance<Comment>().all { it.NewsID == "1001" && it.UserName == "测试用户" })
    }

    @Test
    fun writtenCommentIsStoredAndListed() {
        signIn()
        val answer = post("1001", "开工就是好消息")
        assertEquals(1, answer.stateCode)
        assertTrue(serverComments("1001").contains("开工就是好消息"))
        assertTrue(load(0, "1001").contents().contains("开工就是好消息"))
    }

    @Test
    fun myCommentsListsTheUsersComments() {
        signIn()
        post("1002", "招聘会人很多")
        val mine = load(3, "").filterIsInstance<Comment>()
        assertEquals(3, mine.size)
        assertEquals("招聘会人很多", mine.first().Content)
        assertEquals("春季招聘会提供岗位两万余个", mine.first().Title)
    }

    @Test
    fun likeCountsOncePerUserAndMakesTheCommentHot() {
        signIn()
        val comment = load(0, "1001").filterIsInstance<Comment>().first()
        assertEquals(1, like("1001", comment.ID).stateCode)
        assertTrue(like("1001", comment.ID).stateCode != 1)
        val items = load(0, "1001")
        assertEquals("热门评论", (items.first() as TitleLabelViewModel).labelTitle)
        assertEquals(1, items.filterIsInstance<Comment>().first { it.ID == comment.ID }.upvote)
    }

    @Test
    fun selfMediaNewsCommentsGoThroughTheMediaEndpoints() {
        signIn()
        assertEquals(1, post("1003_media", "自媒体稿件的评论").stateCode)
        assertEquals(listOf("自媒体稿件的评论"), serverComments("1003"))
        assertEquals(listOf("自媒体稿件的评论"), load(0, "1003_media").contents())
    }

    // ---- rules and error paths

    @Test
    fun blankCommentIsRefused() {
        assertFalse(CommentModel.isValidContent(" \n "))
        assertEquals(ComposeBaseApplication.instance!!.getString(R.string.comm_empty), ShadowToast.getTextOfLatestToast()?.toString())
        assertFalse(CommentModel.isValidContent("好"))
        assertTrue(CommentModel.isValidContent(" 很好 "))
        signIn()
        val answer = post("1001", "   ")
        assertEquals("评论内容不能为空", answer.message)
        assertEquals(2, serverComments("1001").size)
    }

    @Test
    fun commentingSignedOutIsAnErrorAndStoresNothing() {
        val answer = post("1001", "没有登录的评论")
        assertTrue(answer.stateCode != 1)
        assertFalse(serverComments("1001").contains("没有登录的评论"))
    }
}
