/*
 * Shows the complaints the user follows in a pull-to-refresh list backed by
 * MyFollowedComplaintRecyclerViewAdapter. Pull-down and the tips retry call viewModel.refresh,
 * pull-up calls loadNextPage, and onNetworkResponded stops both indicators and replaces the
 * adapter's list when a refresh answers. Unlike the my-complaints screen, it also refreshes in
 * onResume, so the list is reloaded each time the activity returns to the foreground.
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityMyFollowedComplaintBinding;
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyFollowedComplaintActivity extends MvvmActivity<ActivityMyFollowedComplaintBinding, MyFollowedComplaintViewModel, BaseViewModel> {

MyFollowedComplaintRecyclerViewAdapter adapter= new MyFollowedComplaintRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_followed_complaint;
    }

    @Override
    protected String getFragmentTag() {
        return "MyFollowedComplaintActivity";
    }

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_tousu;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean isRefresh) {
        viewDataBinding.smartRefreshLayout.finishRefresh();
        // Runs for every response; only refresh responses reach the adapter, so results with
        // isRefresh false only stop the indicators.
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        if (isRefresh) {
            showSuccess();
            adapter.refreshItems(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows the first start, so this call runs on launch too, as well as on
        // every return to this screen.
        viewModel.refresh();
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.loadNextPage();
        });
        viewDataBinding.smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
           viewModel.refresh();
        });
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(),new boolean[]{true});
        //返回上一页
        viewDataBinding.backButton.setOnClickListener(view -> {
            MyFollowedComplaintActivity.this.finish();
        });
        // The messageTagId extra may be absent, in which case getStringExtra returns null.
        MessageTypeUtil.markAsRead(getIntent().getStringExtra("messageTagId"));
    }

    @Override
    public MyFollowedComplaintViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(MyFollowedComplaintViewModel.class);
    }
}
