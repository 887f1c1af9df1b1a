/*
 * Drives the 湘问 feature end to end under Robolectric. Each test starts a BackendServer and signs
 * out first. It then enters a screen the way the app does: the XiangWenService loaded through
 * VocServiceLoader, xhnscheme links handed to SchemeUtil, view models built directly, or news-list
 * cards rendered through ComposeHost. Afterwards it checks what the screen or the server holds.
 * Shared helpers post form requests straight to the server, keep a session in the USER_INFO
 * preferences the app reads, take the last started activity from Robolectric's start queue and
 * build it, and poll the main looper until a condition holds. A session is written before any
 * screen that needs it opens, and asynchronous results are awaited by polling before they are
 * asserted.
 */
package cn.com.elrotor.mobile.xiangwen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmPickerDialogFragment
import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActivity
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity
import cn.com.elrotor.mobile.xiangwen.complaintbrief.ComplaintBriefActivity
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity
import cn.com.elrotor.mobile.xiangwen.home.XiangWenHomeViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity
import cn.com.elrotor.mobile.xiangwen.latestfeedback.LatestFeedbackActivity
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintActivity
import cn.com.elrotor.mobile.xiangwen.reporteraction.ReporterActionActivity
import androidx.compose.ui.semantics.SemanticsActions
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import cn.com.elrotor.mobile.xiangwen.common.component.list.XiangWenComponentListActivity
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV32
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV33
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil
import cn.com.elrotor.mobile.xiangwen.consumerprotection.ConsumerProtectionActivity
import cn.com.elrotor.mobile.xiangwen.consumerprotection.ConsumerProtectionRecyclerViewAdapter
import cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment.CustomerProtectionViewPagerFragment
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMessageListAdapter
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel
import com.evnedor.wxhn.newslist.home.XhnNewsListComposable
import com.evnedor.wxhn.newslist.home.toutiao.ToutiaoNewsListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The 湘问 part's jobs, entered as the app enters them (the SPI XiangWenService, the xhnscheme deep links of
 * SchemeUtil, the home's view model and its grid targets), against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XiangWenJobsTest {
    /**
     * A new server for each test: assigned in setUp, stopped in tearDown, and its baseUrl prefixes
     * every path the http helper requests.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Started first, so both the app's requests and the helper's direct calls find it
        // listening.
        server = CoreTestApp.startBackend()
        // what the app's BaseApplicationInitHandler does at start: the View-era screens inject their extras through ARouter
        com.alibaba.android.arouter.launcher.ARouter.init(ComposeBaseApplication.instance as Application)
        // Every test begins with an empty USER_INFO file, so a test that needs a session must call
        // signIn itself, and the signed-out tests really run without a token.
        signOut()
    }

    @After
    fun tearDown() {
        // Stopped after each test so the next setUp can start its own server.
        server.stop()
    }

    // ---- helpers

    private val service: XiangWenService
        get() = VocServiceLoader.load(XiangWenService::class.java).also { assertNotNull("no SPI XiangWenService", it) }

    /**
     * Polls for up to timeoutMs. Each round runs the due main-looper tasks, tests done, then
     * sleeps 30 ms so background network threads, which run in real time, can progress. With the
     * default 20 000 ms and instant idling that is at most about 666 rounds. Past the deadline,
     * the AssertionError names what was awaited.
     */
    private fun idleUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            // Idling before the check lets results posted back to the main thread (adapter
            // updates, toasts, state changes) land before done reads them.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The same preferences file the app reads its session from; the !! throws at once if
     * ComposeBaseApplication has no instance.
     */
    private fun userPrefs() = ComposeBaseApplication.instance!!
        .getSharedPreferences(SharedPreferencesTools.USER_INFO, Context.MODE_PRIVATE)

    /**
     * A request to the server that bypasses the app: a GET when form is null, a form-encoded POST
     * otherwise. The form is written as given, so callers pass values free of & and =. Kotlin's
     * toByteArray and String(bytes) both use UTF-8, so Chinese titles are sent as UTF-8. The body
     * must be a JSON object or asJsonObject throws.
     */
    private fun http(path: String, form: String? = null): com.google.gson.JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        if (form != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        return com.google.gson.JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** Signs in on the stand-in as its seed user and keeps the session where the app keeps it. */
    private fun signIn(): String {
        // The login answer is read at its top level: auth is the token, uid the user id; a missing
        // field makes the lookup null and the call throws.
        val d = http("user/login", "username=13800000000&password=123456")
        // commit, unlike apply, writes before returning, so a screen opened on the next line
        // already sees the session.
        userPrefs().edit().putString("oauth_token", d["auth"].asString).putString("uid", d["uid"].asString).commit()
        // The token is also returned for the authToken form fields of later direct server calls.
        return d["auth"].asString
    }

    private fun signOut() {
        // Clears the whole file, token and uid alike, synchronously.
        userPrefs().edit().clear().commit()
    }

    /** The activity the app started last (the service starts from the application context). */
    private fun <T : Activity> launched(type: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each call consumes one start. The
        // start may be recorded on ComposeBaseApplication's instance or on Robolectric's
        // application, hence the fallback.
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        // A mismatch means the action opened a different screen; component!! requires an explicit
        // intent.
        assertEquals(type.name, intent.component!!.className)
        // setup drives the activity through create, start and resume with the very intent the app
        // built, so its extras arrive as in the app.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * An absent adapter counts as 0, so a wait for a count of 0 is met even before any adapter is
     * set.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * Ids are resolved by resource name at run time in the activity's own package, so a renamed id
     * fails only when the test runs.
     */
    private fun <T : View> Activity.find(name: String): T =
        findViewById(resources.getIdentifier(name, "id", packageName))

    /**
     * Null when no toast has been shown in the test.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * getDeclaredField sees only fields declared on MvvmActivity itself. The reflection lets a
     * test call the screen's model directly instead of going through its input UI.
     */
    private fun viewModelOf(activity: Activity): Any {
        val f = cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity::class.java.getDeclaredField("viewModel")
        f.isAccessible = true
        return f.get(activity)
    }

    /**
     * Posts a complaint straight to the server with fixed content and an empty hangye. cid 3 and
     * areaId 4301 are the defaults the valid posts here use, and tests override one of them to hit
     * a single check. The title goes into the form unescaped.
     */
    private fun postComplaint(token: String, title: String, cid: String = "3", areaId: String = "4301"): com.google.gson.JsonObject =
        http("xw/question/addPost.html", "cid=$cid&title=$title&content=c&areaId=$areaId&hangye=&authToken=$token")

    // ---- jobs

    @Test
    fun homeShowsSummaryGridBroadcastBannerAndComplaints() {
        // Built directly rather than through an activity; onResume starts its loads.
        val vm = XiangWenHomeViewModel()
        vm.onResume()
        // 4 header rows plus 3 complaint rows: waiting for 7 guarantees rows[4] exists before it
        // is read.
        idleUntil("home rows") { vm.childViewModels.size >= 4 + 3 }
        val rows: List<BaseViewModel> = vm.childViewModels
        // The row order is fixed: summary, grid, broadcast, banner, then complaints. Each cast
        // fails if a row type moves.
        assertEquals("3", (rows[0] as SummaryViewModel).summary)
        assertEquals(8, (rows[1] as GridViewPagerViewModel).items.size)
        assertEquals(2, (rows[2] as BroadcastViewModel).broadcasts.size)
        assertTrue((rows[3] as XiangwenBannerViewModel).pic.endsWith("img/xw-banner.png"))
        assertEquals("小区电梯频繁故障无人维修", (rows[4] as ComplaintViewModel).title)
    }

    @Test
    fun submittingAComplaintFromTheSchemeStoresIt() {
        // Signed in first, because the submission goes to the server with the stored token.
        signIn()
        // handleScheme must report the link as handled; open_ts=3 opens the complaint form.
        assertTrue(SchemeUtil.handleScheme(RuntimeEnvironment.getApplication(), Uri.parse("xhnscheme://openComplaintsPage?open_ts=3")))
        val a = launched(XiangWenComplaintTypeActivity::class.java)
        // The fields are set directly, skipping the keyboard; the form reads them when submit is
        // tapped.
        a.find<TextView>("tvTitle").text = "楼道灯坏了"
        a.find<TextView>("tvContent").text = "三个月没人修"
        // the city picker: its list comes from xw/shizhou/index.html; choose the first city
        a.find<View>("btnSelectLocation").performClick()
        // The picker is a fragment tagged city, and waitFor keeps looking until its transaction
        // has committed.
        val picker = ComposeHost.waitFor { a.supportFragmentManager.findFragmentByTag("city") }
        // The OK tap waits until the picker's list has loaded with a first option selected; tapped
        // sooner, there would be no city to confirm.
        idleUntil("cities") { picker.view?.findViewById<com.zyyoona7.picker.OptionsPickerView<*>>(R.id.opv_city)?.opt1SelectedData != null }
        picker.requireView().findViewById<View>(R.id.btn_ok).performClick()
        // The first city listed is expected to be 长沙市, and the form shows it once confirmed.
        assertEquals("长沙市", a.find<TextView>("tvLocation").text.toString())
        a.find<android.widget.CheckBox>("cbAgreement").isChecked = true
        a.find<View>("btnSubmit").performClick()
        // A successful submit closes the form, so isFinishing signals that the server accepted it.
        idleUntil("submitted") { a.isFinishing }
        assertEquals("提交成功，请等待审核", lastToast())
        // Checked on the server itself: the newest complaint of area 4301 comes first and carries
        // the typed title.
        val list = http("xw/question/listQue?areaId=4301")["data"].asJsonObject["complaint"].asJsonArray
        assertEquals("楼道灯坏了", list[0].asJsonObject["title"].asString)
    }

    /** A picker dialog fragment whose dialog is the EasyDialog library's OutsideRealDialog. */
    class OutsidePicker : androidx.appcompat.app.AppCompatDialogFragment() {
        /**
         * Only the dialog is replaced, so the test exercises how DialogFragment reacts when this
         * library dialog is cancelled.
         */
        override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog =
            com.zyyoona7.dialog.dialog.OutsideRealDialog(requireContext())
    }

    @Test
    fun aPickerDialogClosedByItsDialogLeavesTheScreen() {
        // A plain AppCompatActivity is enough to host the fragment.
        val a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val picker = OutsidePicker()
        picker.show(a.supportFragmentManager, "city")
        // show commits its transaction asynchronously; idling lets it run so requireDialog finds a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        // a tap outside or the back key closes the dialog; its dismiss closes the fragment
        picker.requireDialog().cancel()
        // The dismissal and the fragment removal it triggers are posted, so the looper runs before
        // the tag is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("city"))
    }

    @Test
    fun theRealmPickerDoesNotOfferTheLastCategorysRealms() {
        val a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Each open shows a new picker for cid under the tag realm and idles so its view exists.
        fun open(cid: String) = RealmPickerDialogFragment.newInstance(cid).also {
            it.show(a.supportFragmentManager, "realm")
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The selected first option is non-null only once realms have loaded into the picker.
        fun chosen(p: RealmPickerDialogFragment) = p.requireView().findViewById<com.zyyoona7.picker.OptionsPickerView<*>>(R.id.opv_city).opt1SelectedData
        val first = open("1")
        // cid 1 loads, showing the picker itself works before the failing case.
        idleUntil("type 1's realms") { chosen(first) != null }
        // Dismissed before the second picker opens, so the two share the tag but never coexist.
        first.dismiss()
        // "9" is no category of the stand-in: its realms fail to load
        val second = open("9")
        // Read straight after the second picker opens: it must start with nothing chosen, not with
        // cid 1's realms left over.
        assertEquals(null, chosen(second))
    }

    @Test
    fun submittingWithoutSignInIsStoppedInTheApp() {
        // No signIn: the screen's own checks refuse the submit.
        service.startComplaintType("1", null)
        val a = launched(XiangWenComplaintTypeActivity::class.java)
        // On an empty form, the title check comes first.
        a.find<View>("btnSubmit").performClick()
        assertEquals("请输入标题", lastToast())
        a.find<TextView>("tvTitle").text = "t"
        a.find<TextView>("tvContent").text = "c"
        // With title and content filled, the next refusal is the missing city, so the checks run
        // title before city.
        a.find<View>("btnSubmit").performClick()
        assertEquals("请选择所在市州", lastToast())
    }

    @Test
    fun complaintListFromTheSchemeShowsTheServersComplaints() {
        // The title parameter is percent-encoded in the link and expected on screen decoded;
        // type=0 selects the list.
        assertTrue(SchemeUtil.handleScheme(RuntimeEnvironment.getApplication(), Uri.parse("xhnscheme://openXiangWenComplaintList?type=0&title=%E6%8A%95%E8%AF%89")))
        val a = launched(XiangWenComplaintListActivity::class.java)
        val list = a.find<RecyclerView>("recyclerview")
        // Exactly 3 rows are expected from the server for this list.
        idleUntil("complaints") { list.count() == 3 }
        assertEquals("投诉", a.find<TextView>("tvTitle").text.toString())
    }

    /** A web page's 湘问 link of type 1 (x5webview SchemeUtil → XiangWenService.report) opens the city picker. */
    @Test
    fun complaintLinkOfTypeOneOpensTheCityPicker() {
        // The web view's scheme dispatcher, not the common SchemeUtil; it must report the link as
        // handled.
        assertTrue(cn.com.elrotor.mobile.common.x5webview.SchemeUtil.dispatchUri(ComposeBaseApplication.instance,
            Uri.parse("xhnscheme://openXiangWenComplaintList?type=1")))
        // launched asserts that the started activity is the city type screen.
        launched(cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity::class.java)
    }

    /** A complaint answered without a reply tag is listed with its reply. */
    @Test
    fun complaintAnsweredWithoutATagShowsItsReply() {
        // status 1 with a reply object and no reply tag field: the case this test covers.
        val complaint = com.google.gson.Gson().fromJson("""{"id":"5009","type":"0","status":"1","title":"路灯不亮","content":"c",
            "time":"2025-06-01 09:30","reply":{"content":"已修复","replyTitle":"2025-06-02 10:00"}}""",
            cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint::class.java)
        // The converter the lists use turns the bean into a row model; the cast fails if another
        // model type comes back.
        val model = cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils.toViewModel(complaint) as ComplaintViewModel
        // The composable is looked up by the model's class name, as the news list does, and
        // rendered alone.
        val page = ComposeHost.show { NewsListComposableServiceManager.getService(model.javaClass.name)!!.ComposableItem(model) }
        // the row is one node: its title, text, time and reply line
        val row = ComposeHost.texts(page).joinToString()
        // The joined texts double as the failure message, so a miss shows what the row did draw.
        assertTrue(row, row.contains("路灯不亮") && row.contains("回复了该提问"))
    }

    @Test
    fun detailCountsCommentsAndFollowsForTheSignedInUser() {
        // The token is kept for the direct follow call below.
        val token = signIn()
        // followed already, so the page's own first follow check shows in the button: the taps below start after it
        http("xw/person/addFavPost", "id=5001&type=0&authToken=$token")
        // Arguments: the complaint id, an empty second value, type 0 and the title shown.
        service.startComplaintDetail("5001", "", "0", "小区电梯频繁故障无人维修")
        val a = launched(XiangWenDetailActivity::class.java)
        // The count text is expected to read 0 once the comment count has come back.
        idleUntil("comment count") { a.find<TextView>("textView").text.toString() == "0" }
        idleUntil("the page's follow check") { a.find<View>("btnCollect").isSelected }
        // The first tap on an already-followed complaint unfollows it.
        a.find<View>("btnCollect").performClick()
        idleUntil("unfollowed") { !a.find<View>("btnCollect").isSelected }
        assertEquals("已取消关注", lastToast())
        a.find<View>("btnCollect").performClick()
        idleUntil("followed") { a.find<View>("btnCollect").isSelected }
        assertEquals("关注成功", lastToast())
        // the followed complaint is in 我关注的 (messageTagId 4)
        assertTrue(service.hasComplaintAccess("4", ""))
        val followed = launched(MyFollowedComplaintActivity::class.java)
        val list = followed.find<RecyclerView>("recyclerView")
        // The one complaint followed above.
        idleUntil("followed list") { list.count() == 1 }
    }

    @Test
    fun followingWithoutSignInFails() {
        service.startComplaintDetail("5001", "", "0", "t")
        val a = launched(XiangWenDetailActivity::class.java)
        a.find<View>("btnCollect").performClick()
        // The server's refusal arrives as this toast.
        idleUntil("refusal") { lastToast() == "请重新登录" }
        // A refused follow leaves the button unselected.
        assertTrue(!a.find<View>("btnCollect").isSelected)
    }

    @Test
    fun commentsArePostedAndListed() {
        signIn()
        service.startComplaintDetail("5002", "", "0", "网购家电七天无理由退货被拒")
        val detail = launched(XiangWenDetailActivity::class.java)
        // repeat opens the comment screen from the detail activity, so the start is read from that
        // activity's shadow, not the application's.
        detail.find<View>("repeat").performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(XiangWenCommentActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(XiangWenCommentActivity::class.java, intent).setup().get()
        // The reflection helper reaches the screen's model, so the comment can be posted without
        // the input UI.
        val vm = viewModelOf(a) as cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActViewModel
        // the page's first (empty) load answers before the post, as a user posts after the page has loaded; an empty
        // answer arriving after the post's refresh would otherwise replace the listed comment
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        vm.submitComment("商家已经同意退货了")
        val list = a.find<RecyclerView>("recyclerview")
        idleUntil("comment listed") { list.count() >= 1 }
        // The server's count for 5002 comes back as a string; 1 means the post above was stored
        // once.
        assertEquals("1", http("xw/index/getSumCount?id=5002&type=0")["data"].asString)
    }

    @Test
    fun commentWithoutSignInIsRefusedByTheServer() {
        // No authToken: statecode 0 marks failure, and 20001 is the error the session checks here
        // return.
        val d = http("xw/question/addComment", "id=5001&content=hi")
        assertEquals(0, d["statecode"].asInt)
        assertEquals(20001, d["error_id"].asInt)
        // Unknown complaint id 999: the error comes back in the JSON body with error_id 404.
        assertEquals(404, http("xw/question/commentList?id=999")["error_id"].asInt)
    }

    @Test
    fun myComplaintsShowWhatTheUserPosted() {
        val token = signIn()
        // statecode 1 marks an accepted post.
        assertEquals(1, postComplaint(token, "我的投诉")["statecode"].asInt)
        // The return value is not checked here; the launched activity is.
        SchemeUtil.handleScheme(RuntimeEnvironment.getApplication(), Uri.parse("xhnscheme://myComplaint"))
        val a = launched(MyComplaintActivity::class.java)
        val list = a.find<RecyclerView>("recyclerView")
        // Only the complaint posted above is expected.
        idleUntil("my complaints") { list.count() == 1 }
    }

    @Test
    fun postingChecksTypeCityAndSession() {
        // Empty token with a valid type and area, so only the session check can fail.
        assertEquals(20001, postComplaint("", "x")["error_id"].asInt)
        val token = signIn()
        // cid 9 is not a type the server accepts.
        assertEquals("请选择投诉类型", postComplaint(token, "x", cid = "9")["message"].asString)
        // areaId 9999 is not an area the server accepts.
        assertEquals("请选择所在市州", postComplaint(token, "x", areaId = "9999")["message"].asString)
        // listArea with no parameters answers with the missing-city message.
        assertEquals("请选择市州", http("xw/question/listArea")["message"].asString)
    }

    @Test
    fun interactMessagesShowOthersCommentsOnMyComplaints() {
        val token = signIn()
        postComplaint(token, "我的投诉")
        // The id of the complaint just posted: the first entry of the user's own list.
        val id = http("xw/person/myListQue?authToken=$token")["data"].asJsonObject["complaint"].asJsonArray[0].asJsonObject["id"].asString
        // another user comments on it
        val other = http("user/login", "username=13900000000&password=123456")
        // The token is looked for at the top level first, then under data; null if neither holds
        // it.
        val otherToken = (other["auth"] ?: other["data"]?.asJsonObject?.get("auth"))?.asString
        // Skipped when the second login yields no token.
        if (otherToken != null) http("xw/question/addComment", "id=$id&content=hello&authToken=$otherToken")
        http("xw/question/addComment", "id=$id&content=mine&authToken=$token")
        // Tag 1 is expected to open the interact list with the session stored.
        assertTrue(service.hasComplaintAccess("1", ""))
        val mine = launched(XiangWenInteractActivity::class.java)
        // Exactly one row is expected.
        idleUntil("own comments") { mine.find<RecyclerView>("recyclerview").count() == 1 }
    }

    @Test
    fun gridScreensShowBriefingsFeedbackReporterActions() {
        // These screens need no extras, so they are built directly instead of through a link.
        val brief = Robolectric.buildActivity(ComplaintBriefActivity::class.java).setup().get()
        idleUntil("briefings") { brief.find<RecyclerView>("recyclerview").count() == 1 }
        val feedback = Robolectric.buildActivity(LatestFeedbackActivity::class.java).setup().get()
        // The list id's case differs between these layouts: recyclerview on one screen,
        // recyclerView on the others.
        idleUntil("feedback") { feedback.find<RecyclerView>("recyclerView").count() == 2 }
        val actions = Robolectric.buildActivity(ReporterActionActivity::class.java).setup().get()
        idleUntil("reporter actions") { actions.find<RecyclerView>("recyclerView").count() == 1 }
    }

    // ---- the news list's 湘问 cards (module_type 32 / 33) and their 更多 list

    private fun moduleModel(json: String): Any {
        // Wraps one module's JSON in a one-page answer with code 0 and parses it with Moshi.
        val bean: XhnRmtPageNewsListBean = MoshiUtils.fromJson("""{"code":0,"data":{"total":"1","name":"要闻","totalpage":1,"data":[$json]}}""")
        // Converted for channel 101; single throws unless exactly one view model results.
        return XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "101").single()
    }

    /**
     * Matches the first clickable node whose whole text equals text; first throws if none does.
     */
    private fun tapText(page: androidx.activity.ComponentActivity, text: String) = ComposeHost.click(ComposeHost.nodes(page).first {
        it.config.contains(SemanticsActions.OnClick) && with(ComposeHost) { it.text() } == text
    })

    /**
     * The News tab's module-page channel (type toutiao, as the channel list hands it to XhnNewsListComposable): the stand-in's page
     * 104 carries the 湘问 cards, built from its complaints.
     */
    private fun channelCards(): List<Any> {
        // Points BaseApplication.INSTANCE at the running application before the list is composed.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        // A toutiao-type channel with class and channel id 104.
        val params = NewsListParams().apply { type = NewsListStringType.TOUTIAO.value; classId = "104"; channelId = "104"; channelName = "民生" }
        // The composable is shown resumed, which starts its load.
        val page = ComposeHost.show { XhnNewsListComposable(null, 0, false, params, mutableStateOf(ComposableStatus.ON_RESUMED)) }
        // The key must match the one the list uses for itself: params as JSON plus the city's
        // class id. Any other key would create a new, empty model instead of fetching the page's.
        val model = ViewModelProvider(page)[GsonUtils.toJson(params) + ChangeCityColumnLiveData.findClassIdByCity(), ToutiaoNewsListViewModel::class.java]
        // Waits until a module 33 card is among the displayed items, then returns a copy of them
        // all, the 32 card included.
        return ComposeHost.waitFor { model.displayedItems.toList().takeIf { l -> l.any { it is XiangWenComponentViewModelV33 } } }
    }

    /** Module 32 shows the newest complaints (a new one first) under 最新求助, answered ones under 最新回复, show_num each; 更多 opens the list. */
    @Test
    fun componentCardShowsTabsAndItsMoreOpensTheList() {
        // A new complaint, so the 32 card's first tab starts with it.
        postComplaint(signIn(), "楼道灯坏了")
        val model = channelCards().filterIsInstance<XiangWenComponentViewModelV32>().single()
        // Newest first, two per tab, the card's show_num.
        assertEquals(listOf("楼道灯坏了", "小区电梯频繁故障无人维修"), model.complaints.map { it.title })
        assertEquals(listOf("小区电梯频繁故障无人维修", "建议增开夜间公交线路"), model.relatedComplaints.map { it.title })
        val page = ComposeHost.show { NewsListComposableServiceManager.getService(model.javaClass.name)!!.ComposableItem(model) }
        // Waits until the new title is drawn before reading all texts.
        val texts = ComposeHost.waitFor { ComposeHost.texts(page).takeIf { "楼道灯坏了" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("最新求助", "最新回复", "小区电梯频繁故障无人维修", "更多")))
        tapText(page, "更多")
        // The tap starts the list from the card's host activity.
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(XiangWenComponentListActivity::class.java.name, intent.component!!.className)
        // The list page is titled by the tab the card shows first.
        assertEquals("最新求助", intent.getStringExtra("title"))
        // the list page lists the stand-in's complaints (a row is one node: its title, text, time and reply line)
        assertEquals(listOf("楼道灯坏了", "小区电梯频繁故障无人维修", "网购家电七天无理由退货被拒"), componentRows(intent).take(3))
    }

    /** The titles the component list page shows, in order. */
    private fun componentRows(intent: android.content.Intent): List<String> {
        // Built from the intent the 更多 tap made, so its extras, such as title and tsType, decide
        // what it lists.
        val list = Robolectric.buildActivity(XiangWenComponentListActivity::class.java, intent).setup().get()
        val titles = listOf("楼道灯坏了", "小区电梯频繁故障无人维修", "网购家电七天无理由退货被拒", "建议增开夜间公交线路")
        // Each text node maps to the known title it starts with, and other texts are dropped. For
        // example, a row reading 楼道灯坏了 followed by its text and time maps to 楼道灯坏了. The first
        // non-empty result is returned, so rows still loading can be missing.
        return ComposeHost.waitFor(10_000) {
            ComposeHost.texts(list).mapNotNull { row -> titles.firstOrNull { row.startsWith(it) } }.takeIf { it.isNotEmpty() }
        }
    }

    /** Module 33 (ts_type 2) lists the answered complaints under its title; its 更多 list (tsType 2) too; a card with no complaints draws nothing. */
    @Test
    fun component33ShowsItsComplaintsAndEmptyDrawsNothing() {
        // The 33 card from the same channel page.
        val model = channelCards().filterIsInstance<XiangWenComponentViewModelV33>().single()
        val page = ComposeHost.show { NewsListComposableServiceManager.getService(model.javaClass.name)!!.ComposableItem(model) }
        // Rows carry more than the title, hence startsWith.
        val texts = ComposeHost.waitFor { ComposeHost.texts(page).takeIf { t -> t.any { it.startsWith("建议增开夜间公交线路") } } }
        assertTrue(texts.toString(), texts.containsAll(listOf("最新反馈", "更多")))
        tapText(page, "更多")
        val intent = shadowOf(page).nextStartedActivity
        // The 更多 list is told to list type 2 complaints.
        assertEquals("2", intent.getStringExtra("tsType"))
        // Exactly the two answered complaints, in this order.
        assertEquals(listOf("小区电梯频繁故障无人维修", "建议增开夜间公交线路"), componentRows(intent))
        // A module 33 with an empty data list, converted the same way.
        val empty = moduleModel("""{"module_type":"33","id":"9","title":"空","data":{"data":[]}}""") as XiangWenComponentViewModelV33
        val none = ComposeHost.show { NewsListComposableServiceManager.getService(empty.javaClass.name)!!.ComposableItem(empty) }
        // Idled so that a composable which draws would have done so.
        ComposeHost.idle()
        // The title is not shown for an empty card.
        assertTrue("空" !in ComposeHost.texts(none))
    }

    /**
     * The cards as this build reaches them: the self-media link (xhnscheme://openMediaNumber/group → IXinHuNanHaoService.clearFocus)
     * opens XinHuNanHaoHomeActivity, whose 推荐 page (教育号 recommend model, media/getH5Media) carries modules 32 and 33 before the accounts' news.
     */
    @Test
    fun selfMediaRecommendPageShowsTheComponentCards() {
        // Set as in the channel helper, before the self-media page composes.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        // The group link leads to the self-media home, whose start launched then reads.
        SchemeUtil.handleScheme(RuntimeEnvironment.getApplication(), Uri.parse("xhnscheme://openMediaNumber/group"))
        val home = launched(cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeActivity::class.java)
        // Waits up to 15 s for module 33's label and one of its rows; module 32's texts are then
        // checked on the same snapshot.
        val texts = ComposeHost.waitFor(15_000) { ComposeHost.texts(home).takeIf { t -> "最新反馈" in t && t.any { it.startsWith("建议增开夜间公交线路") } } }
        assertTrue(texts.toString(), texts.containsAll(listOf("最新求助", "最新回复", "小区电梯频繁故障无人维修")))
    }

    /** 我的消息, opened as the message centre's 湘问 row opens it (MessageTypeUtil → XiangWenService.openPage): the user's tags; a tag opens its list. */
    @Test
    fun myMessagesListTheTagsAndATagOpensItsList() {
        // The tag list needs the session; the posted complaint supplies the 我的投诉 content.
        val token = signIn()
        postComplaint(token, "我的投诉")
        // Message type 3 named 湘问 is the message centre's entry for this feature.
        MessageTypeUtil.openMessage("3", "湘问", null)
        val a = launched(XiangWenMyMessageActivity::class.java)
        val list = a.find<RecyclerView>("recyclerview")
        // Four tags are expected before the adapter is read.
        idleUntil("message tags") { list.count() == 4 }
        // Every item is cast to the message row model; any other type fails here.
        val tags = (list.adapter as XiangWenMessageListAdapter).items.map { it as XiangWenMessageViewModel }
        assertEquals(listOf("官方回复", "我的投诉", "互动消息", "我的关注"), tags.map { it.name })
        // The 我的投诉 tag's preview is the title just posted.
        assertEquals("我的投诉", tags[1].content)
        // A row is created and bound off-screen at position 1, so its click listener exists
        // without layout.
        val row = list.adapter!!.createViewHolder(list, 1).apply { list.adapter!!.bindViewHolder(this, 1) }
        row.itemView.performClick()
        // The tag's row opens the user's complaints from the application context.
        assertEquals(MyComplaintActivity::class.java.name, shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity.component!!.className)
    }

    /** 消费维权 (the home grid's entry): a tab per consumer field (cid 4); a tab lists that field's complaints and keeps to the chosen city. */
    @Test
    fun consumerProtectionListsAFieldsComplaintsByCity() {
        // Built directly with no extras.
        val a = Robolectric.buildActivity(ConsumerProtectionActivity::class.java).setup().get()
        val pager = a.find<androidx.viewpager.widget.ViewPager>("view_pager")
        // Three consumer field tabs are expected once the field list loads.
        idleUntil("fields") { pager.adapter?.count == 3 }
        // The fragment shown for position 0, the first field.
        val field = (pager.adapter as ConsumerProtectionRecyclerViewAdapter).getFragment(pager, 0) as CustomerProtectionViewPagerFragment
        // The field's view exists only after the pager has attached the fragment.
        idleUntil("the field's page") { field.view != null }
        val list = field.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // One complaint in this field before any city is chosen.
        idleUntil("购物消费 complaints") { list.count() == 1 }
        // Choosing 4301 reloads the field's list for that city.
        field.onRegionSelected("4301")
        // Zero is expected; an emptied adapter also meets this.
        idleUntil("none in 长沙") { list.count() == 0 }
        field.onRegionSelected("4302")
        // Another city brings one complaint again, so the filter follows the latest choice.
        idleUntil("株洲's complaint") { list.count() == 1 }
    }
}
