/*
 * Shows department types as tabs over a ViewPager. After the view is inflated, init reads the
 * title argument, builds an ActionBar, prepares the tab strip and adapter, then requests the types
 * from GovDeptApi. The shared dataList is filled by deptTypeCallBack, which only then attaches the
 * adapter to the pager. A page-change listener logs each selected type from the same list. The
 * order in init matters because the callback uses mAdapter, which initTabs must create first.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.bean.viewPageAdapter.GovDeptFragmentAdapter
import cn.com.elrotor.mobile.zhengwu.databinding.ActivityGovDeptBinding
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptTypePackage
import unnamed.GovDeptApi

/**
 * 单位index
 */
class MainGovDeptFragmentV2 : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView before init runs; every init step reads it, so none of them may be
     * called earlier.
     */
    lateinit var viewBinding: ActivityGovDeptBinding

    var actionBar: ActionBar? = null
    private lateinit var mAdapter: GovDeptFragmentAdapter
    private var title = ""
    /**
     * Holds the loaded department types, cleared and refilled on each non-empty result and read by
     * the page listener by page position.
     */
    private var dataList: ArrayList<DeptTypePackage.DataListBean> = ArrayList()


    private var deptTypeCallBack: MvvmNetworkObserver<DeptTypePackage> =
        object : MvvmNetworkObserver<DeptTypePackage> {
            override fun onError(e: ResponseThrowable) {
                // Passes whether nothing has been loaded yet along with the error message, so a
                // failure after an earlier success is reported while the list still holds data.
                showError(dataList.size <= 0, e.message)
                hideLoading()
            }

            override fun onResult(dtp: DeptTypePackage?, fromCache: Boolean) {
                // The list sits two levels down, in data.data.
                val data = (dtp as DeptTypePackage).data.data
                // An empty result leaves any earlier dataList and pager binding untouched and only
                // shows the empty state.
                if (data.isNotEmpty()) {
                    dataList.clear()
                    dataList.addAll(data)
                    // Rebinding runs on every non-empty result, after the list has been replaced.
                    setupViewPager()
                } else {
                    showEmpty()
                }
                hideLoading()
            }
        }

    private fun fetchDeptTypes() {
        GovDeptApi.getDepartmentTypes(BaseObserver(null, deptTypeCallBack))
    }

    private fun initArguments() {
        if (arguments != null) {
            // A missing "title" key falls back to "单位". Without arguments title stays empty, and
            // initActionBar applies the same fallback.
            title = requireArguments().getString("title") ?: "单位"
        }

        // The tips view gets fetchDeptTypes as its retry action.
        initTips(viewBinding.tipsContainer) { fetchDeptTypes() }
    }

    private fun initActionBar() {
        ActionBarParams().apply {
            elevation = R.array.action_bar_config_for_other_tabs
            // Inside apply, a bare title is the params' own field, so the fragment's title has to
            // be qualified.
            title.value = if (this@MainGovDeptFragmentV2.title.isNotEmpty()) this@MainGovDeptFragmentV2.title else "单位"
            if (resources.getBoolean(R.bool.is_show_other_topbar_bg))
                backgroundRes = R.drawable.other_topbar_bg
            // The layout's topBar is hidden, and the built ActionBar is added as the first child
            // of actionBarContainer instead.
            viewBinding.topBar.visibility = View.GONE
            ActionBar(context, this).also {
                this@MainGovDeptFragmentV2.actionBar = it
                viewBinding.actionBarContainer.addView(it, 0)
            }
        }
    }

    private fun initTabs() {
        viewBinding.tabLayout.setCustomTabView(R.layout.dept_custom_tab_layout, R.id.custom_tab_title)
        // Created here but attached to the pager only in setupViewPager, once the types have
        // arrived.
        mAdapter = GovDeptFragmentAdapter(childFragmentManager, dataList, false)
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                // The bounds check guards against selection callbacks arriving while dataList is
                // empty or shorter than the page count.
                if (dataList.isNotEmpty() && dataList.size > position) {
                    // This fires once per page selection, so one swipe logs the event once.
                    SPIInstance.monitor.trackEvent(
                        "gov_org_type",
                        MonitorParams.create().apply {
                            addParam("title", dataList[position].title)
                            addParam("gov_type", dataList[position].type_id)
                        }
                    )
                }
            }
        })
    }

    private fun setupViewPager() {
        viewBinding.viewPager.adapter = mAdapter
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager)

    }

    /**
     * The title must be read before the action bar is built, and mAdapter must exist before the
     * fetch can call back into setupViewPager.
     */
    private fun init() {
        initArguments()
        initActionBar()
        initTabs()
        fetchDeptTypes()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = ActivityGovDeptBinding.inflate(inflater, container, false)
        init()
        return viewBinding.root
    }

    override fun onClick(v: View?) {
    }
}
