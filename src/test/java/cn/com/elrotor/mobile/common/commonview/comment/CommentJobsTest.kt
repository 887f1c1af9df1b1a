/*
 * Drives the comment features end to end under Robolectric against a local BackendServer. Screens
 * are opened through the app's own entry points: SPI calls, a scheme, the comment service and the
 * popup view. Their RecyclerViews are then laid out and scanned for visible text, while the
 * comment model is called directly with callbacks that capture the answer. setUp clears the user
 * preferences, so every test starts signed out and calls signIn itself when it needs a user.
 * Asynchronous work is awaited with idleUntil, and results are cross-checked by reading the
 * server's own list endpoints over plain HTTP, apart from the app.
 */
package cn.com.elrotor.mobile.common.commonview.comment

import android.app.Application
import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.common.views.emojicomment.EmojiConfigInstance
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.publish.CommentPublishActivity
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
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
 * The comment jobs as the app opens them (SPI ICommonService, the comment-detail scheme) and through the comment
 * model, against the back-end stand-in: news 1001 has two seed comments by the seed user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentJobsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server instance.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // Points the base module's application singleton at the compose application, so code that
        // reads either one gets the same Application object.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        // Called before any test opens a screen through SPI, ARouter-style routing or a scheme.
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // commit writes synchronously, so the user preferences are already empty when the test
        // body starts.
        userPrefs().edit().clear().commit()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Pumps the main looper and checks done() in a loop until it holds or timeoutMs passes. The
     * idle runs posted callbacks, and the 30 ms sleep gives network threads time to answer. With
     * the default 10 000 ms there are at most about 333 rounds before the AssertionError names
     * what was awaited.
     */
    private fun idleUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Refers to the same USER_INFO file each time: signIn writes to it, token() reads from it and
     * setUp clears it.
     */
    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * Logs in over plain HTTP with the seed account, outside the app. It then copies the answer's
     * auth and uid into the user preferences under the keys the tests expect the app to read for
     * the signed-in user.
     */
    private fun signIn() {
        val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The form body must be written before inputStream is read, because reading the answer is
        // what sends the request.
        c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
        val body = c.inputStream.use { String(it.readBytes()) }
        val d = com.google.gson.JsonParser.parseString(body).asJsonObject
        // Throws if the answer has no auth or uid field, so a failed login stops the test here
        // rather than later.
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
    }

    /** The stand-in's comments of a news item, read from its list endpoint. */
    private fun serverComments(newsId: String): List<String> {
        // Reads the list endpoint directly, so what the server stored is checked apart from the
        // app's parsing.
        val body = URL(server.baseUrl() + "v5/comment/$newsId").openStream().use { String(it.readBytes()) }
        // Walks data.list.data. A different shape makes the Gson accessors throw rather than yield
        // an empty list.
        val list = com.google.gson.JsonParser.parseString(body).asJsonObject["data"].asJsonObject["list"].asJsonObject["data"].asJsonArray
        return list.map { it.asJsonObject["Content"].asString }
    }

    /**
     * Returns the default when no one has signed in, because setUp cleared the file.
     */
    private fun token() = userPrefs().getString("oauth_token", "")!!

    private fun call(method: String, path: String, params: Map<String, String>): com.google.gson.JsonObject {
        // URL-encodes only the values; keys are sent as written. For example, content "路修好了吗" goes
        // out percent-encoded as UTF-8.
        val query = params.entries.joinToString("&") { it.key + "=" + java.net.URLEncoder.encode(it.value, "UTF-8") }
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(query.toByteArray()) }
        // HttpURLConnection throws from inputStream when the status is 400 or above, so a refused
        // call fails the test instead of returning JSON.
        return com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** A started activity the app's calls can start others from (ForegroundManager's current one). */
    private fun host(): Activity {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        ForegroundManager.setCurrentActivityRef(java.lang.ref.WeakReference(a))
        return a
    }

    /**
     * Consumes the next intent the Application recorded as started, so a test that opens two
     * screens calls this once per screen, in order.
     */
    private fun <T : Activity> launched(type: Class<T>): T {
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertNotNull("no activity started", intent)
        assertEquals(type.name, intent.component!!.className)
        // Builds the activity from the recorded intent, so the extras the app put in it reach the
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lays the list out and returns each row's shown texts. */
    private fun shown(list: RecyclerView): List<List<String>> {
        // Idles first so pending adapter updates land. It then measures at exactly 1080×6000 px so
        // that many rows are bound, and idles again for work posted by layout.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        shadowOf(Looper.getMainLooper()).idle()
        // Drops rows that yield no text, such as rows with only images or hidden labels.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    /**
     * Walks the view tree depth first. Visibility is checked only on each TextView itself, not on
     * its parents, and an EditText counts as a TextView, so typed text shows up too.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** One load of the list model (list type 0 news comments, 3 my comments). */
    private fun load(listType: Int, targetId: String): List<BaseViewModel> {
        // Stays null until one of the callbacks fires; a failed load becomes an empty list, so it
        // shows up as missing contents rather than a timeout.
        var items: List<BaseViewModel>? = null
        // No load method is called after construction: the test waits on the listener straight
        // away, so it relies on the model starting its load when built.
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

    /**
     * Keeps only Comment rows, in list order; header rows such as TitleLabelViewModel are left
     * out.
     */
    private fun List<BaseViewModel>.contents() = filterIsInstance<Comment>().map { it.Content }

    /** Posts through the comment model; the answer, as the screens get it. */
    private fun post(newsId: String, content: String, gif: String = ""): VocBaseResponse {
        // Both success and failure set the answer, so a refused post returns its failure response
        // instead of timing out; onFinish is ignored.
        var answer: VocBaseResponse? = null
        CommentModel().addCommentWithGif(newsId, content, "0", gif, object : BaseCallbackInterface<VocBaseResponse> {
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

    /**
     * Captures the like answer the same way as post, with either callback ending the wait.
     */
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
    fun commentScreenListsTheServersComments() {
        SPIInstance.common.startCommentActivity(host(), "标题", "1001", "", "0", false, false, 0, false, 1, "", "", "", "", "", "", null)
        val list = launched(CommentActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the first seed comment to appear, then lays the list out once more to read all
        // rows.
        idleUntil("comments") { shown(list).flatten().contains("为家乡点赞！") }
        val rows = shown(list)
        // The first row's first text is the list header, ahead of any comment.
        assertEquals("最新评论", rows.first().first())
        // Keeps only the two seed texts and sorts them, so their order on the screen doesn't
        // matter.
        assertEquals(listOf("为家乡点赞！", "期待项目早日建成。"), rows.flatten().filter { it == "为家乡点赞！" || it == "期待项目早日建成。" }.sorted())
        // The two rows after the header each show the seed user's name.
        assertTrue(rows.toString(), rows.drop(1).take(2).all { "测试用户" in it })
    }

    @Test
    fun commentDetailSchemeShowsTheCommentAndItsReplies() {
        signIn()
        // Creates the comment and its reply directly on the server; the new comment's id comes
        // from data.ID.
        val cid = call("POST", "comment/save", mapOf("id" to "1001", "content" to "路修好了吗", "oauth_token" to token()))["data"].asJsonObject["ID"].asString
        call("POST", "comment/reply", mapOf("cid" to cid, "content" to "快了快了", "oauth_token" to token()))
        // handleScheme returns true when it takes the uri and starts a screen.
        assertTrue(SchemeUtil.handleScheme(host(), Uri.parse("xhnscheme://openCommentDetail?id=$cid")))
        val list = launched(CommentDetailActivity::class.java).findViewById<RecyclerView>(R.id.comment_list)
        idleUntil("comment and reply") { shown(list).flatten().containsAll(listOf("路修好了吗", "快了快了")) }
        // The first row holding either text holds the comment, so the comment is shown above its
        // reply.
        assertEquals("路修好了吗", shown(list).first().first { it == "路修好了吗" || it == "快了快了" })
    }

    @Test
    fun popupListShowsTheNewsComments() {
        // A FragmentActivity is needed because the popup is a DialogFragment looked up in
        // supportFragmentManager.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        var shownCalled = false
        VocServiceLoader.load(ICommentService::class.java).showCommentDialog(activity, "1001", "", object : CommentShowCallBack {
            override fun show() {
                shownCalled = true
            }

            override fun dismiss() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The tag is built from a fixed prefix and the news id, so a popup for another news item
        // would not be found here.
        val popup = activity.supportFragmentManager.findFragmentByTag("CommentListPopupDialog-1001") as androidx.fragment.app.DialogFragment
        // The list lives in the dialog's own window, not in the activity's view tree.
        val list = popup.dialog!!.window!!.decorView.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("popup comments") { shown(list).flatten().containsAll(listOf("为家乡点赞！", "期待项目早日建成。")) }
        assertTrue(shownCalled)
    }

    /** The comment list popup's text box is open when the device turns: the box the system brings back has no one to send to, so it is closed. */
    @Test
    fun theCommentBoxBroughtBackWhenTheDeviceTurnsIsClosed() {
        // The controller is kept, not just the activity, so the activity can be recreated later.
        val page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        cn.com.elrotor.mobile.common.commonview.comment.pop.CommentListPopupView(page.get(), "1001").show()
        page.get().window.decorView.findViewById<View>(R.id.btn_pinglun).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The text box is looked up in the framework fragmentManager by its tag, not in the
        // support one.
        assertNotNull(page.get().fragmentManager.findFragmentByTag("commentDialog"))
        // recreate destroys and rebuilds the activity as a device turn would; fragments the system
        // restores would be found again under the same tag.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.get().fragmentManager.findFragmentByTag("commentDialog"))
    }

    /** The comment screen's emoji button opens the comment box with the server's emoji sets; what is written there is stored. */
    @Test
    fun emojiCommentBoxShowsTheEmojiSetsAndPostsTheComment() {
        // The emoji config is loaded and awaited first, so the comment box has emoji sets to show
        // when it opens.
        EmojiConfigInstance.getInstance().refresh()
        idleUntil("emoji config") { EmojiConfigInstance.config?.data != null }
        signIn()
        SPIInstance.common.startCommentActivity(host(), "标题", "1001", "", "0", false, false, 0, false, 1, "", "", "", "", "", "", null)
        val page = launched(CommentActivity::class.java)
        idleUntil("comments") { page.findViewById<View>(R.id.iv_biaoqing) != null }
        page.findViewById<View>(R.id.iv_biaoqing).performClick()
        var edit: EditText? = null
        // Captures the EditText through also once it exists, because the box appears
        // asynchronously after the click.
        idleUntil("the comment box") { page.window.decorView.findViewById<EditText>(R.id.edit_content)?.also { edit = it } != null }
        // Expects two pages in the emoji pager, one for each emoji set the server sends.
        assertEquals(2, page.window.decorView.findViewById<ViewPager>(R.id.mViewPager).adapter!!.count)
        edit!!.setText("开工啦，点赞")
        page.window.decorView.findViewById<View>(R.id.btn_ok).performClick()
        // Polls the server's list until the posted text appears, because the send goes out after
        // the click returns.
        idleUntil("the stored comment") { serverComments("1001").contains("开工啦，点赞") }
    }

    @Test
    fun writtenCommentIsStoredAndListed() {
        signIn()
        val answer = post("1001", "开工就是好消息")
        // Code 1 is what these tests treat as an accepted call; the error tests expect any other
        // code.
        assertEquals(1, answer.stateCode)
        assertTrue(serverComments("1001").contains("开工就是好消息"))
        // List type 0 loads news comments, so the new comment must also come back through the
        // app's list model.
        assertTrue(load(0, "1001").contents().contains("开工就是好消息"))
    }

    @Test
    fun myCommentsScreenListsTheUsersCommentsNewestFirst() {
        signIn()
        // Posts on news 1002, so the signed-in user has comments on two different news items.
        post("1002", "招聘会人很多")
        SPIInstance.common.startMyCommentActivity(host())
        val list = launched(MyCommentActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        // Three items are expected: the seed user's two comments on 1001 plus the new one, since
        // the signed-in account is the seed user.
        idleUntil("my comments") { (list.adapter?.itemCount ?: 0) == 3 }
        // The first row showing any of the three texts must hold the newest comment.
        assertEquals("招聘会人很多", shown(list).first().first { it == "招聘会人很多" || it == "为家乡点赞！" || it == "期待项目早日建成。" })
    }

    @Test
    fun likeCountsOncePerUserAndMakesTheCommentHot() {
        signIn()
        // Takes whichever Comment comes first in the list model's order.
        val comment = load(0, "1001").filterIsInstance<Comment>().first()
        assertEquals(1, like("1001", comment.ID).stateCode)
        // A second like from the same user is refused with a code other than 1.
        assertTrue(like("1001", comment.ID).stateCode != 1)
        val items = load(0, "1001")
        // After the like, the list opens with the hot-comments header instead of the
        // latest-comments one.
        assertEquals("热门评论", (items.first() as TitleLabelViewModel).labelTitle)
        // The count is 1, not 2, because the refused second like was not added.
        assertEquals(1, items.filterIsInstance<Comment>().first { it.ID == comment.ID }.upvote)
    }

    @Test
    fun selfMediaNewsCommentsGoThroughTheMediaEndpoints() {
        signIn()
        // The id carries a _media suffix. The server's plain list for 1003 then holds exactly this
        // comment, and the list model reads it back under the suffixed id.
        assertEquals(1, post("1003_media", "自媒体稿件的评论").stateCode)
        assertEquals(listOf("自媒体稿件的评论"), serverComments("1003"))
        assertEquals(listOf("自媒体稿件的评论"), load(0, "1003_media").contents())
    }

    @Test
    fun publishPageStoresTheCommentAndTheListShowsIt() {
        signIn()
        // a user who has seen the permission note before and granted the picture permission
        SharedPreferencesTools.markDeclarationShown("comment_publish_btn")
        // Granting the picture permission beforehand keeps a permission prompt from opening over
        // the publish page.
        shadowOf(ComposeBaseApplication.instance as Application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        SPIInstance.common.startCommentPublishActivity(host(), "1001", "", "", "")
        val page = launched(CommentPublishActivity::class.java)
        // Makes the publish page the current foreground activity, so the app's calls that need one
        // use this page.
        ForegroundManager.setCurrentActivityRef(java.lang.ref.WeakReference(page))
        // Pads the text with spaces; the server list is then expected to hold the trimmed text.
        page.findViewById<android.widget.EditText>(R.id.publish_content_et).setText("  桥修得真快  ")
        page.findViewById<View>(R.id.publish_ok).performClick()
        // Checked right after the click: the page is still open while the post is in flight, and
        // it finishes only after the answer.
        assertFalse("the post waits for its answer off the main thread", page.isFinishing)
        idleUntil("published") { page.isFinishing }
        assertTrue(serverComments("1001").contains("桥修得真快"))
        SPIInstance.common.startCommentActivity(host(), "标题", "1001", "", "0", false, false, 0, false, 1, "", "", "", "", "", "", null)
        val list = launched(CommentActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("published comment listed") { shown(list).flatten().contains("桥修得真快") }
    }

    @Test
    fun publishPageTakesNinePictures() {
        signIn()
        SPIInstance.common.startCommentPublishActivity(host(), "1001", "", "", "")
        val page = launched(CommentPublishActivity::class.java)
        (1..9).forEach { page.addImage("/sdcard/DCIM/p$it.jpg") }
        assertEquals((1..9).map { "/sdcard/DCIM/p$it.jpg" }, page.imagePaths)
    }

    @Test
    fun deletingACommentFinishesItsCall() {
        signIn()
        val cid = call("POST", "comment/save", mapOf("id" to "1001", "content" to "说错了，删掉", "oauth_token" to token()))["data"].asJsonObject["ID"].asString
        var finished = false
        // onFinish is the only callback that signals, so the wait ends whether the delete succeeds
        // or fails; the server check that follows tells which.
        CommentModel().deleteWZComment(cid, object : BaseCallbackInterface<VocBaseResponse> {
            override fun onSuccess(data: VocBaseResponse) {}

            override fun onFailure(data: VocBaseResponse) {}

            override fun onFinish() {
                finished = true
            }
        })
        idleUntil("onFinish") { finished }
        assertFalse(serverComments("1001").contains("说错了，删掉"))
    }

    /** A reply written with a GIF from the comment box is stored with its GIF. */
    @Test
    fun replyWithAGifKeepsTheGif() {
        signIn()
        val cid = call("POST", "comment/save", mapOf("id" to "1001", "content" to "路修好了吗", "oauth_token" to token()))["data"].asJsonObject["ID"].asString
        var answer: VocBaseResponse? = null
        CommentModel().addCommentReplyWithGif("1001", cid, "快了快了", "0", "https://gif/ok.gif", object : BaseCallbackInterface<VocBaseResponse> {
            override fun onSuccess(data: VocBaseResponse) {
                answer = data
            }

            override fun onFailure(data: VocBaseResponse) {
                answer = data
            }

            override fun onFinish() {}
        })
        idleUntil("reply answer") { answer != null }
        assertEquals(1, answer!!.stateCode)
        // Reads the replies of the comment directly and expects exactly one, whose imgs array
        // holds only the GIF url.
        val body = URL(server.baseUrl() + "comment/reply?cid=$cid").openStream().use { String(it.readBytes()) }
        val reply = com.google.gson.JsonParser.parseString(body).asJsonObject["data"].asJsonObject["data"].asJsonArray.single().asJsonObject
        assertEquals("快了快了", reply["Content"].asString)
        assertEquals("https://gif/ok.gif", reply["imgs"].asJsonArray.single().asString)
    }

    /** A comment written with a GIF is stored with its GIF. */
    @Test
    fun commentWithAGifKeepsTheGif() {
        signIn()
        assertEquals(1, post("1001", "点个赞", "https://gif/ok.gif").stateCode)
        val body = URL(server.baseUrl() + "v5/comment/1001").openStream().use { String(it.readBytes()) }
        val list = com.google.gson.JsonParser.parseString(body).asJsonObject["data"].asJsonObject["list"].asJsonObject["data"].asJsonArray
        // single fails if the text was stored twice or not at all.
        val mine = list.map { it.asJsonObject }.single { it["Content"].asString == "点个赞" }
        assertEquals("https://gif/ok.gif", mine["imgs"].asJsonArray.single().asString)
    }

    // ---- rules and error paths

    @Test
    fun publishPageRefusesBlankTextAndSignedOutUsers() {
        signIn()
        SPIInstance.common.startCommentPublishActivity(host(), "1001", "", "", "")
        val page = launched(CommentPublishActivity::class.java)
        val ok = page.findViewById<TextView>(R.id.publish_ok)
        // The send button starts disabled while the box is empty.
        assertFalse(ok.isEnabled)
        page.findViewById<android.widget.EditText>(R.id.publish_content_et).setText("   ")
        // Three spaces are enough to enable the button, so the blank check happens only when the
        // comment is submitted.
        assertTrue(ok.isEnabled)
        // Calls submitComment directly; the blank text is refused with a toast, and the page stays
        // open.
        page.submitComment()
        assertEquals("请填写投诉内容！", ShadowToast.getTextOfLatestToast()?.toString())
        assertFalse(page.isFinishing)
        // Only the two seed comments remain, so nothing was sent.
        assertEquals(2, serverComments("1001").size)

        // Clears the user info, so the second publish page opens signed out.
        userPrefs().edit().clear().commit()
        SPIInstance.common.startCommentPublishActivity(host(), "1001", "", "", "")
        val signedOut = launched(CommentPublishActivity::class.java)
        assertEquals("您还未登录,请先登录", ShadowToast.getTextOfLatestToast()?.toString())
        // A signed-out user gets the toast and the page finishes at once.
        assertTrue(signedOut.isFinishing)
    }

    @Test
    fun blankCommentIsRefused() {
        // Text that is only whitespace is refused and shows the comm_empty toast.
        assertFalse(CommentModel.isValidContent(" \n "))
        assertEquals(ComposeBaseApplication.instance!!.getString(R.string.comm_empty), ShadowToast.getTextOfLatestToast()?.toString())
        // A single visible character is refused, while two visible characters with spaces around
        // them pass.
        assertFalse(CommentModel.isValidContent("好"))
        assertTrue(CommentModel.isValidContent(" 很好 "))
        signIn()
        // The model sends the blank text anyway, and the server's refusal message comes back in
        // the answer.
        val answer = post("1001", "   ")
        assertEquals("评论内容不能为空", answer.message)
        assertEquals(2, serverComments("1001").size)
    }

    @Test
    fun commentingSignedOutIsAnErrorAndStoresNothing() {
        // No signIn here, so the post goes out with the preferences setUp cleared.
        val answer = post("1001", "没有登录的评论")
        assertTrue(answer.stateCode != 1)
        assertFalse(serverComments("1001").contains("没有登录的评论"))
    }

    @Test
    fun commentingFromTheScreenSignedOutAsksToSignIn() {
        SPIInstance.common.startCommentActivity(host(), "标题", "1001", "", "0", false, false, 0, false, 1, "", "", "", "", "", "", null)
        val screen = launched(CommentActivity::class.java)
        // Waits for any row, so the screen has finished loading before the comment button is
        // clicked.
        idleUntil("comments") { shown(screen.findViewById(R.id.recycler_view)).isNotEmpty() }
        screen.findViewById<View>(R.id.btn_pinglun).performClick()
        assertEquals("您还未登录,请先登录", ShadowToast.getTextOfLatestToast()?.toString())
        assertEquals(2, serverComments("1001").size)
    }

    @Test
    fun commentDetailSchemeWithoutANumericIdOpensNothing() {
        // An id that is not a number makes handleScheme return false, and no activity is recorded
        // as started.
        assertFalse(SchemeUtil.handleScheme(host(), Uri.parse("xhnscheme://openCommentDetail?id=abc")))
        assertNull(shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity)
    }
}
