/*
 * Tests the government screens by starting them through the app's SPI services against the
 * back-end server. The server is fresh for each test. setUp does the start-up steps the tests
 * depend on: ARouter, BaseApplication.INSTANCE and the foreground manager. It then clears the
 * session, so each test signs in only if it needs to. Screens are usually picked up with
 * launched(), which takes the next started intent and builds that activity. Results are read from
 * views, toasts, reflected fields or model callbacks, with idleUntil running the main looper until
 * they arrive. Unlike the complaint tests, views are found by their R ids directly.
 */
package cn.com.elrotor.mobile.zhengwu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IZhengWuService
import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.zhengwu.api.WZDetailBean
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.BaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.TouSuBaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.CommonFragmetActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WZCommentPublishActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.XZZWZFragment
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WenZhengDetailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The government part's jobs, entered as the app enters them: the 政务 tab through the SPI WenZhengFragmentService,
 * the other screens through the SPI IZhengWuService (what SchemeUtil, the main page and the My tab call), all against
 * the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZhengWuJobsTest {
    /**
     * A new server per test, so questions, likes and comments posted in one test are gone in the
     * next.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The server is started first, then the start-up steps below run in this order, then the
        // session is cleared.
        server = CoreTestApp.startBackend()
        // what the app's BaseApplicationInitHandler does at start: the View-era screens inject their extras through ARouter
        com.alibaba.android.arouter.launcher.ARouter.init(ComposeBaseApplication.instance as Application)
        // ComposeBaseApplication.onCreate makes the app the View-era BaseApplication.INSTANCE too (banner models read it)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        // and AppApplicationInitHandler starts the foreground manager on the main thread (its Handler needs a Looper;
        // the comment page's finish reaches it first from an IO coroutine otherwise)
        cn.com.elrotor.composebase.foreground.ForegroundManager.init(org.robolectric.RuntimeEnvironment.getApplication(), arrayListOf())
        // Clears any stored token, so every test starts signed out.
        signOut()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    // ---- helpers

    private val service: IZhengWuService
        get() = VocServiceLoader.load(IZhengWuService::class.java).also { assertNotNull("no SPI IZhengWuService", it) }

    /**
     * Same polling as in the complaint tests, but with a 10 s default.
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

    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /** Signs in on the stand-in as its seed user and keeps the session where the app keeps it. */
    private fun signIn() {
        // Same sign-in as in the complaint tests, inlined: the reply must carry auth and uid at
        // its top level.
        val c = URL(server.baseUrl() + "user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
        val body = c.inputStream.use { String(it.readBytes()) }
        val d = com.google.gson.JsonParser.parseString(body).asJsonObject
        // commit() writes at once, so a screen started next already sees the token.
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
    }

    private fun signOut() {
        userPrefs().edit().clear().commit()
    }

    /** The activity the service started (it starts from the application context). */
    private fun <T : Activity> launched(type: Class<T>): T {
        // Falls back to the Robolectric application when the compose application has no pending
        // intent. Reading the intent removes it from the queue.
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
            ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * Looks up a view by its R id; the caller gives the view type.
     */
    private fun <T : View> Activity.find(id: Int): T = findViewById(id)

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    // ---- jobs

    @Test
    fun governmentTabShowsQuestionsFromTheServer() {
        // The SPI must hand back XZZWZFragment itself, which is built here through its no-argument
        // constructor.
        val fragmentClass = VocServiceLoader.load(WenZhengFragmentService::class.java).getFragmentClass()
        assertEquals(XZZWZFragment::class.java, fragmentClass)
        val fragment: Fragment = fragmentClass.newInstance()
        // The title argument is what the fragment shows as its heading.
        fragment.arguments = Bundle().apply { putString("title", "政务") }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.tousu_recyclerview)
        // At least three questions must load from the server.
        idleUntil("question list") { list.count() >= 3 }
        // a row shows its date as text, not the Unix seconds the stand-in keeps
        val date = cn.com.elrotor.composebase.ComposeHost.waitFor { list.findViewById<TextView>(R.id.item_date_and_type)?.text?.toString() }
        // The expected form is a date and time, a middle dot, then the question type, such as
        // 2024-01-02 08:30 · 投诉.
        assertTrue(date, date.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2} · .+")))
        assertEquals("政务", fragment.requireView().findViewById<TextView>(R.id.fragment_jiandu_title).text.toString())
        val entrances = fragment.requireView().findViewById<RecyclerView>(R.id.horizontal_recyclerview)
        // The horizontal entrance list must settle at exactly four items.
        idleUntil("entrances") { entrances.count() == 4 }
    }

    @Test
    fun postingAQuestionStoresItAndMyComplaintsListsIt() {
        signIn()
        // The arguments include department id 201 and its name, which the form shows as the chosen
        // department.
        service.startZhengWuPublish("1", null, "投诉", "201", "市交通运输局", null)
        val publish = launched(BaoLiaoActivity::class.java)
        assertEquals("市交通运输局", publish.find<TextView>(R.id.baoliao_dept).text.toString())
        publish.find<EditText>(R.id.baoliao_title_et).setText("路灯不亮")
        publish.find<EditText>(R.id.baoliao_content_et).setText("东湖路的路灯坏了一周")
        publish.find<View>(R.id.baoliao_submit).performClick()
        // The page finishes after a successful submit.
        idleUntil("submission") { publish.isFinishing }
        assertEquals("提交成功", lastToast())

        // the My tab's 我的投诉 (isNeedUid): the user's own questions
        service.startMyComplaint(true, "", "", "", "", true, "我的投诉", arrayListOf("我的投诉", "政务评论"), "")
        val mine = launched(CommonFragmetActivity::class.java)
        val list = mine.find<RecyclerView>(R.id.mRecyclerView)
        // Waits for at least two rows, then requires exactly two: the seed question and the new
        // one.
        idleUntil("my complaints") { list.count() >= 2 }
        // seed question 3001 is this user's too; the new one is first
        assertEquals(2, list.count())
    }

    @Test
    fun postingNeedsSignInAndATitle() {
        // Signed out. With an empty title, the page refuses before sending anything.
        service.startZhengWuPublish("1", null, "投诉", "201", "市交通运输局", null)
        val publish = launched(BaoLiaoActivity::class.java)
        publish.find<View>(R.id.baoliao_submit).performClick()
        assertEquals(publish.getString(R.string.zhengwu_baoliao_no_title), lastToast())
        publish.find<EditText>(R.id.baoliao_title_et).setText("路灯不亮")
        publish.find<EditText>(R.id.baoliao_content_et).setText("东湖路的路灯坏了一周")
        publish.find<View>(R.id.baoliao_submit).performClick()
        // With a title and content, the request goes out and the server refuses it for lack of a
        // session.
        idleUntil("server answer") { lastToast() == "请重新登录" }
        // The page stays open after the refusal.
        assertFalse(publish.isFinishing)
    }

    @Test
    fun detailLikesCountOncePerUser() {
        signIn()
        service.startWenZhengDetailActivity("3002")
        val detail = launched(WenZhengDetailActivity::class.java)
        val zan = detail.find<TextView>(R.id.tv_zan_sum)
        // A like count of 0 and a non-empty url together mean the detail has loaded.
        idleUntil("detail") { zan.text.toString() == "0" && detail.url().isNotEmpty() }
        detail.find<View>(R.id.ll_zan).performClick()
        idleUntil("like") { zan.text.toString() == "1" }
        // the screen remembers the like, so a second tap before a reload posts nothing and the count stays
        detail.clickZan()
        // A fixed two-second run instead of idleUntil, because the test checks that nothing
        // changes.
        val deadline = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        assertEquals("1", zan.text.toString())
        // reloading shows the server's count: still one like
        detail.loadDetail()
        idleUntil("reload") { zan.text.toString() == "1" }
    }

    @Test
    fun commentPublishShowsInTheDetail() {
        signIn()
        // Arguments are the question id, an empty value and the question title.
        service.startZhengWuCommentPublishActivity("3003", "", "咨询小学入学需要哪些材料")
        val publish = launched(WZCommentPublishActivity::class.java)
        publish.find<EditText>(R.id.publish_content_et).setText("同问，户口不在本区怎么办？")
        publish.find<View>(R.id.publish_ok).performClick()
        // The page finishes after the comment is posted.
        idleUntil("comment posted") { publish.isFinishing }

        service.startWenZhengDetailActivity("3003")
        val detail = launched(WenZhengDetailActivity::class.java)
        // The detail's comment count must go from 0 to 1.
        idleUntil("comment count") { detail.find<TextView>(R.id.tv_comment_sum).text.toString() == "1" }
        // The detail's url is a data URL, so its HTML is the Base64 text after "base64,", decoded.
        val html = String(java.util.Base64.getDecoder().decode(detail.url().substringAfter("base64,")))
        assertTrue(html, html.contains("同问，户口不在本区怎么办？"))
    }

    @Test
    fun unknownQuestionIsAnError() {
        // Set from the observer callbacks and polled by idleUntil. Null means no answer has come
        // yet.
        var error: String? = null
        // Uses the model directly, with no screen.
        WenZhengDetailModel().loadDetailBean("999999", object : MvvmNetworkObserver<WZDetailBean> {
            override fun onResult(t: WZDetailBean, fromCache: Boolean) {
                // a business error comes back as a response without data (the screen then shows its error view)
                error = if (t.data == null && t.stateCode == 0) t.message else "loaded"
            }

            // Transport failures arrive here instead, with the throwable's message.
            override fun onError(throwable: ResponseThrowable) {
                error = throwable.message
            }
        })
        idleUntil("answer") { error != null }
        // The server's business message for an unknown question id.
        assertEquals("该问政不存在", error)
    }

    @Test
    fun tipOffShowsOneTabPerQuestionTypeAndSelectsTheGivenOne() {
        // Type 2 must open the pager on the consult tab.
        service.startTouSuBaoLiaoActivity("2", "投诉报料")
        val tipOff = launched(TouSuBaoLiaoActivity::class.java)
        val pager = tipOff.find<ViewPager>(R.id.tousu_view_pager)
        // One tab per question type, three in all.
        idleUntil("types") { (pager.adapter?.count ?: 0) == 3 }
        assertEquals("咨询", pager.adapter!!.getPageTitle(pager.currentItem).toString())
    }

    @Test
    fun departmentsOfATypeAndChoosingOneForAQuestion() {
        // Lists the departments of type 2.
        service.startZhengWuDepartmentActivity("2")
        val depts = launched(GovDeptActivity::class.java)
        val list = depts.find<RecyclerView>(R.id.mRecyclerView)
        // type 2 has two shown districts; the street office (show_index 0) is not in the directory
        idleUntil("departments") { list.count() == 2 }

        // The isBaoLiao extra turns the page into a department chooser that returns a result.
        val choose = Robolectric.buildActivity(GovDeptActivity::class.java,
            Intent(ComposeBaseApplication.instance, GovDeptActivity::class.java).putExtra("isBaoLiao", true)).setup().get()
        val all = choose.find<RecyclerView>(R.id.mRecyclerView)
        // every first-level unit (level 0), shown in the directory or not
        idleUntil("all departments") { all.count() == 5 }
        // The RecyclerView creates view holders only on layout, so it is measured and laid out at
        // a fixed size before row 0 is looked up.
        all.measure(0, 0)
        all.layout(0, 0, 1080, 1920)
        all.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Choosing a row sets the result and finishes the page.
        assertTrue(choose.isFinishing)
        // The chosen department comes back as the serializable extra "dept".
        val dept = shadowOf(choose).resultIntent.getSerializableExtra("dept") as DeptListPackage.DataListBean
        assertEquals("市交通运输局", dept.getGov_name())
    }

    @Test
    fun serviceTabListsTheLivelihoodServices() {
        // The first flag set to false and the title 服务 open the service tab.
        service.startMyComplaint(false, "", "", "", "", false, "服务", null, "")
        val page = launched(CommonFragmetActivity::class.java)
        // ServiceFragment's pager holds one tab, 本地服务 (ServiceSubFragment, type minsheng), which lists the
        // livelihood services one row per group; the empty group is left out
        idleUntil("services") { page.findViewById<RecyclerView>(R.id.services_recyclerview)?.count() == 2 }
    }

    /**
     * Reads the detail's private url field by reflection; the cast throws if the field is still
     * null.
     */
    private fun WenZhengDetailActivity.url(): String {
        val f = WenZhengDetailActivity::class.java.getDeclaredField("url")
        f.isAccessible = true
        return f.get(this) as String
    }

    /** The watch-TV API (unnamed.WatchTvApi) through its caller WatchTvModel: an entrance group's items come back; an unknown group fails. */
    @Test
    fun watchTvEntranceListsTheGroupsItemsAndAnUnknownGroupFails() {
        // Successes and failures are collected separately, so each call's outcome can be checked.
        val got = mutableListOf<cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage>()
        val failed = mutableListOf<cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage>()
        val callback = object : cn.com.elrotor.mobile.base.model.BaseCallbackInterface<cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage> {
            override fun onSuccess(data: cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage) { got += data }
            override fun onFailure(data: cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage) { failed += data }
            override fun onFinish() {}
        }
        val model = cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model.WatchTvModel()
        // The politics group must return its four entrance titles in order.
        model.fetchEntrance("politics", callback)
        idleUntil("entrances") { got.isNotEmpty() }
        assertEquals(listOf("我要投诉", "政务单位", "投诉列表", "政务新闻"), got[0].data!!.data.map { it.title })
        // An unknown group is reported through onFailure, with the server's message.
        model.fetchEntrance("nothing", callback)
        idleUntil("failure") { failed.isNotEmpty() }
        assertEquals("没有这个入口分组", failed[0].message)
        // the programme index: coming (预告) and replays (回顾)
        val index = mutableListOf<cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage>()
        // fetchIndex returns the programme index: coming shows in yugao and replays in huigu.
        model.fetchIndex(object : cn.com.elrotor.mobile.base.model.BaseCallbackInterface<cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage> {
            override fun onSuccess(data: cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage) { index += data }
            override fun onFailure(data: cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage) {}
            override fun onFinish() {}
        })
        idleUntil("programme index") { index.isNotEmpty() }
        assertEquals(listOf("晚间新闻直播"), index[0].data!!.yugao.map { it.title })
        // Replays must come back newest first.
        assertEquals(listOf("午间新闻回看", "早间新闻回看"), index[0].data!!.huigu.map { it.title })
    }
}
