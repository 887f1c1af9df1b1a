/*
 * Shows a pull-to-refresh list of live items for the module id sent by the launching intent, with
 * paging by load-more. moduleId is read before super.onCreate, and createViewModel passes it to
 * VideoNoticeViewModel. Refresh, load-more and the retry tip all call the view model. Its results
 * come back through onNetworkResponded, which fills the shared adapter.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.notice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityLiveNoticeBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.LiveRvAdapter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class LiveNoticeActivity :
    MvvmActivity<ActivityLiveNoticeBinding, VideoNoticeViewModel, BaseViewModel>(),
    View.OnClickListener {

    var adapter = LiveRvAdapter(arrayListOf(), 0);

    var moduleId: String = "";

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> {
                finish()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing "module_id" extra becomes an empty string, never null.
        moduleId = intent.getStringExtra("module_id") ?: "";
        super.onCreate(savedInstanceState)
    }

    override fun createViewModel(): VideoNoticeViewModel {
        return VideoNoticeViewModel(moduleId)
    }

    override fun getFragmentTag(): String {
        return "VideoLivingActivity"
    }

    override fun getImmersedTopView(): View {
        return viewDataBinding.rootLl;
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_notice
    }

    override fun onViewCreated() {
        initCommonTitleBar("直播预告", this)
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this);
        viewDataBinding.recyclerView.adapter = adapter;
        // A pull-down asks for the list again from the start, and a pull-up asks for the next
        // page.
        viewDataBinding.smartRefreshLayout.setOnRefreshListener { _ ->
            viewModel.refresh()

        }
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener { _ ->
            viewModel.loadNextPage()
        }
        viewDataBinding.smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        // The retry tip runs the same refresh as a pull-down.
        initTips(viewDataBinding.smartRefreshLayout, {
            viewModel.refresh()
        }, false)
    }

    override fun onNetworkResponded(data: List<BaseViewModel>?, isSuccess: Boolean) {
        // Both spinners are stopped on every response, success or failure, because either gesture
        // may have started the request.
        viewDataBinding.smartRefreshLayout.finishRefresh()
        viewDataBinding.smartRefreshLayout.finishLoadMore()
        // On failure the adapter keeps whatever it showed before. On success a null list is passed
        // on as an empty list.
        if (isSuccess) {
            showSuccess()
            adapter.setItems(data?.map { it } ?: arrayListOf())
        }
    }
}
