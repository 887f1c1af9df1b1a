/*
 * Tests the POI list screen, which is opened by a searchPoi link and filled with rows from two
 * sources. Keyword searches take their rows from the map search provider. Each test hands a
 * PoiResult straight to that provider's onPoiSearched instead of waiting on a fix or AMap's
 * servers. A life-service id lists stores from the stub back end. Each test starts with a running
 * back end, registered routes and coarse-location permission, and tearDown stops the server.
 */
package com.evnedor.wxhn.gaodemap

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiItemExtension
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.evnedor.wxhn.gaodemap.lifeservice.PoiDetailActivity
import com.evnedor.wxhn.gaodemap.poilist.PoiListActivity
import com.evnedor.wxhn.gaodemap.poilist.gaode.GaodelPoiListFragment
import com.evnedor.wxhn.gaodemap.poilist.local.LocalPoiListFragment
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
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/**
 * The POI list: a searchPoi link (xhnscheme://searchPoi, from a View-era row through router.IntentUtil and the x5
 * SchemeUtil) opens it, and the places of the map search (GaodeMapPoiSearch, the /gaodemap/gaodemapsearch provider)
 * are its rows. The search needs a location fix and AMap's servers, so its answer is handed to the provider here.
 * A life service's link (with serviceId) lists that service's stores from the back end's store list instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiListJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        CoreTestApp.routes()
        // Coarse location is granted up front so the list screens do not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Collects the text of every TextView depth-first in child order, so assertions list a row's
     * texts top to bottom.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Checks the ComposeBase application first and falls back to Robolectric's application, since
     * a start may be recorded on either.
     */
    private fun started() = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
        ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun searchPoiLinkOpensThePoiListUnderItsKeyword() {
        // The scheme allow-list is a JSON array. Listing xhnscheme lets the link below be opened.
        SharedPreferencesTools.setAllowScheme("[\"xhnscheme\"]")
        IntentUtil.navigate(ComposeBaseApplication.instance, BaseRouter().apply { isAtlas = 6; url = "xhnscheme://searchPoi?keyword=美食" })
        val intent = started()
        assertEquals(PoiListActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PoiListActivity::class.java, intent).setup().get()
        // The keyword becomes the page title in common_center.
        assertEquals("美食", page.findViewById<TextView>(R.id.common_center).text.toString())
        // the keyword's list (it goes in when newslist's /newslist/news_list_fragment_service provider is found)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.content_fl) is GaodelPoiListFragment)
    }

    @Test
    fun placesOfTheMapSearchAreTheListsRowsAndOpenTheirPage() {
        // The fragment gets its keyword through the SEARCH_KEYWORD_KEY argument and is committed
        // synchronously, so its views exist before results arrive.
        val fragment = GaodelPoiListFragment().apply { arguments = Bundle().apply { putString(GaodelPoiListFragment.SEARCH_KEYWORD_KEY, "美食") } }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Two phone numbers are separated by ';', with a distance of 1500 m and a rating of 4.2.
        val place = PoiItem("B001", LatLonPoint(28.2, 112.9), "湘菜馆", "五一大道 1 号").apply {
            setTel("0731-1234;0731-5678")
            setDistance(1500)
            poiExtension = PoiItemExtension("10:00-22:00", "4.2")
        }
        val search = RouteServiceManager.getProvider(IGaodeMapService::class.java, "/gaodemap/gaodemapsearch") as GaodeMapPoiSearch
        // The routed provider is the one the fragment's search reports to, so handing it a
        // one-place result with AMap's success code 1000 fills the list.
        search.onPoiSearched(PoiResult.createPagedResult(PoiSearch.Query("美食", "", ""), null, null, null, 10, 1, arrayListOf(place)), 1000)
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.newslist_recyclerview)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // A rating of 4.2 shows as four filled stars and one empty star, and 1500 m crosses into
        // kilometres as 1.50.
        assertEquals(listOf("湘菜馆", "★★★★☆", "五一大道 1 号", "1.50公里"), texts(row))

        row.performClick()
        val intent = started()
        assertEquals(PoiDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(PoiDetailActivity::class.java, intent).setup().get()
        assertEquals("湘菜馆", detail.findViewById<TextView>(R.id.poi_title).text.toString())
        // The ';' between phone numbers is shown on the detail page as " | ".
        assertEquals("0731-1234 | 0731-5678", detail.findViewById<TextView>(R.id.poi_tel).text.toString())
    }

    @Test
    fun anEmptyLaterPageOfTheMapSearchEndsTheLoadWithNoMore() {
        val fragment = GaodelPoiListFragment().apply { arguments = Bundle().apply { putString(GaodelPoiListFragment.SEARCH_KEYWORD_KEY, "美食") } }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Empty phone and extension fields still make a valid row.
        val place = PoiItem("B002", LatLonPoint(28.2, 112.9), "米粉店", "解放路 2 号").apply { setTel(""); poiExtension = PoiItemExtension("", "") }
        val search = RouteServiceManager.getProvider(IGaodeMapService::class.java, "/gaodemap/gaodemapsearch") as GaodeMapPoiSearch
        search.onPoiSearched(PoiResult.createPagedResult(PoiSearch.Query("美食", "", ""), null, null, null, 10, 1, arrayListOf(place)), 1000)
        // load more: AMap answers the second page with no places
        search.onPoiSearched(PoiResult.createPagedResult(PoiSearch.Query("美食", "", ""), null, null, null, 10, 1, arrayListOf()), 1000)
        shadowOf(Looper.getMainLooper()).idle()
        // An empty later page ends loading with the no-more toast and keeps the rows already
        // shown.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
        assertEquals(1, fragment.requireView().findViewById<RecyclerView>(R.id.newslist_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun aLifeServiceListsItsStores() {
        // The service id "11" goes in through SEARCH_ID_KEY, so the fragment loads that service's
        // stores from the back end.
        val fragment = LocalPoiListFragment().apply { arguments = Bundle().apply { putString(LocalPoiListFragment.SEARCH_ID_KEY, "11") } }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.newslist_recyclerview)
        // Rows arrive from a real HTTP call, so the looper is polled for up to 20 s until the
        // adapter is no longer empty.
        val deadline = System.currentTimeMillis() + 20_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        assertEquals(2, list.adapter!!.itemCount)
        // A store row shows name, stars, address and then the store's category, where a map row
        // shows distance.
        assertEquals(listOf("岳麓社区便民菜店", "★★★★★", "岳麓区麓山南路 12 号", "便民菜店"), texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
    }
}
