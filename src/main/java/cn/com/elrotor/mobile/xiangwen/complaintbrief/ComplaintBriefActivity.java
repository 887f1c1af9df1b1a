/*
 * Shows a list of brief items in a RecyclerView wrapped in a SmartRefreshLayout, where pulling
 * down calls viewModel.refresh() and pulling up calls viewModel.loadNextPage(). Results come back
 * through onNetworkResponded, which stops both refresh indicators and, on success only, hands the
 * list to the single adapter that this activity owns. onViewCreated must attach the layout manager
 * and adapter before any data arrives, and it also wires the reload tips, the back button that
 * finishes the activity, and the complaint button that opens XiangWenComplaintTypeActivity.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityComplaintBriefBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ComplaintBriefActivity
        extends MvvmActivity<ActivityComplaintBriefBinding, ComplaintBriefViewModel, BaseViewModel> {


    /**
     * Created when the field is initialised, so it already exists when onViewCreated attaches it
     * and when the first response is delivered.
     */
    ComplaintBriefRecyclerViewAdapter adapter
            = new ComplaintBriefRecyclerViewAdapter();


    @Override
    protected String getFragmentTag() {
        return "ReporterActionActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_brief;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean success) {
        // Both the pull-down and pull-up indicators are stopped whatever the outcome, so a failed
        // load does not leave a spinner running; finishLoadMore(0) ends it with no delay.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);

        // On failure nothing is passed to the adapter, so the rows already shown stay on screen.
        if(success){
            showSuccess();
            // refreshItems replaces the adapter's whole list with this one, so the rows shown are
            // exactly the list that arrives here.
            adapter.refreshItems(list);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        viewDataBinding.recyclerView.setAdapter(adapter);

        // 上拉加载
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadNextPage();
            }
        });
        //下拉刷新
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });

        // The lambda is the reload action handed to initTips, so a reload from the tips runs the
        // same refresh path as pulling down.
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(), true);

        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewDataBinding.complaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ComplaintBriefActivity.this,XiangWenComplaintTypeActivity.class));
            }
        });
    }

    @Override
    public ComplaintBriefViewModel createViewModel() {
        // The provider is scoped to this activity, so it returns the same view model instance for
        // as long as that scope lives, including across configuration changes.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ComplaintBriefViewModel.class);
    }


}
