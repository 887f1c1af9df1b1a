/*
 * Builds the media screen. It adds a header with a tab strip to the root view and chooses the
 * pager tabs by a build flag: a fixed set of three in the Xinhunan build, or the app config's nav
 * list otherwise. It then wires a ViewPager to the tab strip, logs page events and refreshes the
 * avatar. onViewCreated runs these steps in a required order: the header first, because it
 * supplies smartTabLayout; then pages, because the adapter is built from them; and the RxBus
 * binding last. That binding is released in onDestroy, and its handlers redraw the avatar on login
 * or switch pages on request.
 */
package cn.com.elrotor.mobile.xhnmedia.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.loginutil.LoginService
import cn.com.elrotor.mobile.common.router.xhnmedia.JumpToMediaTabIndexEvent
import cn.com.elrotor.mobile.common.router.xhnmedia.XhnmediaRouter
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.home.MediaWebPageFragment
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

@Route(path = "/xhnmedia//mediafragment")
class MediaFragment : BaseFragment() {
    /**
     * Assigned in initViewPager from pages. onHiddenChanged reads it to find the current page.
     */
    private lateinit var pagerAdapter: MediaPagerAdapter
    /**
     * Filled by createPages, so it must run before initViewPager builds the adapter from it.
     */
    private lateinit var pages: FragmentPagerItems
    /**
     * Resolved by route path when the fragment is constructed. It is only used to load the avatar
     * image.
     */
    private val loginService: LoginService =
        RouteServiceManager.getProvider(LoginService::class.java, "/user_service/login_util")
    /**
     * Taken from the header in createHeaderView and null until then, so initViewPager reaches it
     * through a safe call.
     */
    private var smartTabLayout: MySmartTabLayout? = null
    var headerView: FragmentHeaderView? = null
    private fun createHeaderView() {
        val fragmentHeaderViewModel = FragmentHeaderViewModel()
        fragmentHeaderViewModel.showHeader = false
        fragmentHeaderViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None
        val actionBarParams = fragmentHeaderViewModel.actionBarParams
        actionBarParams.itemsArrayRes = R.array.action_bar_config_for_media_tabs
        // Requires the fragment to have arguments, otherwise the !! throws. The title comes from
        // the "title" key.
        actionBarParams.title = arguments!!.getString("title")
        // Background visibility is the inverse of the shared flag: a true resource gives
        // showBackground false, and a false one gives true.
        if (BaseApplication.INSTANCE.getResources()
                .getBoolean(cn.com.elrotor.mobile.common.R.bool.is_only_homepage_show_topbar_bg)
        ) {
            actionBarParams.showBackground = false
        } else {
            actionBarParams.showBackground = true
        }
        // A separate module-level flag can also set the other_topbar_bg drawable on the action
        // bar.
        if (resources.getBoolean(cn.com.elrotor.mobile.xhnmedia.R.bool.is_show_other_topbar_bg))
            fragmentHeaderViewModel.actionBarParams.backgroundRes = R.drawable.other_topbar_bg
        headerView = FragmentHeaderView(context, fragmentHeaderViewModel)
        // Index 0 places the header above the children that root_view already has.
        requireView().findViewById<LinearLayout>(R.id.root_view).addView(headerView, 0)
        // 添加Tab布局
        smartTabLayout = headerView!!.getSmartLayout()
        // The Xinhunan build uses its own tab layout. Other builds use the cloud layout and turn
        // on title style changes.
        if (BaseApplication.sIsXinhunan)
            smartTabLayout!!.setCustomTabView(R.layout.media_tab_layout, R.id.custom_tab_title)
        else {
            smartTabLayout!!.setCustomTabView(
                R.layout.media_tab_layout_cloud,
                R.id.custom_tab_title
            )
            smartTabLayout!!.setChangeTitleStyleEnable(true);
        }

        // Runs after the header is attached to root_view, and passes the top_bar view found inside
        // it.
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(
            activity,
            requireView().findViewById<LinearLayout>(R.id.root_view).findViewById(R.id.top_bar)
        )
    }

    private fun createPages() {
        pages = FragmentPagerItems(mContext)
        if (BaseApplication.sIsXinhunan) {
            // The witness and video tabs receive this fragment's own arguments.
            pages.add(FragmentPagerItem.of("目击者", WitnessHomeFragment::class.java, getArguments()));
            // The video tab class is loaded by name. Class.forName throws if that class is
            // missing, and asSubclass throws if it is not a Fragment, which aborts onViewCreated.
            pages.add(FragmentPagerItem.of("看视频", Class.forName("cn.com.elrotor.mobile.xhnmedia.videoplay.VideoPlayFragmentV2").asSubclass(Fragment::class.java), getArguments()));
            // Only the class of the routed fragment is kept, so the pager creates a fresh instance
            // without arguments. When the route returns null, the audio tab is left out.
            var fragment = ARouter.getInstance().build("/speech/audio_fragment")
                .navigation() as Fragment?
            if (fragment != null)
                pages.add(FragmentPagerItem.of("听新闻", fragment.javaClass))
        } else {
            // Tabs follow the server nav list in order: type "1" opens the witness home, any other
            // type loads its url in a web page. An empty list yields no tabs.
            // The nav list is the short_video list of the media tab (id 3, not H5) in the app config.
            for (value in AppConfigInstance.appConfigData?.tabs
                ?.firstOrNull { it.id == "3" && it.isShow == true && it.isH5 != true }?.shortVideo.orEmpty()) {
                // The comparison is written "1" == type, so a null type is not an error and falls
                // into the web-page branch. For example, type "2" with url u gives a
                // MediaWebPageFragment tab whose bundle holds only u.
                if ("1" == value.type) {
                    pages.add(
                        FragmentPagerItem.of(
                            value.title,
                            WitnessHomeFragment::class.java,
                            getArguments()
                        )
                    );
                } else {
                    // This bundle carries only the url, not the arguments of this fragment.
                    var bundle = Bundle()
                    bundle.putString("url", value.url)
                    pages.add(
                        FragmentPagerItem.of(
                            value.title,
                            MediaWebPageFragment::class.java,
                            bundle
                        )
                    )
                }
            }
        }
    }

    private fun initHeader() {
        createHeaderView()
    }

    private fun initViewPager() {
        pagerAdapter = MediaPagerAdapter(childFragmentManager, pages)
        val viewPager = requireView().findViewById<ViewPager>(R.id.mViewPager)
        viewPager.adapter = pagerAdapter
        // Only page selection is handled; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position 0 logs "video" and position 1 logs "audio". Any other position logs
            // nothing, whichever tab it holds.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        Monitor.instance().onEvent("video")
                    }
                    1 -> {
                        Monitor.instance().onEvent("audio")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // With three Xinhunan tabs, a limit of 2 keeps every page alive from any position. The
        // other builds keep one neighbor on each side.
        viewPager.setOffscreenPageLimit(if (BaseApplication.sIsXinhunan) 2 else 1)
        // The tab strip is attached after the adapter is set, so it builds its tabs from the
        // adapter's pages.
        smartTabLayout?.setViewPager(viewPager)
        viewPager.currentItem = XhnmediaRouter.TAB_TYPE_ALL
        // Theme binding of the tabs and pager applies only outside the Xinhunan build.
        if (!BaseApplication.sIsXinhunan)
            ThemeManager.getInstance()
                .bindTabLayout(this, smartTabLayout, pagerAdapter, viewPager)
    }

    private fun applyTheme() {
        ThemeManager.getInstance().bindNavBackground(
            this,
            requireView().findViewById<FrameLayout>(R.id.xhn_cloud_media)
        )
        ThemeManager.getInstance()
            .bindUserAvatar(this, requireView().findViewById<ImageView>(cn.com.elrotor.mobile.xhnmedia.R.id.personalCenter))
    }

    /**
     * Loads the avatar only outside the Xinhunan build, with #f3f3f3 passed as the color argument.
     * It is also called again on each login event.
     */
    private fun updatePersonalCenterIcon() {
        if (!BaseApplication.sIsXinhunan)
            loginService.loadAvatarResource(
                BaseApplication.INSTANCE,
                requireView().findViewById<ImageView>(cn.com.elrotor.mobile.xhnmedia.R.id.personalCenter),
                Color.parseColor("#f3f3f3"),
                0
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(cn.com.elrotor.mobile.xhnmedia.R.layout.fragment_media, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the bindRxBus call made at the end of onViewCreated.
        unBindRxBus()
    }


    /**
     * Passes the fragment's visibility on to the current page's userVisibleHint. Before the view
     * exists, view is null and nothing happens.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val viewPager = view?.findViewById<ViewPager>(R.id.mViewPager)
        if (viewPager != null && pagerAdapter.getPage(viewPager.getCurrentItem()) != null) {
            pagerAdapter.getPage(viewPager.getCurrentItem()).userVisibleHint = !hidden
        }
    }

    /**
     * The order matters: initHeader sets smartTabLayout, createPages fills pages, and
     * initViewPager uses both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        createPages()
        initViewPager()
        updatePersonalCenterIcon()
        // Subscribing last means event handlers only run once the pager and avatar view are in
        // place.
        bindRxBus()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent?) {
        updatePersonalCenterIcon()
    }

    @Subscribe
    fun onJumpToMediaTabIndex(event: JumpToMediaTabIndexEvent) {
        // requireView throws if an event arrives while the view is gone. tabIndex is passed
        // straight to the pager.
        var viewPager = requireView().findViewById<ViewPager>(R.id.mViewPager)
        viewPager.currentItem = event.tabIndex
    }
}
