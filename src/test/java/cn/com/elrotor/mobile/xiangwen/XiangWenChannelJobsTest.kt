/*
 * Opens channel 2638 through NewsListActivity under Robolectric, against a BackendServer started
 * for each test, and checks the 湘问 fragment the channel pager places inside it. idleUntil runs the
 * main looper in a loop until a condition holds. It is used first to find the fragment among child
 * fragments, and then to wait until the fragment's adapter holds both the 头条 and the complaint
 * items. The test then checks the order of the list's items and that the 我要投诉 row starts
 * XiangWenComplaintTypeActivity.
 */
package cn.com.elrotor.mobile.xiangwen

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.CoreTestApp
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.XiangWenChannelHomeFragment
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.adapter.XiangwenNewsListRecyclerViewAdapter
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.loadmore.XiangwenLoadMoreViewModel
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.evnedor.wxhn.newslist.NewsListActivity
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

/**
 * The 湘问 channel: the page the XiangWen service hands the channel pager (NewsCategoryFragmentAdapter asks getFragment()
 * for the 湘问 channel), against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XiangWenChannelJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CoreTestApp.startBackend()
        // Shares the application with the base code, then initialises ARouter so that pages
        // navigating through it can start.
        cn.com.elrotor.mobile.base.application.BaseApplication.INSTANCE = ComposeBaseApplication.instance
        ARouter.init(ComposeBaseApplication.instance as Application)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Runs the main looper, checks done, and sleeps 30 ms between rounds so responses from other
     * threads can post back. After 20 s it fails, naming what it was waiting for.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun View.withText(text: String): View? {
        // Only a TextView whose whole text equals text counts; a partial match does not.
        if (this is TextView && this.text.toString() == text) return this
        // Children are searched depth-first, and the first match found is returned.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    @Test
    fun xiangwenChannelShowsItsPageAndOpensTheComplaintForm() {
        // Loads the routes through which the /newslist provider and its category page are found.
        CoreTestApp.routes()
        // a channel page as the app opens one (NewsListActivity through the /newslist provider's category page); channel
        // 2638 is 湘问, whose page the category pager asks the XiangWen service for
        val page = Robolectric.buildActivity(NewsListActivity::class.java,
            Intent(ComposeBaseApplication.instance, NewsListActivity::class.java).putExtra("title", "湘问").putExtra("id", "2638")).setup().get()
        var fragment: XiangWenChannelHomeFragment? = null
        idleUntil("the 湘问 page") {
            // The 湘问 fragment sits one level down, in a child fragment manager of the activity's
            // fragments, so the children of each top-level fragment are searched.
            fragment = page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<XiangWenChannelHomeFragment>().firstOrNull()
            // Done only once the fragment has a view, because the list is read from that view
            // next.
            fragment?.view != null
        }
        val list = fragment!!.requireView().findViewById<RecyclerView>(R.id.newslist_recyclerview)
        val adapter = list.adapter as XiangwenNewsListRecyclerViewAdapter
        // The two item kinds arrive separately, so the wait ends only when both are in the
        // adapter.
        idleUntil("the channel's two parts") { adapter.items.any { it is XiangWenTouTiaoViewModel } && adapter.items.any { it is ComplaintViewModel } }
        // the top part (banner of the newest pictured news, 我要投诉, 湘问头条 ...) over the complaints, then 查看更多
        assertTrue(adapter.items.first() is BannerViewModel)
        // The 头条 item groups three entries in one row.
        assertEquals(3, (adapter.items.first { it is XiangWenTouTiaoViewModel } as XiangWenTouTiaoViewModel).items.size)
        assertEquals(3, adapter.items.count { it is ComplaintViewModel })
        assertTrue(adapter.items.last() is XiangwenLoadMoreViewModel)

        // Searched by text among the laid-out list views; a null result fails the assert below.
        val go = list.withText("我要投诉")
        assertNotNull("no 我要投诉 row", go)
        go!!.performClick()
        // The start may be recorded on either application object, so the second shadow is checked
        // when the first has none.
        val started = shadowOf(ComposeBaseApplication.instance as Application).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(XiangWenComplaintTypeActivity::class.java.name, started.component!!.className)
    }
}
