/*
 * Shows one account's personal page, with an app-bar header over tabbed pages whose adapter is
 * keyed by accountId. accountId comes from the "accountId" argument in onAttach. onViewCreated
 * then subscribes to RxBus, wires the back button and retry tips, and builds the pager. A
 * BenkeUpdateEvent for a different account swaps accountId, rebuilds the pager and refills the
 * header. Scroll offsets from the app bar resize the tab strip and fade in the personal layout.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters
import cn.com.elrotor.mobile.common.rxbusevent.BenkeUpdateEvent
import cn.com.elrotor.mobile.common.services.loginutil.BackEvent
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.BenKePersonalPageAdapter
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.BenKePersonalViewModel
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentXinHuNanHaoPersonalBinding
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.google.android.material.appbar.AppBarLayout
import java.util.ArrayList

class XinHuNanHaoFragment : MvvmFragment<FragmentXinHuNanHaoPersonalBinding, BenKePersonalViewModel, BaseViewModel>(), View.OnClickListener {

    /**
     * Starts empty and is filled in onAttach, or replaced later by onBenkeUpdate; the adapter and
     * the view model are both built from its value at that moment.
     */
    var accountId: String = ""

    /**
     * Each call builds a new adapter for the current accountId, so calling it again after
     * accountId changes reloads the pages for the new account.
     */
    private fun setupViewPager() {
        val adapter = BenKePersonalPageAdapter(accountId, childFragmentManager)
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        viewDataBinding.viewPager.offscreenPageLimit = 3
        ViewPager1Delegate.install(viewDataBinding.viewPager, viewDataBinding.tabLayout)
        viewDataBinding.viewPager.adapter = adapter

        setupAppBar()
    }

    override fun getFragmentTag(): String = "BenKePersonalFragment"

    override fun getLayoutId(): Int = R.layout.fragment_xin_hu_nan_hao_personal

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument or a null value leaves accountId as "". Android calls onAttach before
        // the fragment's view is created.
        accountId = arguments?.getString("accountId") ?: ""
    }

    override fun onViewCreated() {
        // Subscribes before the pager is built. It is paired with unBindRxBus in onDestroy.
        bindRxBus()
        viewDataBinding.backButton.setOnClickListener(this)
        // The tips view calls reload as its retry action, which asks the view model to refresh.
        initTips(viewDataBinding.contentView, {
            reload()
        }, false)
        setupViewPager()
    }

    override fun createViewModel(): BenKePersonalViewModel {
        // Built from whatever accountId holds when the base class asks for the view model.
        return BenKePersonalViewModel(accountId, 0)
    }

    override fun onClick(v: View?) {
        // Only a view whose id is btnBack posts BackEvent(0); any other id, or a null view, does
        // nothing.
        when (v?.id) {
            R.id.btnBack -> {
                RxBus.getInstance().post(BackEvent(0))
            }
        }
    }

    override fun onNetworkResponded(
        data: ArrayList<BaseViewModel>?,
        isSuccess: Boolean
    ) {
        // Only a successful response switches to the success state; a failure leaves the current
        // state unchanged here.
        if (isSuccess) {
            showSuccess()
            data?.let {
                if (it.isEmpty()) {
                }
            }
        }
    }

    @Subscribe
    fun onBenkeUpdate(event: BenkeUpdateEvent) {
        // An event for the account already shown is ignored, so repeated events don't rebuild the
        // pager. A new mediaId is stored first, because setupViewPager reads accountId.
        if (accountId != event.mediaId) {
            accountId = event.mediaId
            setupViewPager()
            CommonBindingAdapters.loadImage(
                viewDataBinding.titleImage,
                event.icon
            )
            CommonBindingAdapters.loadImage(
                viewDataBinding.bgImage,
                event.icon
            )
            viewDataBinding.titleText.text = event.title
            viewDataBinding.titleLittleText.text = event.title
            viewDataBinding.fansNumText.text = event.fansNum
            viewDataBinding.zuoPinNumText.text = event.zuoPinNum
            viewDataBinding.ipLocationText.text = event.ipLocation
        }
    }

    fun reload() {
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        unBindRxBus()
    }

    fun setupAppBar() {
        viewDataBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandableAppBar)
        // A transparent expanded title hides the title text while the bar is expanded.
        viewDataBinding.collapsingToolbar.setExpandedTitleColor(resources.getColor(android.R.color.transparent))
        viewDataBinding.headerAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            updateHeaderOnScroll(
                appBarLayout, i
            )
        })
    }

    // Grows the tab area and shows the personal header as the app bar collapses.
    private fun updateHeaderOnScroll(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val params: LinearLayout.LayoutParams =
            viewDataBinding.tabView.getLayoutParams() as LinearLayout.LayoutParams
        val minHeight: Int = resources.getDimension(R.dimen.x10).toInt()
        val maxHeight: Int = resources.getDimension(R.dimen.x45).toInt()
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // The multiplication runs before the integer division. For example, with maxHeight 45 and
        // offset -679, this gives minHeight + 45.
        params.height = minHeight + maxHeight * -verticalOffset / 679
        // At -500 or above, the alpha is 0. At an offset of -600, the value passed is 255*600/679
        // = 225 after integer division, so 225f.
        if (verticalOffset < -500) {
            viewDataBinding.personalLayout.setAlpha((255 * -verticalOffset / 679).toFloat())
        } else {
            viewDataBinding.personalLayout.setAlpha(0f)
        }
        viewDataBinding.tabView.setLayoutParams(params)
    }
}
