/*
 * Shows a pull-to-refresh news list with a banner header, acting as the view half of an MVP pair
 * whose presenter owns both the list data and the header data. init must set up the tips, then the
 * list, then the header, because the header is attached to the adapter that setupList creates. A
 * refresh can start from a swipe, from the tips retry callback, or from onResume when the list is
 * empty. The presenter then calls back refreshList, showHeadData and stopRefreshing to push
 * results into the views.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XiangYingRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.presenter.XiangYingPresenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class XiangYingFragment : BaseMvpFragment<XiangYingPresenter>(), XiangYingContract.View {

    override fun createPresenter(): XiangYingPresenter {
        return XiangYingPresenter(this)
    }

    private lateinit var rvAdapter: XiangYingRvAdapter

    private lateinit var headView: XiangYingHeadView
    private fun setupTips() {
        this.initTips(requireView().findViewById(R.id.xiangying_recyclerview), object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                presenter.refresh()
            }
        }, true)
        // The loading state is shown as soon as the tips are attached, before any data has been
        // requested.
        showLoading(true)
    }

    private fun setupHeadView() {
        headView = XiangYingHeadView(mContext, requireView().findViewById(R.id.xiangying_recyclerview))
        rvAdapter.addHeaderView(headView)
    }

    private fun setupList() {
        // Only pull-to-refresh is enabled, so the list never pages in more items from the bottom.
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).setOnRefreshListener {
            presenter.refresh()
        }
        // The adapter starts with the presenter's current list. Later updates replace it through
        // setNewData in refreshList.
        rvAdapter = XiangYingRvAdapter(R.layout.fragment_xiangying_new_item, presenter.getListItems())
        rvAdapter.openLoadAnimation(1)
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).layoutManager = LinearLayoutManager(mContext)
        rvAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.loadPage(position)
            CommonTools.setEnableDelay(view)
        }
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).adapter = rvAdapter
    }

    override fun init() {
        setupTips()
        setupList()
        // This must follow setupList: it calls rvAdapter.addHeaderView, and rvAdapter is lateinit,
        // so reversing the order throws UninitializedPropertyAccessException.
        setupHeadView()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_xiangying
    }

    override fun showError(showErrorView: Boolean, errorStr: String?) {
        // Only the flag goes to the base class; the message is shown separately as a long toast.
        super.showError(showErrorView)
        Toast.makeText(mContext, errorStr, Toast.LENGTH_LONG).show()
    }

    override fun navigate(router: BaseRouter) {
        IntentUtil.navigate(mContext, router)
    }

    override fun showHeadData() {
        headView.setData(presenter.getHeadItems())
    }

    override fun refreshList() {
        rvAdapter.setNewData(presenter.getListItems())
    }

    override fun stopRefreshing() {
        // finishRefresh is called only while the layout is actually refreshing, so refreshes
        // started without a swipe leave the layout state untouched.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).isRefreshing) {
            // 结束刷新
            requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).finishRefresh()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter removes its text-size callback from the global observable.
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        headView.setBannerAutoScrollState(true)
        // The list reloads on resume only when nothing has loaded yet, so returning to this
        // fragment keeps the existing items.
        if (rvAdapter.data.isEmpty()) {
            presenter.refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        headView.setBannerAutoScrollState(false)
    }
}
