/*
 * Shows a pull-to-refresh, load-more list of item view models produced by ReporterActionViewModel,
 * with back and complaint buttons. Refresh, load-more and the retry tip all call into the view
 * model. Results come back through onNetworkResponded, which stops both indicators and, on a
 * refresh result, replaces the adapter's whole list.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBinding;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 记者动态
 */

public class ReporterActionActivity extends MvvmActivity<ActivityReporterActionBinding, ReporterActionViewModel, BaseViewModel> {

    /**
     * A single adapter instance is kept for the activity's life: onViewCreated attaches it and
     * onNetworkResponded feeds it.
     */
    ReporterActionRecyclerViewAdapter adapter = new ReporterActionRecyclerViewAdapter();

    @Override
    public void onViewCreated() {

        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.loadNextPage();

        });
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            viewModel.refresh();
        });

        // The retry tip over the refresh layout calls refresh, the same action as pulling down.
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(), true);

        viewDataBinding.backButton.setOnClickListener(v->{
            finish();
        });

        viewDataBinding.complaintButton.setOnClickListener(v->{
            startActivity(new Intent(this, XiangWenComplaintTypeActivity.class));
        });

    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> baseViewModelList, boolean isRefresh) {
        viewDataBinding.smartRefreshLayout.finishRefresh();
        // Both indicators are finished on every response, because either gesture may have started
        // the request; finishLoadMore is given a delay of 0.
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // A result with isRefresh false only stops the indicators in this method.
        if (isRefresh){
            showSuccess();
            adapter.refreshItems(baseViewModelList);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_action;
    }

    @Override
    public ReporterActionViewModel createViewModel() {
        // Obtained through ViewModelProvider with the application factory, so the same view model
        // instance is returned when this activity is recreated.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ReporterActionViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return ReporterActionActivity.class.getSimpleName();
    }

}
