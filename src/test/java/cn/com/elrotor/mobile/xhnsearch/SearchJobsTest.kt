package cn.com.elrotor.mobile.xhnsearch

import android.app.Application
import android.content.Intent
import android.os.Looper
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.actionbar.composables.openSearch
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnsearch.benshipin.BenHotSearchInstance
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenColligateSearchFragmentV3
import cn.com.elrotor.mobile.xhnsearch.search.BspSearchActivityV1
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment.CompositeSearchFragment
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment.CompositeSearchViewModel
import cn.com.elrotor.mobile.common.db.tables.XZ_leader
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderDetailActivity
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * Global search as the app reaches it: the action bar's search icon asks the ISearchService that
 * SPIInstance loads (SearchService) to open the search page; a word typed and searched lists the
 * stand-in's matching news. Also the 犇视频 search page (openSearchBSP) and its empty-word path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
class SearchJobsTest {
    private lateinit var server: BackendServer
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // what the app does at start: ARouter for the View-era base activity, BaseApplication.INSTANCE as the context
        com.alibaba.android.arouter.launcher.ARouter.init(ComposeBaseApplication.instance as Application)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
    }

    @After
    fun tearDown() {
        // pages end as the app ends them, so none stays on the bus for the next test
        opened.forEach { it.pause().stop().destroy() }
        ComposeBaseApplication.isChannelNine = false
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The activity the app asked to start last, built from its intent. */
    private fun <T : android.app.Activity> started(type: Class<T>): T {
        val intent: Intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()
    }

    private fun <T : Any> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ComposeHost.idle(20)
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun search(activity: SearchActivityV2, word: String): CompositeSearchViewModel {
        idle()
        activity.viewBinding.searchEdit.setText(word)
        activity.viewBinding.searchButton.performClick()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CompositeSearchFragment>().single()
        return waitFor { page.searchViewModel?.takeIf { it.viewStatus.value != ViewStatus.LOADING } }
            .also { Thread.sleep(200); idle() }
    }

    @Test
    fun actionBarSearchOpensTheSearchPage() {
        // the action bar's search icon (not the channel-nine build) asks SearchService for the search page
        openSearch(false)
        val intent: Intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        assertEquals(0, intent.getIntExtra("type", -1))
    }

    /** The rows a RecyclerView shows, laid out as a screen would lay it out. */
    private fun rows(list: androidx.recyclerview.widget.RecyclerView): List<android.view.View> {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rowTexts(list: androidx.recyclerview.widget.RecyclerView, id: Int) =
        rows(list).mapNotNull { it.findViewById<android.widget.TextView>(id)?.text?.toString() }

    @Test
    fun olderSearchPageListsMatchingNews() {
        // the action bar's search icon (not the channel-nine build) opens the older page; a word typed and searched
        openSearch(false)
        val activity = started(SearchActivity::class.java)
        activity.findViewById<android.widget.EditText>(R.id.search_text).setText("防汛")
        activity.findViewById<android.view.View>(R.id.search_ok).performClick()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_recyclerview)
        val titles = waitFor { rowTexts(list, R.id.search_list_title).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("夏季防汛工作部署会召开"), titles)
        assertEquals(2, activity.findViewById<android.widget.ViewFlipper>(R.id.search_vf).displayedChild)
        // kept in the page's own history
        assertTrue(activity.getSharedPreferences(SearchActivity.SEARCH_HISTORY, 0).getString(SearchActivity.SEARCH_HISTORY, "")!!.startsWith("防汛,"))
    }

    @Test
    fun olderSearchPageKeepsToTheChosenPeriod() {
        openSearch(false)
        val activity = started(SearchActivity::class.java)
        activity.findViewById<android.widget.EditText>(R.id.search_text).setText("防汛")
        activity.findViewById<android.view.View>(R.id.search_ok).performClick()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_recyclerview)
        val refresh = activity.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.search_smartLayout)
        waitFor { rowTexts(list, R.id.search_list_title).takeIf { it.isNotEmpty() } }
        // what the date popup reports: the news (30 Dec 2025) is in December 2025, not in January 2026
        activity.onDateChange("2026年1月", "2026-1-1", "2026-1-31")
        waitFor { refresh.takeIf { !it.isRefreshing } }
        assertEquals(0, list.adapter!!.itemCount)
        activity.onDateChange("2025年12月", "2025-12-1", "2025-12-31")
        assertEquals(listOf("夏季防汛工作部署会召开"), waitFor { rowTexts(list, R.id.search_list_title).takeIf { it.isNotEmpty() } })
    }

    /** The popup's package instrumented, so that its System.currentTimeMillis() is Robolectric's clock, set to 31 March. */
    @Test
    @Config(instrumentedPackages = ["cn.com.elrotor.mobile.xhnsearch.search.datepop"])
    fun olderSearchPagesMonthRangeOnThe31stStartsOnFebruarysLastDay() {
        openSearch(false)
        val activity = started(SearchActivity::class.java)
        var range: List<String>? = null
        android.os.SystemClock.setCurrentTimeMillis(java.util.Calendar.getInstance().apply { set(2031, java.util.Calendar.MARCH, 31, 12, 0, 0) }.timeInMillis)
        // the page's date row opens the popup through a DateSelectManager; its 一个月内 row reports the range
        cn.com.elrotor.mobile.xhnsearch.search.datepop.DateSelectManager(activity, activity.findViewById(R.id.date_ll),
            object : cn.com.elrotor.mobile.xhnsearch.search.datepop.DatePopupView.ChangeDateType {
                override fun onDateChange(title: String, start: String, end: String) { range = listOf(title, start, end) }
            }).show()
        idle()
        rows(activity.window.decorView.findViewById(R.id.mRecyclerView))[2].performClick()
        // February 2031 has 28 days: no "2031-2-31"
        assertEquals(listOf("一个月内", "2031-2-28", "2031-3-31"), range)
    }

    @Test
    fun olderSearchPageWithoutMatchListsNothing() {
        openSearch(false)
        val activity = started(SearchActivity::class.java)
        activity.findViewById<android.widget.EditText>(R.id.search_text).setText("火星基地")
        activity.findViewById<android.view.View>(R.id.search_ok).performClick()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_recyclerview)
        // the request ends (the refresh stops) with no rows
        waitFor { activity.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.search_smartLayout).takeIf { !it.isRefreshing } }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun olderSearchPageHistoryTapAfterARemovalSearchesTheTappedWord() {
        ComposeBaseApplication.instance!!.getSharedPreferences(SearchActivity.SEARCH_HISTORY, 0).edit()
            .putString(SearchActivity.SEARCH_HISTORY, "防汛,公交,").commit()
        openSearch(false)
        val activity = started(SearchActivity::class.java)
        // the delete icon of the 防汛 row, then a tap on the row now first (the list has two header rows)
        activity.onHistoryRemove("防汛")
        activity.findViewById<android.widget.ListView>(R.id.search_history_list).performItemClick(null, 2, 0)
        assertEquals("公交", activity.findViewById<android.widget.EditText>(R.id.search_text).text.toString())
    }

    @Test
    fun governmentSearchLinkListsMatchingQuestions() {
        // a web page's 搜索问政 link (x5webview SchemeUtil) opens the older page for 问政 (type 2) through ARouter
        CoreTestApp.routes()
        assertTrue(cn.com.elrotor.mobile.common.x5webview.SchemeUtil.dispatchUri(ComposeBaseApplication.instance,
            android.net.Uri.parse("xhnscheme://zhengwu/searchWenzheng")))
        val activity = started(SearchActivity::class.java)
        activity.findViewById<android.widget.EditText>(R.id.search_text).setText("公交")
        activity.findViewById<android.view.View>(R.id.search_ok).performClick()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_recyclerview)
        val texts = waitFor {
            rows(list).flatMap { row -> texts(row) }.takeIf { it.isNotEmpty() }
        }
        assertTrue(texts.toString(), texts.contains("12路公交车晚高峰班次太少"))
        assertTrue(texts.toString(), texts.none { it.contains("充电桩") || it.contains("入学") })
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchListsMatchingNews() {
        // as the scheme handlers and the news service open it
        SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 0, null)
        val items = search(started(SearchActivityV2::class.java), "防汛").displayedItems.filterIsInstance<BaseViewModel>()
        assertEquals(listOf("夏季防汛工作部署会召开"), items.mapNotNull { it.router?.title })
        assertTrue(items.none { it is LeaderViewModel })
        // the word is kept in the search history of this search type
        assertTrue(SharedPreferencesTools.getSearchHistory("0").contains("防汛"))
    }

    @Test
    fun searchWithoutMatchShowsTheEmptyPage() {
        SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 0, null)
        val model = search(started(SearchActivityV2::class.java), "火星基地")
        assertEquals(ViewStatus.EMPTY, model.viewStatus.value)
        assertTrue(model.displayedItems.filterIsInstance<BaseViewModel>().none { it.router?.title != null })
    }

    private fun <T : android.view.View> find(v: android.view.View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    @Test
    fun searchListsTheMatchingLeaderWhoseRowOpensTheLeaderPage() {
        SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 0, null)
        val activity = started(SearchActivityV2::class.java)
        val leader = search(activity, "张明").displayedItems.filterIsInstance<LeaderViewModel>().single()
        assertEquals("张明", leader.newsItem.title)
        assertEquals("省委书记", leader.newsItem.absContent)
        val row = waitFor { find(activity.window.decorView, LeaderView::class.java) }
        row.getChildAt(0).performClick()
        val intent: Intent = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        assertEquals(LeaderDetailActivity::class.java.name, intent.component?.className)
        val shown = cn.com.elrotor.composebase.utils.GsonUtils.fromLocalJson(intent.getStringExtra("map"), XZ_leader::class.java)
        assertEquals("501", shown.id)
        assertEquals("张明", shown.keyWords)
    }

    @Test
    fun searchListsMatchingXiangWenComplaints() {
        SPIInstance.searchService.openSearchV2(ComposeBaseApplication.instance, 0, null)
        val items = search(started(SearchActivityV2::class.java), "电梯").displayedItems
        // built by the 湘问 part's SPI service (XiangWenServiceImpl.createComplaintViewModel)
        val complaint = items.filterIsInstance<cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel>().single()
        assertEquals(listOf("5001", "小区电梯频繁故障无人维修"), listOf(complaint.id, complaint.title))
    }

    private fun openBsp(): BspSearchActivityV1 {
        SPIInstance.searchService.openSearchBSP(ComposeBaseApplication.instance, 0)
        return started(BspSearchActivityV1::class.java).also { ComposeHost.idle(200) }
    }

    @Test
    fun shortVideoSearchListsMatchingNews() {
        val activity = openBsp()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BenColligateSearchFragmentV3>().single()
        // the page's first load (no word yet) has to end before a search can refresh it
        waitFor { page.composableModel?.model?.takeIf { !it.isRefreshing() } }
        // what the keyboard's search action does: search the box's text
        activity.findViewById<android.widget.EditText>(R.id.etSearch).setText("防汛")
        activity.performSearch(activity.findViewById<android.widget.EditText>(R.id.etSearch).text.toString(), false)
        val items = waitFor { page.composableModel!!.displayedItems.toList().takeIf { it.isNotEmpty() } }
        val titles = items.filterIsInstance<BaseViewModel>().map { it.router?.title ?: it.javaClass.simpleName }
        assertTrue(titles.toString(), titles.contains("夏季防汛工作部署会召开"))
        assertTrue(SharedPreferencesTools.getSearchHistory("3").contains("防汛"))
    }

    @Test
    fun shortVideoHotWordTapSearchesIt() {
        val activity = openBsp()
        // the page's hot list (BenHotSearchInstance, the stand-in's most read news)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hotSearchRecyclerView)
        val row = waitFor { rows(list).firstOrNull() }
        val word = BenHotSearchInstance.hotItems.first().title
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BenColligateSearchFragmentV3>().single()
        // the page's first load (no word yet) has to end before the tap's search can refresh it
        waitFor { page.composableModel?.model?.takeIf { !it.isRefreshing() } }
        row.performClick()
        val items = waitFor { page.composableModel!!.displayedItems.toList().takeIf { it.isNotEmpty() } }
        assertTrue(items.filterIsInstance<BaseViewModel>().any { it.router?.title == word })
        assertEquals(word, activity.findViewById<android.widget.EditText>(R.id.etSearch).text.toString())
        assertEquals(1, activity.findViewById<android.widget.ViewFlipper>(R.id.flipper).displayedChild)
    }

    @Test
    fun shortVideoSearchWithoutWordStaysOnTheSuggestions() {
        val activity = openBsp()
        activity.performSearch("", false)
        idle()
        assertEquals(0, activity.findViewById<android.widget.ViewFlipper>(R.id.flipper).displayedChild)
        assertTrue(SharedPreferencesTools.getSearchHistory("3").isEmpty())
    }
}
