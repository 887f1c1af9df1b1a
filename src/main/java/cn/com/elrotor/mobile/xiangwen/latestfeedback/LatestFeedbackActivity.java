/*
 * Screen listing the latest feedback entries. A SmartRefreshLayout drives LatestFeedbackViewModel
 * through refresh and next-page calls, and results come back in onNetworkResponded, which fills
 * the RecyclerView adapter. The back button closes the screen and the action button opens the
 * complaint type screen.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBinding;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 最新反馈
 * Activity
 */
public class LatestFeedbackActivity extends MvvmActivity<ActivityLatestFeedbackBinding, LatestFeedbackViewModel, BaseViewModel> {

    /**
     * Created with the activity, so it exists before onViewCreated attaches it and before any
     * result arrives.
     */
    LatestFeedbackRecyclerViewAdapter feedbackAdapter = new LatestFeedbackRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_latest_feedback;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> t, boolean isRefresh) {
        // Both the refresh and the load-more animations are stopped on every response, whichever
        // one started the request; load-more stops with no delay.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // Only a refresh result shows the content state and replaces the adapter's list.
        if (isRefresh) {
            showSuccess();
            feedbackAdapter.refreshItems(t);
        }
    }

    @Override
    public void onViewCreated() {

        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(feedbackAdapter);

        //  设置smartfreshlayout
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.loadNextPage();
        });
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.refresh();
        });

        // Gives initTips the refresh layout and a retry callback that calls refresh again.
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(), true);
        //  点击返回按钮
        viewDataBinding.backButton.setOnClickListener(v -> LatestFeedbackActivity.this.finish());

        //  点击反馈按钮
        viewDataBinding.actionButton.setOnClickListener(v -> {
            Intent intent = new Intent(LatestFeedbackActivity.this, XiangWenComplaintTypeActivity.class);
            LatestFeedbackActivity.this.startActivity(intent);
        });
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeFragment";
    }

    @Override
    public LatestFeedbackViewModel createViewModel() {
        // Obtained through ViewModelProvider, so the instance is tied to this activity and reused
        // across configuration changes. The factory can build it because the class has a
        // no-argument constructor.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(LatestFeedbackViewModel.class);
    }
}
