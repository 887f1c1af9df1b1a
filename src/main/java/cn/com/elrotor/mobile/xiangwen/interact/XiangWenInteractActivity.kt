/*
 * Shows a paged, pull-to-refresh list of interaction entries whose kind comes from the intent's
 * "type" extra. The type is read before the base onCreate and handed to the view model in
 * createViewModel. Refresh, load-more and the tips retry action all delegate to the view model.
 * Every network response stops both refresh indicators, but the adapter and the success state
 * change only when the data was updated. Opening the screen also marks the intent's message tag as
 * read.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBinding
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener


class XiangWenInteractActivity : MvvmActivity<ActivityXiangWenInteractBinding, XiangWenInteractViewModel, BaseViewModel>() {

    private var interactType = 0
    private var adapter = InteractListAdapter()

    override fun getLayoutId(): Int = R.layout.activity_xiang_wen_interact

    override fun getNoDataResID(): Int = R.mipmap.bg_no_message

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so interactType already holds the intent value whenever the
        // base class calls createViewModel. A missing extra gives 0.
        interactType = intent.getIntExtra("type", 0)
        super.onCreate(savedInstanceState)
    }

    override fun getFragmentTag(): String {
        return "XiangWenInteractActivity"
    }

    override fun onViewCreated() {
        // A missing title extra shows an empty title instead of null.
        viewDataBinding.tvTitle.text = intent.getStringExtra("title") ?: ""

        initTips(
                viewDataBinding.smartRefreshLayout,
                object : DefaultTipsHelper.RefreshListener {
                    override fun callRefresh() {
                        viewModel.refresh()
                    }
                },
                *booleanArrayOf(false)
        )

        viewDataBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerview.adapter = adapter
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadNextPage()
            }
        })
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })
        viewDataBinding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // A missing extra becomes an empty string, which is still passed to markAsRead.
        val messageTagId = intent.getStringExtra("messageTagId") ?: ""
        MessageTypeUtil.markAsRead(messageTagId)
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both indicators are stopped on every response, because the refresh and load-more
        // listeners share this one callback.
        viewDataBinding.smartRefreshLayout.finishRefresh()
        // A delay of 0 ends the load-more animation immediately.
        viewDataBinding.smartRefreshLayout.finishLoadMore(0)
        // On a response with no data change, the list and the tips view are left as they were.
        if (isDataUpdated) {
            showSuccess()
            adapter.refreshItems(sender)
        }
    }
    override fun createViewModel(): XiangWenInteractViewModel {
        return XiangWenInteractViewModel(interactType)
    }
}
