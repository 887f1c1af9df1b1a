/*
 * Shows a pull-to-refresh grid of cities. The view model reloads when refresh() is called, either
 * from a pull or from the tips helper's retry. Each reply arrives in onNetworkResponded, which
 * stops the refresh animation. Only when the data changed does it show the content and pass the
 * items to the adapter. Load-more is turned off, and a separate button opens the complaint type
 * screen.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.recyclerview.SpaceItemDecoration
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCityComplaintBinding

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener


import org.jetbrains.anko.startActivity

/**
 * 城市列表
 */
class XiangWenCityTypeActivity : MvvmActivity<ActivityXiangWenCityComplaintBinding, XiangWenCityTypeViewModel, BaseViewModel>() {
    override fun getFragmentTag(): String {
        return "XiangWenCitySelectActivity"
    }

    override fun onNetworkResponded(sender: MutableList<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both calls run on every reply, whatever isDataUpdated is, so the header stops spinning
        // even after a failed or unchanged load; 0 means no delay.
        viewDataBinding.smartRefreshLayout.finishRefresh()
        viewDataBinding.smartRefreshLayout.finishLoadMore(0)
        // When nothing changed, the adapter keeps its old items and the success state is not shown
        // again.
        if (isDataUpdated) {
            showSuccess()
            adapter.setData(sender)
        }
    }

    override fun createViewModel(): XiangWenCityTypeViewModel {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so loaded data is kept.
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(XiangWenCityTypeViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_city_complaint
    }

    override fun onViewCreated() {
        // The retry from the tips helper calls the same refresh as a pull-down.
        initTips(viewDataBinding.smartRefreshLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                viewModel.refresh()
            }
        }, true)
        viewDataBinding.recyclerview.run {
            // Three columns. The decoration below also gets 3, plus a spacing of dimen x10 in
            // pixels, so both counts must change together.
            layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration((mContext.resources.getDimensionPixelOffset(R.dimen.x10)), 3))
            // Qualified this is needed because inside run, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@XiangWenCityTypeActivity.adapter
        }
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        viewDataBinding.smartRefreshLayout.run {
            setRefreshHeader(ClassicsHeader(mContext))//设置Header
            // With load-more off, a pull-down is the only gesture that triggers a reload.
            setEnableLoadMore(false)

        }
        viewDataBinding.btnBack.setOnClickListener {
            finish()
        }
        viewDataBinding.btnComplaint.setOnClickListener {
          startActivity<XiangWenComplaintTypeActivity>()
        }
    }

    /**
     * Created with the activity, before onViewCreated attaches it to the grid; onNetworkResponded
     * later fills it.
     */
    var adapter: XiangWenCityTypeAdapter = XiangWenCityTypeAdapter()
}
