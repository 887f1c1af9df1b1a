/*
 * Shows the user's complaint list, loaded by MyComplaintModel, in a pull-to-refresh list.
 * onViewCreated wires the RecyclerView to a MyComplaintRecyclerViewAdapter and routes pull-down to
 * viewModel.refresh and pull-up to viewModel.loadNextPage. Results come back through
 * onNetworkResponded, which stops both indicators and, on a refresh, hands the new list to the
 * adapter. The view model comes from ViewModelProvider, so it is scoped to this activity.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityMyComplaintBinding;
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyComplaintActivity extends MvvmActivity<ActivityMyComplaintBinding, MyComplaintViewModel, BaseViewModel> {

/**
 * Created with the activity and attached to the RecyclerView in onViewCreated; onNetworkResponded
 * replaces its items.
 */
MyComplaintRecyclerViewAdapter adapter= new MyComplaintRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_complaint;
    }

    @Override
    protected String getFragmentTag() {
        return "MyComplaintActivity";
    }

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_tousu;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean isRefresh) {
        viewDataBinding.smartRefreshLayout.finishRefresh();
        // Both indicators are stopped on every response, whichever gesture started it; 0 means the
        // load-more footer closes without delay.
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // Only a refresh calls showSuccess and swaps the adapter's list; responses with isRefresh
        // false change nothing else here.
        if (isRefresh) {
            showSuccess();
            adapter.refreshItems(list);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.loadNextPage();
        });
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(),new boolean[]{false});
        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintActivity.this.finish();
            }
        });
        // Reads the messageTagId extra from the launching intent; getStringExtra gives null when
        // the extra was not supplied.
        MessageTypeUtil.markAsRead(getIntent().getStringExtra("messageTagId"));
    }

    @Override
    public MyComplaintViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(MyComplaintViewModel.class);
    }
}
