package cn.com.elrotor.mobile.xhnsearch

import android.app.Application
import android.content.Intent
import android.os.Looper
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment.CompositeSearchFragment
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment.CompositeSearchViewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * Global search as the app opens it (SearchService.openSearchV2 starts SearchActivityV2 with "type" and
 * "keyword"): type a word, press search, and the composite page lists the stand-in's matching news.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // what the app does at start: ARouter for the View-era base activity, BaseApplication.INSTANCE as the context
        com.alibaba.android.arouter.launcher.ARouter.init(ComposeBaseApplication.instance as Application)
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun search(word: String): CompositeSearchViewModel {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivityV2::class.java)
            .putExtra("type", 0)
        val activity = Robolectric.buildActivity(SearchActivityV2::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.viewBinding.searchEdit.setText(word)
        activity.viewBinding.searchButton.performClick()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CompositeSearchFragment>().single()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val model = page.searchViewModel
            if (model != null && model.viewStatus.value != ViewStatus.LOADING) {
                Thread.sleep(200)
                shadowOf(Looper.getMainLooper()).idle()
                return model
            }
            Thread.sleep(50)
        }
        throw AssertionError("no search result shown")
    }

    @Test
    fun searchListsMatchingNews() {
        val items = search("防汛").displayedItems.filterIsInstance<BaseViewModel>()
        val titles = items.mapNotNull { it.router?.title }
        assertEquals(listOf("夏季防汛工作部署会召开"), titles)
        // the word is kept in the search history of this search type
        assertTrue(cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools.getSearchHistory("0").contains("防汛"))
    }

    @Test
    fun searchWithoutMatchShowsTheEmptyPage() {
        val model = search("火星基地")
        assertEquals(ViewStatus.EMPTY, model.viewStatus.value)
        assertTrue(model.displayedItems.filterIsInstance<BaseViewModel>().none { it.router?.title != null })
    }
}
