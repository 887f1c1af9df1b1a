/*
 * Shows one account's personal page: header, avatar, counts, follow buttons and a tabbed pager of
 * that account's content. Arguments read in onAttach supply the account id, a provisional name and
 * avatar, and the view model is built with that id and the listener below. When the model delivers
 * page data, bindPersonalData fills the header, rebuilds the tabs and asks the server for the
 * follow state. Follow taps go through toggleFocus, which updates the shared isFocus flag and the
 * fan count only after the server accepts the change. A login event posted on RxBus triggers a
 * fresh follow-state query.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.lifecycleOwner
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoPersonalPageData
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.BackEvent
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentXhnhPersonalBinding
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage.XHNHPersonalPageAdapter
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage.XHNHPersonalViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import kotlinx.coroutines.launch

/**
 * The fragment is also the click listener for the back button, and it subscribes to RxBus between
 * onViewCreated and onDestroy.
 */
class XinHuNanHaoPersonalFragment : MvvmFragment<FragmentXhnhPersonalBinding, XHNHPersonalViewModel, XinHuNanHaoPersonalPageData>(), View.OnClickListener {

    /**
     * Passed unchanged to every XHNHPersonalPageAdapter built here, and nothing in this class
     * reassigns it.
     */
    private var fallbackId = "-1"

    /**
     * 被查看的用户ID
     */
    private var accountId = "-1"

    /**
     * 用户名
     */
    private var accountName = "新湖南网友"

    /**
     * 头像
     */
    private var avatar = ""

    /**
     * 是否关注该用户
     */
    private var isFocus = false

    /**
     * 粉丝数
     */
    private var fansCount = 0

    /**
     * Used only when a follow tap comes in while the user is logged out.
     */
    private val loginService = VocServiceLoader.load(ILoginService::class.java)

    /**
     * Set only from onLoadFinish, so any reader must check isInitialized first, as the share
     * button and toggleFocus do.
     */
    private lateinit var mPersonalData :XinHuNanHaoPersonalPageData

    /**
     * Handed to the view model in createViewModel. Null data is ignored, and a failed load changes
     * nothing, so the name and avatar from the arguments stay on screen.
     */
    var listener = object : IBaseModelListener<XinHuNanHaoPersonalPageData> {
        override fun onLoadFinish(model: MvvmBaseModel<*,*>?,
                                  data: XinHuNanHaoPersonalPageData?,
                                  vararg pageResult: PagingResult) {
            data?.let {
                mPersonalData = it
                bindPersonalData(it)
            }
        }

        override fun onLoadFail(model: MvvmBaseModel<*,*>?,
                                response: VocBaseResponse?,
                                vararg pageResult: PagingResult) {

        }
    }

    override fun getFragmentTag(): String {
        return "XinHuNanHaoPersonalFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xhnh_personal
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An absent bundle or key falls back to the same defaults the fields start with.
        accountId = arguments?.getString("accountId", "-1") ?: "-1"
        accountName = arguments?.getString("accountName", "新湖南网友") ?: "新湖南网友"
        avatar = arguments?.getString("avatar", "") ?: ""
    }

    private fun initViews() {
        // Both follow buttons are hidden when the boolean resource R.bool.isBenShiPin is true.
        viewDataBinding.focusFlipper.visibility = if (!ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) View.VISIBLE else View.GONE
        viewDataBinding.focusLittleFlipper.visibility = if (!ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) View.VISIBLE else View.GONE
        viewDataBinding.focusFlipper.setOnClickListener { toggleFocus() }
        viewDataBinding.focusLittleFlipper.setOnClickListener { toggleFocus() }
        viewDataBinding.shareButton.setOnClickListener {
            // This requires the fragment to be attached. A tap before mPersonalData is loaded
            // does nothing.
            if (!::mPersonalData.isInitialized) return@setOnClickListener
            SPIInstance.share.showSharePopup(this.context!!,
                mPersonalData.shareUrl,
                mPersonalData.shareTitle.toString(),
                mPersonalData.desc,
                mPersonalData.avatar
            )
        }
        // Shows the name and avatar passed as arguments right away. An empty value leaves the
        // layout's default in place until bindPersonalData supplies server values.
        activity?.runOnUiThread {
            if (accountName.isNotEmpty()) {
                viewDataBinding.titleText.text = accountName
                viewDataBinding.titleLittleText.text = accountName
            }
            if (avatar.isNotEmpty()) {
                this@XinHuNanHaoPersonalFragment.context?.let {
                    CommonTools.loadImageWithBorder(it, avatar,
                        viewDataBinding.avatarSmallImage,
                        R.mipmap.pc_default_head,
                        R.drawable.icon_witness_head,
                        it.getColor(R.color.white))
                    CommonTools.loadImageWithBorder(it, avatar,
                        viewDataBinding.headAvatar,
                        R.mipmap.pc_default_head,
                        R.drawable.icon_witness_head,
                        it.getColor(R.color.white))
                }
            }
        }
        // This adapter gets no type ids. bindPersonalData replaces it with one built from the tabs
        // when the server returns a non-empty allType.
        val adapter =
            XHNHPersonalPageAdapter(
                accountId,
                fallbackId,
                childFragmentManager
            )
        viewDataBinding.viewPager.setOffscreenPageLimit(1)
        ViewPager1Delegate.install(viewDataBinding.viewPager, viewDataBinding.tabLayout)
        viewDataBinding.viewPager.adapter = adapter
        initAppBar()
    }

    private fun initAppBar() {
        viewDataBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandableAppBar)
        viewDataBinding.collapsingToolbar.setExpandedTitleColor(resources.getColor(android.R.color.transparent))
        // Here i is the AppBarLayout offset, 0 when fully expanded and negative as it collapses.
        // The tab view grows from minHeight by a share of maxHeight that rises with the offset.
        // For example, if x55 resolved to 110 px and i = -400, the extra height is 400 * 110 / 879
        // = 50 px, using integer division.
        viewDataBinding.headerAppBar.addOnOffsetChangedListener { layout, i ->
            // 根据 AppBarLayout 的偏移量调整 TabLayout 的高度
            val layoutParams =
                viewDataBinding.tabView.layoutParams as LinearLayout.LayoutParams
            val minHeight = resources.getDimension(R.dimen.x10).toInt()
            val maxHeight = resources.getDimension(R.dimen.x55).toInt()
            val height = minHeight + (-i * maxHeight / 879)
            // 根据 AppBarLayout 的偏移量显示 Toolbar 背景
            if (i < -500) {
                viewDataBinding.topBar.alpha = (255 * -i / 879).toFloat()
            } else {
                viewDataBinding.topBar.alpha = 0f
            }
            // Layout params are reassigned only when the height actually changes, so an unchanged
            // offset triggers no new layout pass.
            if (layoutParams.height != height) { layoutParams.height = height; viewDataBinding.tabView.layoutParams = layoutParams }
        }
    }

    /**
     * Can be reached more than once per page, for example on every model load. Each call
     * re-queries the follow state from the server.
     */
    fun bindPersonalData(data: XinHuNanHaoPersonalPageData) {
        viewDataBinding.setPageData(data)
        // 有背景图加载背景
        data.bgImage?.let {
            loadBackground(it)
        }
        fetchFocusState()
        activity?.runOnUiThread {
            data.accountName?.let {
                viewDataBinding.titleText.text = it
                viewDataBinding.titleLittleText.text = data.accountName
            }
            data.avatar?.let { avatarUrl ->
                context?.let {
                    CommonTools.loadImageWithBorder(it, avatarUrl, viewDataBinding.headAvatar, R.mipmap.pc_default_head, R.mipmap.pc_default_head, it.getColor(R.color.white))
                    CommonTools.loadImageWithBorder(it, data.avatar, viewDataBinding.avatarSmallImage, R.mipmap.pc_default_head, R.mipmap.pc_default_head, it.getColor(R.color.white))
                }
            }
            data.newsNum?.let {
                // A count that is not an integer string leaves the existing text untouched.
                if (Tools.isInteger(it)) {
                    val num = it.toInt()
                    viewDataBinding.zuoPinNumText.text = "作品数：${Tools.formatCount(num)}"
                }
            }
            data.fans?.let {
                // When fans is not an integer, fansCount keeps its earlier value, and that value
                // is still displayed.
                if (Tools.isInteger(it)) {
                    fansCount = it.toInt()
                }
                viewDataBinding.fansNumText.text = "粉丝数：${Tools.formatCount(fansCount)}"
            }
        }
        data.ip?.let {
            if (it.isNotEmpty()) {
                activity?.runOnUiThread {
                    viewDataBinding.ipLocationText.visibility = View.VISIBLE
                    viewDataBinding.ipLocationText.text = data.ip
                }
            }
        }
        data.desc?.let {
            if (it.isNotEmpty()) {
                activity?.runOnUiThread {
                    viewDataBinding.descText.originalText = data.desc!!
                }
            }
        }
        data.allType?.let {
            if (it.isNotEmpty()) {
                activity?.runOnUiThread {
                    viewDataBinding.tabLayoutContainer.visibility = View.VISIBLE
                    val typeIds = ArrayList<String>()
                    // An entry with a null type still gets a tab but adds no id, so typeIds can be
                    // shorter than the number of tabs added.
                    for (i in 0 until it.size) {
                        it[i].type?.let { it1 ->
                            typeIds.add(it1)
                        }
                        val tabView = View.inflate(
                            context,
                            R.layout.item_xhnh_home_tablayout_view,
                            null
                        ) as TextView
                        tabView.text = data.allType!![i].name
                        viewDataBinding.tabLayout.addView(tabView)
                    }
                    viewDataBinding.tabLayoutContainer.visibility = View.VISIBLE
                    val adapter = XHNHPersonalPageAdapter(
                        accountId,
                        fallbackId,
                        childFragmentManager,
                        typeIds
                    )
                    // The limit equals the tab count, so every tab's page stays alive once
                    // created.
                    viewDataBinding.viewPager.setOffscreenPageLimit(data.allType!!.size)
                    ViewPager1Delegate.install(viewDataBinding.viewPager, viewDataBinding.tabLayout)
                    viewDataBinding.viewPager.adapter = adapter
                    initAppBar()
                }
            }
        }
    }

    override fun createViewModel(): XHNHPersonalViewModel {
        // Reads accountId as it stands at call time. It reflects the arguments only if onAttach
        // has already run.
        return XHNHPersonalViewModel(accountId, listener)
    }

    /**
     * Called only after the server accepts a follow change. Flipper child 1 shows the followed
     * state, and child 0 the unfollowed one. Unfollowing never drives the count below zero.
     */
    fun updateFocusState(focused: Boolean) {
        this.isFocus = focused
        activity?.runOnUiThread {
            viewDataBinding.focusFlipper.displayedChild = if (focused) 1 else 0
            viewDataBinding.focusLittleFlipper.displayedChild = if (focused) 1 else 0
            if (focused) {
                // The fan count is adjusted on every call. fetchFocusState does not call this,
                // since it only reports the server's state.
                fansCount += 1
            } else {
                if (fansCount > 0) {
                    fansCount -= 1
                }
            }
            viewDataBinding.fansNumText.text = "粉丝数：${Tools.formatCount(fansCount)}"
        }
    }

    override fun onViewCreated() {
        viewDataBinding.backButton.setOnClickListener(this)
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, viewDataBinding.topBar)
        // The top padding is forced to 0 and the bottom padding takes the system-bar inset.
        // Returning insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewDataBinding.root) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 仅用系统栏insets的底部值设置底部内边距，顶部内边距置0
            v.setPadding(v.paddingLeft, 0, v.paddingRight, systemBarInsets.bottom)
            insets
        }
        bindRxBus()
        initViews()
    }

    override fun onNetworkResponded(list: ArrayList<XinHuNanHaoPersonalPageData>?, refresh: Boolean) {
    }

    fun toggleFocus() {
        if (SharedPreferencesTools.isLogin()) {
            lifecycleScope.launch {
                ComposeBaseApplication.instance!!.appId
                // The target state is computed before the suspend call. The request sends 1 to
                // follow when not yet following, and 0 to unfollow.
                val focused = !isFocus
                val response = VocServiceLoader.load(IXinHuNanHaoService::class.java).apiFocus(
                    accountId,
                    if (isFocus) 0 else 1
                )
                // Either status code equal to 1 counts as success. A null response or any other
                // code leaves the flag, the buttons and the fan count unchanged.
                if (response?.stateCode == 1 || response?.oldStateCode == 1) {
                    // mPersonalData is lateinit, so it is only updated once loaded. The stored
                    // string is set to "1" or "0" so later binds see the new state.
                    if (::mPersonalData.isInitialized) mPersonalData.isFocus = if (focused) "1" else "0"
                    updateFocusState(focused)
                }
            }
        } else {
            // After a login the LoginEvent subscriber refreshes the follow state. The tap itself
            // is not replayed.
            loginService.login(requireContext())
        }
    }

    override fun onClick(view: View?) {
        // Only a view whose id is R.id.btnBack is handled. Closing the page is left to whoever
        // receives BackEvent on RxBus.
        when (view?.id) {
            R.id.btnBack -> {
                RxBus.getDefault().post(BackEvent())
            }
        }
    }

    fun fetchFocusState() {
        // 已登录才刷新关注状态
        if (SharedPreferencesTools.isLogin()) {
            // The coroutine runs in the scope of the lifecycle owner found from the context, not
            // in the fragment's own scope. requireContext throws if the fragment is detached.
            val lifecycleOwner = requireContext().lifecycleOwner()
            lifecycleOwner?.lifecycleScope?.launch {
                val apiService = ZimeitiHaoInterfaceInstance.getInstance()
                when (val response = apiService.isFocus(
                    ComposeBaseApplication.instance!!.appId,
                    accountId,
                    SharedPreferencesTools.getUserInfo("uid"))
                ) {
                    is NetworkResponse.Success -> {
                        // A missing data object counts as not followed. Unlike updateFocusState,
                        // this path sets the flag and the flippers but leaves fansCount alone.
                        val isFocus = response.body.data?.is_focus == 1
                        this@XinHuNanHaoPersonalFragment.isFocus = isFocus
                        activity?.runOnUiThread {
                            viewDataBinding.focusFlipper.displayedChild = if (isFocus) 1 else 0
                            viewDataBinding.focusLittleFlipper.displayedChild = if (isFocus) 1 else 0
                        }
                    }
                    is NetworkResponse.ApiError -> {
                    }
                    is NetworkResponse.NetworkError -> {
                    }
                    is NetworkResponse.UnknownError -> {
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes from RxBus, which bindRxBus subscribed to in onViewCreated, so no further
        // LoginEvent reaches this fragment.
        unBindRxBus()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // A logout event does nothing, so the last follow state stays displayed.
        if(event.loggedIn){
            // 若登录事件成功获取用户关注状态
            fetchFocusState()
        }
    }

    fun loadBackground(url:String){
        activity?.runOnUiThread {
            // The same placeholder is passed for both loading and error, so a failed load still
            // shows the default background.
            CommonTools.loadImageSimple(context, url, viewDataBinding.bgImage, R.mipmap.persoanl_home_bg, R.mipmap.persoanl_home_bg)
        }
    }
}
