/*
 * Builds the main page's bottom navigation from the app-config tab list and turns RxBus jump
 * events into switches to those tabs. getBottomNavigationItems walks the visible tabs and maps
 * each native tab id to an item whose content lambda creates its fragment once and caches it in a
 * field. H5 and unmatched tabs become web items, whose URL comes from the tab or is built from the
 * environment host, tab id and appid. setup registers this object on RxBus so the @Subscribe
 * handlers receive events, and each handler posts JumpToNavigationItemEvent for a matching visible
 * tab. refresh destroys the cached fragments and nulls the fields, so the next tab open recreates
 * them.
 */
package cn.com.elrotor.splash.mainpage

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import okhttp3.Interceptor
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.XmlInstantiateFragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.beans.Tab
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent
import cn.com.elrotor.mobile.common.services.IZhengWuService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.video.R
import cn.com.elrotor.mobile.wxhn.scheme.SchemeEvent
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId
import cn.com.elrotor.splash.mainpage.xhnnavigationitem.XhnCloudBottomNavigationItem
import cn.com.elrotor.splash.mainpage.xhnnavigationitem.XhnCloudNewsBottomNavigation

open class XhnCloudMainPageComposableModel : MainComposableFactory() {

    /**
     * Root view whose fragment refresh destroys; it may be a FragmentView or an XML
     * FragmentContainerView.
     */
    private var rootView: View? = null
    private var personalCenterView: FragmentView? = null
    private var zhengWuFragmentView: FragmentView? = null
    private var serviceFragmentView: FragmentView? = null
    private var shiTingView: FragmentView? = null
    private var newsFragmentView: FragmentView? = null
    /**
     * Template fragment views that refresh destroys and then clears.
     */
    private val fragmentViews: HashMap<String, FragmentView> = HashMap<String, FragmentView>()
    /**
     * Loaded once at construction, and shared by the ZhengWu and Service items, which both
     * instantiate its fragment class.
     */
    val wenZhengService: WenZhengFragmentService = VocServiceLoader.load(WenZhengFragmentService::class.java)

    /**
     * Gives no item by default. The WenZheng path in getBottomNavigationItems calls it and ignores
     * the result.
     */
    open fun createZhengWuPlaceholder(name: String): BottomNavigationItem? {
        return null
    }

    /**
     * 创建视听频道的导航 Item
     */
    open fun createShiTingItem(name: String): BottomNavigationItem {
        // The lambda builds the media fragment only on its first run and returns the cached
        // FragmentView after that, until refresh nulls shiTingView.
        return XhnCloudBottomNavigationItem(name, false, XhnCloudTabId.ShiTing) { context ->
            if (shiTingView == null) {
                val shiTingFragment: Fragment = SPIInstance.media.getMediaFragment()
                shiTingView = FragmentView(context, shiTingFragment)
            }
            // The assertion holds because the branch above has just assigned the field when it was
            // null.
            shiTingView!!
        }
    }

    /**
     * 创建我的频道的导航 Item
     */
    fun createMyItem(name: String): BottomNavigationItem {
        // The personal-center fragment needs the composing context, so it is fetched lazily inside
        // the lambda and cached in personalCenterView.
        return XhnCloudBottomNavigationItem(name, false, XhnCloudTabId.My) { context ->
            if (personalCenterView == null) {
                val personalCenterFragment: Fragment =
                    SPIInstance.login.getXhnCloudPersonalCenterFragment(context)
                personalCenterView = FragmentView(context, personalCenterFragment)
            }
            personalCenterView!!
        }
    }

    /**
     * 创建问政频道的导航 Item
     */
    open fun createZhengWuItem(name: String): BottomNavigationItem {
        // The fragment class comes from wenZhengService and is built by reflection with
        // newInstance, which needs a public no-argument constructor.
        return XhnCloudBottomNavigationItem(name, false, XhnCloudTabId.ZhengWu) { context ->
            if (zhengWuFragmentView == null) {
                val zhengWuFragmentBundle = Bundle()
                zhengWuFragmentBundle.putString("title", name)
                //网络问政使用的是WenZhengFragmentService
                val zhengWuFragment =
                    wenZhengService.getFragmentClass()
                        .newInstance() as Fragment
                zhengWuFragmentView = FragmentView(context, zhengWuFragment)
                // The arguments are set only on first creation, so the title stays the first tab
                // name until refresh clears the cache.
                zhengWuFragmentView!!.fragment!!.arguments = zhengWuFragmentBundle
            }
            zhengWuFragmentView!!
        }
    }

    /**
     * 创建新闻频道的导航 Item
     */
    open fun createNewsFragmentItem(name: String): BottomNavigationItem {
        // The news fragment comes from SPIInstance.news, is cached in newsFragmentView and
        // receives the tab name as "title".
        return XhnCloudBottomNavigationItem(name, false, XhnCloudTabId.ZhengWu) { context ->
            if (newsFragmentView == null) {
                val zhengWuFragmentBundle = Bundle()
                zhengWuFragmentBundle.putString("title", name)
                val zhengWuFragment =
                    SPIInstance.news.getNewsFragment()
                newsFragmentView = FragmentView(context, zhengWuFragment)
                newsFragmentView!!.fragment!!.arguments = zhengWuFragmentBundle
            }
            newsFragmentView!!
        }
    }

    /**
     * 创建服务频道的导航 Item
     */
    open fun createServiceItem(name: String): BottomNavigationItem {
        // This uses the same fragment class as the ZhengWu item but keeps its own cached instance,
        // so both tabs hold independent fragments.
        return XhnCloudBottomNavigationItem(name, false, XhnCloudTabId.Service) { context ->
            if (serviceFragmentView == null) {
                val zhengWuFragmentBundle = Bundle()
                zhengWuFragmentBundle.putString("title", name)
                //网络问政使用的是WenZhengFragmentService
                val serviceFragment =
                    wenZhengService.getFragmentClass()
                        .newInstance() as Fragment
                serviceFragmentView = FragmentView(context, serviceFragment)
                serviceFragmentView!!.fragment!!.arguments = zhengWuFragmentBundle
            }
            serviceFragmentView!!
        }
    }

    /**
     * 创建教育号频道的导航 Item
     */
    private fun createJiaoyuhaoItem(name: String): BottomNavigationItem {
        // The item is built from the id "jiaoyuhao" via fromId, and its content lambda does
        // nothing.
        val tabId = XhnCloudTabId.fromId("jiaoyuhao")
        return XhnCloudBottomNavigationItem(tabId, name, true) { _, _ -> }
    }

    /** A scheme link opened while the app runs (SchemeActivity posts it). */
    @Subscribe
    fun onScheme(event: SchemeEvent) {
        // The scheme string is parsed into a Uri and handled against whichever activity
        // ForegroundManager reports as current.
        SchemeUtil.handleScheme(ForegroundManager.getCurrentActivity(), Uri.parse(event.scheme))
    }

    @Subscribe
    fun onJumpMedia(event: JumpMediaEvent?) {
        // The assertions throw if the app config or its tab list is not loaded yet. A jump is
        // posted for every visible ShiTing tab, with tabIndex defaulting to 0 when the event is
        // null.
        val tabs: List<Tab> = AppConfigInstance.appConfigData!!.tabs!!
        for (tab in tabs) {
            if (tab.id == XhnCloudTabId.ShiTing.id && tab.isShow == true) {
                RxBus.getInstance().post(JumpToNavigationItemEvent(tab.id, tab.name, event?.tabIndex ?: 0))
            }
        }
    }

    @Subscribe
    fun onJumpTabMsg(event: JumpTabMsgEvent) {
        // Activities other than the splash one are finished before the tab jump is posted.
        ForegroundManager.finishActivityUnlessSplash()
        val tabs: List<Tab> = AppConfigInstance.appConfigData!!.tabs!!
        for (tab in tabs) {
            // The event's tabId is compared as a string, so tabId 3 matches a tab whose id is "3".
            if (tab.id == event.tabId.toString() && tab.isShow == true) {
                RxBus.getInstance().post(
                    JumpToNavigationItemEvent(
                        tab.id,
                        tab.name,
                        event.index
                    )
                )
            }
        }
    }

    /**
     * A visible ZhengWu tab gets a jump first. Afterwards, only when the appid resource equals
     * "47", the complaint page also opens through the zhengWu service; the assertion throws if
     * that service is absent.
     */
    @Subscribe
    open fun onJumpZhengWu(event: JumpZhengWuEvent?) {

        // 跳转问政频道
        val tabs: List<Tab> = AppConfigInstance.appConfigData!!.tabs!!
        for (tab in tabs) {
            if (tab.id == XhnCloudTabId.ZhengWu.id && tab.isShow == true) {
                RxBus.getInstance()
                    .post(JumpToNavigationItemEvent(tab.id, tab.name))
            }
        }

        // 跳转我要投诉
        if (ComposeBaseApplication.instance!!
                .resources.getString(R.string.appid) == "47"
        ) {
            SPIInstance.zhengWu!!
                .startMyComplaint(false, "", "", "", "", false, "", null, "政务")
        }
    }

    @Subscribe
    fun onJumpNewsChannel(event: JumpNewsChannelEvent) {
        // Channel id "10086" opens the channel subscription panel (INewsService.onNewsPause) and never switches tabs.
        if ("10086".equals(event.classId)) {
            val service: INewsService? =
                VocServiceLoader.load(INewsService::class.java)
            if (service != null) {
                service.onNewsPause()
            }
            return
        }
        // For each visible News tab, the channel id is stored before the events are posted, so it
        // is already readable when handlers of the tab switch and of JumpColumnEvent run.
        val tabs: List<Tab> = AppConfigInstance.appConfigData!!.tabs!!
        for (tab in tabs) {
            if (tab.id == XhnCloudTabId.News.id && tab.isShow == true) {
                SharedPreferencesTools.setJumpChannelId(event.classId)
                RxBus.getInstance()
                    .post(JumpToNavigationItemEvent(tab.id, tab.name))
                val jumpEvent = JumpColumnEvent()
                jumpEvent.columnId = event.classId
                RxBus.getInstance().post(jumpEvent)
            }
        }
    }

    @Subscribe
    fun onJumpService(event: JumpServiceEvent?) {
        val tabs: List<Tab> = AppConfigInstance.appConfigData!!.tabs!!
        // The method returns after the first visible Service tab. Only when no such tab exists
        // does it fall back to the complaint page tagged "服务", and it does nothing if the zhengWu
        // service is null.
        for (tab in tabs) {
            if (tab.id == XhnCloudTabId.Service.id && tab.isShow == true) {
                RxBus.getInstance()
                    .post(JumpToNavigationItemEvent(tab.id, tab.name))
                return
            }
        }
        val service: IZhengWuService? =
            SPIInstance.zhengWu
        if (service != null) {
            service.startMyComplaint(false, "", "", "", "", false, "", null, "服务")
        }
    }

    /**
     * 根据配置的 tab 列表构建底部导航 Item
     */
    override fun getBottomNavigationItems(): List<BottomNavigationItem> {
        val bottomNavigationItems: MutableList<BottomNavigationItem> = ArrayList()
        val tabs = AppConfigInstance.appConfigData?.tabs
        // A missing or empty tab list yields an empty navigation list.
        if (tabs != null && tabs.size > 0) {
            for (tab in AppConfigInstance.appConfigData!!.tabs!!) {
                // 当webTab的标识为不展示的时候，不显示改tab
                if (tab.isShow == true) {
                    // Native tabs other than WenZheng map to dedicated items, and ids outside the
                    // listed ones add nothing. The continue keeps these tabs out of the web-item
                    // code below.
                    if (tab.isH5 != true && tab.id != XhnCloudTabId.WenZheng.id) {
                        if (tab.id == XhnCloudTabId.ShiTing.id) {
                            bottomNavigationItems.add(createShiTingItem(tab.name))
                        } else if (tab.id == XhnCloudTabId.News.id) {
                            bottomNavigationItems.add(XhnCloudNewsBottomNavigation(tab.name))
                        } else if (tab.id == XhnCloudTabId.ZhengWu.id) {
                            bottomNavigationItems.add(createZhengWuItem(tab.name))
                        } else if (tab.id == XhnCloudTabId.My.id) {
                            bottomNavigationItems.add(createMyItem(tab.name))
                        } else if (tab.id == XhnCloudTabId.Service.id) {
                            bottomNavigationItems.add(createServiceItem(tab.name))
                        } else if (tab.id == XhnCloudTabId.WenZheng.id) {
                            bottomNavigationItems.add(createZhengWuPlaceholder(tab.name)!!)
                        }
                        continue
                    } else if (XhnCloudTabId.WenZheng.id == tab.id) {
                        createZhengWuPlaceholder(tab.name)
                    }
                    val context = ComposeBaseApplication.instance!!
                    // The combination of app id "143" and tab id "1114" gets the native news
                    // fragment instead of a web page.
                    if (context.appId == "143" && "1114".equals(tab.id)) {
                        bottomNavigationItems.add(createNewsFragmentItem(tab.name))
                    } else {
                        val url: String?
                        url = if (TextUtils.isEmpty(tab.url)) {
                            val env: String = if (EnvironmentActivity.isProductionEnvironment())
                                "https://h5.portal.example"
                            else
                                "https://dev.portal.example"
                            //应用参入的appId
                            val appId: String =
                                ComposeBaseApplication.instance!!.resources.getString(
                                    R.string.appid
                                )
                            env + "/app/?page=" + tab.id + "&appid=" + appId
                        } else {
                            tab.url
                        }
                        // The content lambda builds a fresh Closure1x1 with this tab and url on
                        // every invocation and forwards the selection state and lifecycle to it.
                        val tabId = XhnCloudTabId.fromId(tab.id)
                        bottomNavigationItems.add(
                            XhnCloudBottomNavigationItem(
                                tabId, tab.name, true,
                                { isSelected, lifecycle -> XhnCloudMainPageComposableModelGetBottomNavigationItemsBottomNavigationItemClosure1x1(tab, url)(isSelected, lifecycle) }
                            )
                        )
                    }
                }
            }
        }
        GsonUtils.toJson(bottomNavigationItems)
        return bottomNavigationItems
    }

    /**
     * ISplashService is loaded again on each read of this property.
     */
    override val dialogPopupTasks: List<DialogPopupTask>
        get() = VocServiceLoader.load(ISplashService::class.java).dialogPopupTasks

    override fun setup() {
        RxBus.getInstance().register(this)
    }

    /**
     * Each call returns a new anonymous API object that adds no custom interceptor.
     */
    override fun getNetworkApi(): KotlinCoroutineBaseNetworkApi {
        // apixhncloud's base URLs (ApixhncloudApi is the Rx form of the same API)
        return object : KotlinCoroutineBaseNetworkApi() {
            override fun debugBaseUrl(): String = ApixhncloudApi.getInstance().debugBaseUrl()
            override fun releaseBaseUrl(): String = ApixhncloudApi.getInstance().releaseBaseUrl()
            override fun getCustomInterceptor(): Interceptor? = null
        }
    }

    /**
     * The root fragment is taken either from a FragmentView or from an XML container, and its
     * onDestroy is called directly. Then the cached tab views are destroyed and nulled, so the
     * item lambdas recreate their fragments on next use.
     */
    override fun refresh() {
        var fragment: Fragment? = null
        val view: View? = rootView
        if (view is FragmentView) {
            fragment = view.fragment
        } else if (view is FragmentContainerView) {
            fragment = XmlInstantiateFragmentView.findFragment(view)
        }
        if (fragment != null) {
            fragment.onDestroy()
        }
        personalCenterView?.destroyFragment()
        zhengWuFragmentView?.destroyFragment()
        serviceFragmentView?.destroyFragment()
        shiTingView?.destroyFragment()
        rootView = null
        personalCenterView = null
        zhengWuFragmentView = null
        serviceFragmentView = null
        shiTingView = null

        // 销毁模版View
        for (fragmentView in fragmentViews.values) {
            fragmentView.destroyFragment()
        }
        fragmentViews.clear()
    }
}
