package cn.com.elrotor.mobile.xhnnews

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.xhnnews.aibroadcast.AiBroadcastActivity
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.Hot24HourBroadcastComposableModel
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.Hot24HourBroadcastDateViewModel
import cn.com.elrotor.mobile.xhnnews.aibroadcast.morning.GoodMorningBroadcastComposableModel
import cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper.NewsPagerBroadcastComposableModel
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.LeaderFragmentActivity
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingFragment
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingShowActivity
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.compose.XiangYingBannerIndicator
import cn.com.elrotor.composebase.dimen.intDpToDimen
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.getOrNull
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderDetailActivity
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengColumnActivity
import org.robolectric.shadows.ShadowToast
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
import stubs.server.BackendServer
import androidx.compose.ui.semantics.SemanticsActions
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import cn.com.elrotor.mobile.common.services.IUmengService
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import com.evnedor.wxhn.newslist.home.views.repoterask.ReporterAskComponentViewModel
import java.lang.reflect.Proxy

/** News part B's jobs as the app reaches them (scheme, ARouter route), against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsBJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes(ComposeBaseApplication.instance as Application)
        // as the app's onCreate does (ComposeBaseApplication); once in this JVM: the field is static, and earlier tests'
        // row bindings, whose activities are gone, still observe it
        if (cn.com.elrotor.mobile.base.application.BaseApplication.sTextSizeProgress.get() == null) cn.com.elrotor.mobile.base.application.BaseApplication.updateTextSize(
            cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools.getTextSize(ComposeBaseApplication.instance))
        // the root table that names the "leader" group (ARouter$$Root$$news) waits for groups of other parts; index the group as it does
        CoreTestApp.warehouse<Class<*>>("groupsIndex")["leader"] = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$leader")
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun <T : Activity> launched(type: Class<T>): T {
        val intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("no activity started", intent)
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowsOf(page: Activity, root: View? = page.window.decorView): List<View> {
        layOut(page.window.decorView)
        val list = root?.findViewById<RecyclerView>(R.id.leader_recyclerview) ?: return emptyList()
        layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The web pages' openGovermentLeader scheme opens the leaders page: a tab per department, each tab its leaders. */
    @Test
    fun leadersSchemeShowsDepartmentsAndTheirLeadersWithNews() {
        val app = ComposeBaseApplication.instance as Application
        assertTrue(SchemeUtil.dispatchUri(app, Uri.parse("xhnscheme://openGovermentLeader?title=领导人&type=2")))
        val page = launched(LeaderFragmentActivity::class.java)
        val pager = page.findViewById<ViewPager>(R.id.indicaor_viewpager)
        idleUntil("the department tabs") { (pager.adapter?.count ?: 0) == 2 }
        assertEquals(listOf("省委", "省政府"), (0 until 2).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals("领导人", page.findViewById<TextView>(R.id.common_center).text.toString())
        idleUntil("the first department's leaders") { rowsOf(page).size == 2 }
        val first = texts(rowsOf(page)[0])
        assertTrue(first.toString(), first.containsAll(listOf("张明", "省委书记", "张明调研乡村振兴工作")))
        assertTrue(texts(rowsOf(page)[1]).contains("李华"))

        pager.currentItem = 1
        fun second() = (pager.adapter as cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.LeaderPagerAdapter).getPage(1)?.view
        idleUntil("the second department's leaders") { rowsOf(page, second()).any { texts(it).contains("王强") } }
        val wang = texts(rowsOf(page, second()).first { texts(it).contains("王强") })
        // at most two of a leader's news are listed
        assertTrue(wang.toString(), wang.containsAll(listOf("王强主持召开省政府常务会议", "王强会见来访客人")) && !wang.contains("王强检查防汛工作"))
    }

    /** The app's scheme handler (common.webview.SchemeUtil) sends openGovermentLeader through INewsService.openNewsLive: the leaders page, titled, with its departments. */
    @Test
    fun leadersLinkOfTheAppsSchemeHandlerOpensTheLeadersPage() {
        assertTrue(cn.com.elrotor.mobile.common.webview.SchemeUtil.handleScheme(ComposeBaseApplication.instance, Uri.parse("xhnscheme://openGovermentLeader?title=领导人&type=2")))
        val page = launched(LeaderFragmentActivity::class.java)
        assertEquals("领导人", page.findViewById<TextView>(R.id.common_center).text.toString())
        idleUntil("the department tabs") { (page.findViewById<ViewPager>(R.id.indicaor_viewpager).adapter?.count ?: 0) == 2 }
    }

    /** Without the server the department list fails with a retry message; tapping it once the server is back loads the tabs. */
    @Test
    fun failedDepartmentsRetryOnTap() {
        server.stop()
        SchemeUtil.dispatchUri(ComposeBaseApplication.instance as Application, Uri.parse("xhnscheme://openGovermentLeader?type=2"))
        val page = launched(LeaderFragmentActivity::class.java)
        fun find(v: View, what: (View) -> Boolean): View? = if (what(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), what) } }
        val root = page.window.decorView
        idleUntil("the retry message") { find(root) { it is TextView && it.isShown && it.text.endsWith("点击重试") } != null }
        val pager = page.findViewById<ViewPager>(R.id.indicaor_viewpager)
        assertEquals(0, pager.adapter?.count ?: 0)
        server = CoreTestApp.startServer()
        var retry: View? = find(root) { it is TextView && it.isShown && it.text.endsWith("点击重试") }
        while (retry != null && !retry.hasOnClickListeners()) retry = retry.parent as? View
        retry!!.performClick()
        idleUntil("the department tabs") { (pager.adapter?.count ?: 0) == 2 }
    }

    /** type=1 shows one list without tabs (every department's leaders); tapping a leader opens the leader's page. */
    @Test
    fun singleListOpensALeadersDetail() {
        val app = ComposeBaseApplication.instance as Application
        SchemeUtil.dispatchUri(app, Uri.parse("xhnscheme://openGovermentLeader?type=1"))
        val page = launched(LeaderFragmentActivity::class.java)
        assertEquals("领导人", page.findViewById<TextView>(R.id.common_center).text.toString())
        idleUntil("all leaders") { rowsOf(page).size == 4 }
        assertEquals(listOf("张明", "李华", "王强", "赵刚"), rowsOf(page).map { texts(it)[0] })
        rowsOf(page)[3].findViewById<View>(R.id.leader_ll).performClick()
        val detail = launched(LeaderDetailActivity::class.java)
        assertEquals("赵刚", detail.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("市委书记", detail.findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    /** A department's leaders whose fetch fails fall back to the cached leaders only when those are that department's. */
    @Test
    fun failedLeadersFetchShowsNoOtherDepartmentsCachedLeaders() {
        var got: cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean? = null
        val callback = object : cn.com.elrotor.mobile.base.model.BaseCallbackInterface<cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean> {
            override fun onSuccess(data: cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean) { got = data }
            override fun onFailure(data: cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean) { got = data }
            override fun onFinish() {}
        }
        val model = cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangZhengMode()
        model.fetchXhnCloudLeaders(11, callback)
        idleUntil("省委's leaders") { got != null }
        assertEquals(listOf("张明", "李华"), got!!.leaderData.map { it.title })
        server.stop()
        got = null
        model.fetchXhnCloudLeaders(12, callback)
        idleUntil("省政府's failure") { got != null }
        assertEquals(emptyList<String>(), got!!.leaderData.map { it.title })
        got = null
        model.fetchXhnCloudLeaders(11, callback)
        idleUntil("省委's failure") { got != null }
        assertEquals(listOf("张明", "李华"), got!!.leaderData.map { it.title })
    }

    /** The 响应 column's page (what ColumnActivity shows for column 2736): banner heads and the list from the 响应 home. */
    @Test
    fun xiangyingPageShowsBannerAndSubmissions() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, XiangYingFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.xiangying_recyclerview)
        fun rows(): List<View> { layOut(host.window.decorView); layOut(list); return (0 until list.childCount).map { list.getChildAt(it) } }
        idleUntil("the submissions") { rows().size == 3 }
        val items = rows().drop(1).map { texts(it) }
        assertEquals(listOf("市", "民反映的公交站台问题已迁移到位"), items[0])
        assertEquals(listOf("夜", "间路灯不亮已修复"), items[1])
        val pager = (host.findViewById<View>(R.id.ultra_viewpager) as com.tmall.ultraviewpager.UltraViewPager).viewPager
        assertEquals(2, pager.adapter!!.count)
        assertTrue(texts(rows()[0]).toString(), texts(rows()[0]).contains("群众呼声有回应"))
    }

    /** Offline, the 响应 page shows the cached home; a cached reply that had no banner heads ("arr") still shows its list. */
    @Test
    fun xiangyingPageShowsCachedSubmissionsWithoutHeads() {
        ComposeBaseApplication.instance!!.getSharedPreferences("xiang_ying_cache", android.content.Context.MODE_PRIVATE).edit()
            .putString("xiang_ying_cache_main", """{"statecode":1,"data":[{"type":1,"Title":"路灯维修","absContent":"夜间路灯不亮已修复","channel":"2738","RealID":"8202"}]}""").commit()
        server.stop()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, XiangYingFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.xiangying_recyclerview)
        fun rows(): List<View> { layOut(host.window.decorView); layOut(list); return (0 until list.childCount).map { list.getChildAt(it) } }
        idleUntil("the cached submission") { rows().size == 2 }
        assertEquals(listOf("夜", "间路灯不亮已修复"), texts(rows()[1]))
    }

    /** The 响应 banner's indicator is one slot per page wide: the selected dot lies over a slot and takes none of its own. */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Test
    fun xiangyingBannerIndicatorIsOneSlotPerPage() {
        val page = ComposeHost.show {
            XiangYingBannerIndicator(androidx.compose.foundation.pager.rememberPagerState { 3 }, 3, androidx.compose.ui.Modifier.testTag("indicator"))
        }
        val node = ComposeHost.nodes(page).first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) == "indicator" }
        val slots = with(androidx.compose.ui.unit.Density(page)) { 3 * intDpToDimen(10).roundToPx() + 2 * intDpToDimen(3).roundToPx() }
        assertEquals(slots, node.boundsInRoot.width.toInt())
    }

    /** A row of route 17 (IntentUtil.route, through INewsService.openNewsShare) opens the 乡映 column of its class: the class's
     * items from the server, newest first, and at the list's end the rest (a second page). */
    @Test
    fun route17OpensTheXiangyingColumnList() {
        cn.com.elrotor.mobile.common.services.IntentUtil.route(ComposeBaseApplication.instance, cn.com.elrotor.mobile.base.customview.BaseRouter().apply {
            isAtlas = 17; classId = "2737"; title = "公交站台迁移"; columnId = 2736 })
        val page = launched(XiangYingShowActivity::class.java)
        assertEquals("公交站台迁移", page.findViewById<TextView>(R.id.common_center).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.xiangying_show_recyclerview)
        val adapter = list.adapter as XYShowRvAdapter
        idleUntil("both pages") { layOut(page.window.decorView); adapter.data.size == 12 }
        assertEquals(listOf("新站台启用首日", "公交站台迁移到位", "站台照明改造完成"), adapter.data.take(3).map { it.title })
        assertEquals(listOf("乘客满意度回访", "站台雨棚修缮"), adapter.data.takeLast(2).map { it.title })
        list.scrollToPosition(0)
        layOut(page.window.decorView)
        // title, views, likes
        assertEquals(listOf("新站台启用首日", "110", "1"), texts(list.getChildAt(0)))
    }

    /** A row of route 15 for column 2736 (IntentUtil.route) opens the 乡映 column page under the row's name, as router/IntentUtil.java's route 15 does. */
    @Test
    fun route15OfColumn2736OpensTheXiangyingColumnPage() {
        cn.com.elrotor.mobile.common.services.IntentUtil.route(ComposeBaseApplication.instance, cn.com.elrotor.mobile.base.customview.BaseRouter().apply {
            isAtlas = 15; classId = "2736"; title = "乡映"; columnId = 2736 })
        val page = launched(cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangyingColumnActivity::class.java)
        assertEquals("乡映", page.findViewById<TextView>(R.id.activity_coulumn_title).text.toString())
    }

    /** Without the server the list shows the failure; tapping it once the server is back loads the list. */
    @Test
    fun xiangyingColumnListRetriesOnTap() {
        server.stop()
        SPIInstance.news.openNewsShare("2738", "路灯维修", "2736")
        val page = launched(XiangYingShowActivity::class.java)
        fun find(v: View, what: (View) -> Boolean): View? = if (what(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), what) } }
        val root = page.window.decorView
        idleUntil("the retry message") { find(root) { it is TextView && it.isShown && it.text.endsWith("点击重试") } != null }
        server = CoreTestApp.startServer()
        var retry: View? = find(root) { it is TextView && it.isShown && it.text.endsWith("点击重试") }
        while (retry != null && !retry.hasOnClickListeners()) retry = retry.parent as? View
        retry!!.performClick()
        val adapter = page.findViewById<RecyclerView>(R.id.xiangying_show_recyclerview).adapter as XYShowRvAdapter
        idleUntil("the list") { layOut(root); adapter.data.map { it.title } == listOf("路灯维修回访") }
    }

    /** The views of every window (popups and dialogs are windows of their own), the latest last. */
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>()
    }

    private fun find(v: View, what: (View) -> Boolean): View? =
        if (what(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), what) } }

    /**
     * The /xiangying/submit route opens the older 响应 submit page for a signed-in user: it loads the column's types, a
     * photo is picked from the device's gallery (GalleryFinal stand-in: the host's picker, its pick copied to a file), and
     * 发表 uploads the photo and sends the post, which the back end keeps with the uploaded photo.
     */
    @Test
    fun xiangyingSubmitRoutePostsAPhotoWithTitleAndType() {
        val app = ComposeBaseApplication.instance as Application
        val login = java.net.URL(server.baseUrl() + "user/login").openConnection() as java.net.HttpURLConnection
        login.requestMethod = "POST"; login.doOutput = true
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        login.outputStream.use { it.write("username=13800000000&password=123456".toByteArray()) }
        val auth = com.google.gson.JsonParser.parseString(login.inputStream.use { String(it.readBytes()) }).asJsonObject["auth"].asString
        app.getSharedPreferences(cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools.USER_INFO, android.content.Context.MODE_PRIVATE)
            .edit().putString("oauth_token", auth).putString("nickname", "测试用户").commit()
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xiangying/submit").navigation()
        val page = launched(cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingSubmitActivity::class.java)
        idleUntil("the column's types") { page.findViewById<android.widget.ViewFlipper>(R.id.vf_type).displayedChild == 1 }
        // the user types the title first (the focused field, whose keyboard the type picker hides)
        val title = page.findViewById<TextView>(R.id.xiangying_submit_title_et)
        title.requestFocus()
        title.text = "路灯修好了"
        shadowOf(page).setCurrentFocus(title) // Robolectric's activity answers getCurrentFocus from its own field
        page.findViewById<View>(R.id.xiangying_submit_channel_tv).performClick()
        val types = windowViews().firstNotNullOf { it.findViewById<android.widget.ListView>(R.id.xiangying_spinner_listview) }
        layOut(types.rootView)
        types.performItemClick(types.getChildAt(1), 1, 1)
        assertEquals("路灯维修", page.findViewById<TextView>(R.id.xiangying_submit_channel_tv).text.toString())

        // the grid's add cell, then 选择照片 of the bottom menu: the picker asks the host's gallery
        val grid = page.findViewById<android.widget.GridView>(R.id.xiangying_submit_gridview)
        layOut(page.window.decorView)
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        idleUntil("the bottom menu") { windowViews().any { w -> find(w) { it is TextView && it.text == "选择照片" } != null } }
        windowViews().firstNotNullOf { w -> find(w) { it is TextView && it.text == "选择照片" } }.performClick()
        val pickerIntent = shadowOf(page).nextStartedActivity
        assertEquals(cn.finalteam.galleryfinal.PhotoSelectActivity::class.java.name, pickerIntent.component!!.className)
        val picker = Robolectric.buildActivity(cn.finalteam.galleryfinal.PhotoSelectActivity::class.java, pickerIntent).setup().get()
        val ask = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.action)
        val photo = java.io.File(app.cacheDir, "gallery.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(picker.isFinishing)
        assertEquals("the photo and the add cell", 2, grid.adapter.count)

        page.findViewById<TextView>(R.id.xiangying_submit_content_et).text = "夜里终于亮了"
        page.findViewById<View>(R.id.xiangying_submit_ok).performClick()
        idleUntil("the post sent") { page.isFinishing }
        assertEquals("发布成功，编辑审核通过后可见", ShadowToast.getTextOfLatestToast())
    }

    /** ColumnActivity's self-media tab (/xhnnews/cloumn/first, column 3 of the 新湖南 build): the older 新湖南号 list's media articles. */
    @Test
    fun columnPageOfTheSelfMediaColumnListsTheMediaArticles() {
        cn.com.elrotor.mobile.base.application.BaseApplication.sIsXinhunan = true
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xhnnews/cloumn/first").withString("ParentID", "3")
                .withString("ParentName", "新湖南号").navigation()
            val page = launched(cn.com.elrotor.mobile.xhnnews.column.ColumnActivity::class.java)
            val list = page.findViewById<RecyclerView>(R.id.xhnh_recyclerview)
            fun rows(): List<List<String>> { layOut(page.window.decorView); layOut(list); return (0 until list.childCount).map { texts(list.getChildAt(it)) } }
            idleUntil("the media articles") { rows().size >= 3 }
            assertEquals(listOf("湘江边的早市又热闹起来", "长沙发布"), rows()[0])
            assertEquals(listOf("稻田里的无人机播种", "益阳新闻"), rows()[2])
            assertEquals("新湖南号", page.findViewById<TextView>(R.id.activity_coulumn_title).text.toString())
        } finally {
            cn.com.elrotor.mobile.base.application.BaseApplication.sIsXinhunan = false
        }
    }

    /** Columns in news.db's channel table as the channel sync leaves them: four fixed, 时政要闻 (2637) subscribed, 湘政 (2630) not. */
    private fun seedColumns(): com.j256.ormlite.dao.RuntimeExceptionDao<Dingyue_list, Int> {
        val dao = NewsDBHelper.getInstance(ComposeBaseApplication.instance).getDBDao<com.j256.ormlite.dao.RuntimeExceptionDao<Dingyue_list, Int>, Dingyue_list>(Dingyue_list::class.java)
        dao.delete(dao.queryForAll())
        fun col(id: Int, title: String, flag: Int, noLogin: Int) = dao.create(Dingyue_list().apply {
            classid = id; this.title = title; this.flag = flag; this.noLogin = noLogin; orders = id; dingyue_orders = id })
        listOf("要闻", "湖南", "视频", "本地").forEachIndexed { i, t -> col(i + 1, t, 1, 1) }
        col(2637, "时政要闻", 0, 1)
        col(2630, "湘政", 0, 0)
        return dao
    }

    private fun openColumn(name: String, id: String): XiangzhengColumnActivity {
        val intent = Intent(ComposeBaseApplication.instance, XiangzhengColumnActivity::class.java)
            .putExtra("ParentName", name).putExtra("ParentID", id)
        return Robolectric.buildActivity(XiangzhengColumnActivity::class.java, intent).setup().get()
    }

    /** The 湘政 column shows its leaders from the server; its button subscribes the column in news.db and a second tap unsubscribes it. */
    @Test
    fun xiangzhengColumnShowsLeadersAndSubscribes() {
        val dao = seedColumns()
        val page = openColumn("湘政", "2630")
        assertEquals("湘政", page.findViewById<TextView>(R.id.activity_coulumn_title).text.toString())
        idleUntil("the leaders") { rowsOf(page).size == 4 }
        assertEquals("张明", texts(rowsOf(page)[0])[0])
        val button = page.findViewById<TextView>(R.id.activity_coulumn_subscribe)
        assertEquals("订阅", button.text.toString())
        button.performClick()
        assertEquals("已订阅", button.text.toString())
        assertEquals(1, dao.queryForId(2630).noLogin)
        assertEquals(6, NewsSubscribeModel.getSubscribedList().size)
        button.performClick()
        assertEquals("订阅", button.text.toString())
        assertEquals(0, dao.queryForId(2630).noLogin)
    }

    /** Five columns stay subscribed, and a fixed column can't be unsubscribed; an unknown column closes the page. */
    @Test
    fun subscriptionRules() {
        val dao = seedColumns()
        val page = openColumn("时政要闻", "2637")
        val button = page.findViewById<TextView>(R.id.activity_coulumn_subscribe)
        assertEquals("已订阅", button.text.toString())
        button.performClick()
        assertEquals("至少保留五个订阅频道", ShadowToast.getTextOfLatestToast())
        assertEquals("已订阅", button.text.toString())
        assertEquals(1, dao.queryForId(2637).noLogin)
        openColumn("要闻", "1").findViewById<TextView>(R.id.activity_coulumn_subscribe).performClick()
        assertEquals("该频道为默认频道,不能取消订阅", ShadowToast.getTextOfLatestToast())
        assertEquals(1, dao.queryForId(1).noLogin)
        assertTrue(openColumn("无", "9999").isFinishing)
    }

    // ---- AI broadcast (AiBroadcastActivity: 24 hours, morning, evening, newspaper)

    private fun composeUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            ComposeHost.idle(20)
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun broadcastPage(): AiBroadcastActivity = launched(AiBroadcastActivity::class.java).also { ComposeHost.idle(100) }

    /** The openAiBroadcast scheme opens the AI broadcast page on its 24-hour tab: the four tabs, a day header, the hot items. */
    @Test
    fun aiBroadcastSchemeOpensThe24HourBroadcast() {
        val app = ComposeBaseApplication.instance as Application
        cn.com.elrotor.mobile.common.webview.SchemeUtil.handleScheme(app, Uri.parse("xhnscheme://openAiBroadcast?index=0&play=0"))
        val page = broadcastPage()
        composeUntil("the 24-hour items") { ComposeHost.texts(page).contains("全省冬季农业生产现场会召开") }
        val texts = ComposeHost.texts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("24小时", "早安湖南", "晚安湖南", "示例晨刊", "长沙地铁新线开通试运营")))
        // the first item's day heads the list
        assertTrue(texts.toString(), texts.contains(cn.com.elrotor.mobile.common.utils.DateUtil.formatDateWithRelativeDay(1765584000L + 7 * 3600)))
        // the scheme's index is the page it opens on
        cn.com.elrotor.mobile.common.webview.SchemeUtil.handleScheme(app, Uri.parse("xhnscheme://openAiBroadcast?index=2&play=1"))
        assertEquals(2, launched(AiBroadcastActivity::class.java).intent.getIntExtra(AiBroadcastActivity.EXTRA_INDEX, -1))
    }

    /** Pages of the 24-hour list load one after another; a day's header comes once, before its first item, even across pages. */
    @Test
    fun hot24HourPagesKeepOneHeaderPerDay() {
        SPIInstance.news.startAIBroadcastActivity(0)
        val page = broadcastPage()
        val model = ViewModelProvider(page).get(Hot24HourBroadcastComposableModel::class.java)
        composeUntil("the first page") { model.displayedItems.isNotEmpty() && model.model?.isRefreshing() == false }
        // what the list's end does (LoadMoreListHandler), until the server has no more
        while (model.model!!.getHasMore()) {
            if (!model.model!!.isRefreshing()) model.loadNextPage()
            composeUntil("the next page") { !model.model!!.isRefreshing() }
        }
        val kinds = model.displayedItems.joinToString("") { if (it is Hot24HourBroadcastDateViewModel) "H" else "I" }
        // the stand-in's twelve items are three hours apart, newest first, from 07:00 on 2025-12-13 (UTC)
        val days = (0 until 12).map { cn.com.elrotor.mobile.common.utils.DateUtil.formatDateWithRelativeDay(1765584000L + 7 * 3600 - it * 3 * 3600L) }
        val expected = days.indices.joinToString("") { if (it == 0 || days[it] != days[it - 1]) "HI" else "I" }
        assertEquals(expected, kinds)
        assertTrue(kinds, kinds.count { it == 'H' } >= 2)
        val items = model.displayedItems.filterIsInstance<AiBroadcastViewModel>()
        assertEquals("城市更新项目集中开工", items.last().title)
        assertEquals(12, items.map { it.title }.distinct().size)
    }

    /** Opened on the newspaper tab (startAIBroadcastActivity(3), as the audio tab's newspaper card does): the issue's date, its pages and their articles; another date reloads that issue. The morning tab lists morning issues only. */
    @Test
    fun newspaperTabShowsAnIssueByDateAndMorningTabItsIssues() {
        SPIInstance.news.startAIBroadcastActivity(3)
        val page = broadcastPage()
        composeUntil("the newspaper issue") { ComposeHost.texts(page).contains("2025-12-13 头版：全省经济运行稳中向好") }
        assertTrue(ComposeHost.texts(page).containsAll(listOf("2025-12-13", "01版要闻", "02版综合", "2025-12-13 综合：文旅消费升温")))
        // the date picker's choice
        ViewModelProvider(page).get(NewsPagerBroadcastComposableModel::class.java).updateDate("2025-12-12")
        composeUntil("the other issue") { ComposeHost.texts(page).contains("2025-12-12 头版：冬季安全生产部署") }
        assertTrue(ComposeHost.texts(page).none { it.startsWith("2025-12-13 ") })

        ComposeHost.click(ComposeHost.nodes(page).first { with(ComposeHost) { it.text() } == "早安湖南" })
        val morning = ViewModelProvider(page).get("Hot24HourBroadcastComposableModel_1", GoodMorningBroadcastComposableModel::class.java)
        composeUntil("the morning issues") { morning.displayedItems.isNotEmpty() && ComposeHost.texts(page).contains("播报") }
        val titles = morning.displayedItems.map { (it as AiBroadcastViewModel).title }
        assertTrue(titles.toString(), titles.isNotEmpty() && titles.all { it.startsWith("早安湖南") })
    }

    /** Without the server the page offers a reload; once the server is back, reloading shows the items. */
    @Test
    fun broadcastFailsThenReloads() {
        server.stop()
        SPIInstance.news.startAIBroadcastActivity(0)
        val page = broadcastPage()
        composeUntil("the failure") { ComposeHost.texts(page).contains("网络不给力，请稍后重试") }
        server = CoreTestApp.startServer()
        ComposeHost.click(ComposeHost.nodes(page).first { with(ComposeHost) { it.text() }?.contains("重新加载") == true })
        composeUntil("the items after reloading") { ComposeHost.texts(page).contains("全省冬季农业生产现场会召开") }
    }

    // ---- Ask a reporter: the news list's 问记者 card (module_type 31, ReporterAskComponentComposable)

    /** A channel page's module 31 comes out as the card: title, hotline, entrances, the reporters and the first one's news; tapping
     * another reporter shows that reporter's news, tapping the chosen one again opens their page, the hotline dials the trimmed number. */
    @Test
    fun askReporterCardShowsTheReportersAndTheChosenOnesNews() {
        val reporter = """{"ID":"r%s","Username":"%s","description":"%s","scheme_url":"xhnscheme://askJournalist/openJournalistDetails?id=r%s",
            "news_data":[{"tid":"900%s","title":"%s的报道","news_type":"0","url":"/h5/news/900%s.html"}]}"""
        fun reporter(n: String, name: String, desc: String) = reporter.format(n, name, desc, n, n, name, n)
        val bean: XhnRmtPageNewsListBean = MoshiUtils.fromJson(
            """{"code":0,"data":{"total":"1","name":"要闻","totalpage":1,"data":[{"module_type":"31","title":"","data":{
            "title":"有事找记者","phone":" 0731-12345 ","jump_text":"","jump_url":"xhnscheme://askJournalist/openAsk?journalist_id=&news_id=",
            "entrance":[{"title":"记者矩阵","url":"xhnscheme://askJournalist/openJournalistMatrix"}],
            "data":[${reporter("1", "李记者", "时政记者")},${reporter("2", "王记者", "民生记者")}]}}]}}"""
        )
        // the module's blank title gives the card its default title; the hotline shows as sent and dials trimmed
        val model = XhnRmtNewsModuleListConverterUtil.convertPageBean(bean, "101").single() as ReporterAskComponentViewModel
        val plugin = NewsListComposableServiceManager.getService(model.javaClass.name)!!
        val opened = mutableListOf<String?>()
        val umeng = SPIInstance.umeng
        SPIInstance.umeng = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUmengService::class.java)) { _, m, a ->
            if (m.name == "openLink") opened += a[1] as String?
            null
        } as IUmengService
        try {
            val page = ComposeHost.show { plugin.ComposableItem(model) }
            ComposeHost.waitFor { ComposeHost.texts(page).takeIf { "李记者的报道" in it } }
            val texts = ComposeHost.texts(page)
            assertTrue(texts.toString(), texts.containsAll(listOf("有事找记者，党报帮你办", " 0731-12345 ", "记者矩阵", "李记者时政记者", "王记者民生记者", "我要求助")))
            assertTrue(texts.toString(), "王记者的报道" !in texts)
            fun tap(text: String) = ComposeHost.click(ComposeHost.nodes(page).first {
                it.config.contains(SemanticsActions.OnClick) && with(ComposeHost) { it.text() }?.contains(text) == true
            })
            tap("王记者")
            ComposeHost.waitFor { ComposeHost.texts(page).takeIf { "王记者的报道" in it && "李记者的报道" !in it } }
            assertTrue(opened.isEmpty())
            tap("王记者")
            tap("0731-12345")
            assertEquals(listOf("xhnscheme://askJournalist/openJournalistDetails?id=r2", "tel:0731-12345"), opened)
        } finally {
            // no IUmengService in the build: the field was null
            SPIInstance::class.java.getDeclaredField("umeng").apply { isAccessible = true }.set(null, umeng)
        }
    }
}
