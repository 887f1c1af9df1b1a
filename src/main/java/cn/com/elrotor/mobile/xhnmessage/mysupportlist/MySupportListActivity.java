/*
 * Shows support entries in a pull-to-refresh list at route /xhnmessage/my_support. onViewCreated
 * wires up the list and the back button. It also connects the refresh and load-more gestures to
 * refresh or loadNextPage on the activity-scoped view model, sets up the tips area, and then reads
 * the needLogin extra. Responses land in onNetworkResponded, which stops both gestures and hands
 * reset results to the adapter.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityMessageListBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/xhnmessage/my_support")
public class MySupportListActivity extends MvvmActivity<ActivityMessageListBinding, MySupportListViewModel, BaseViewModel> {
    /**
     * Raw needLogin intent extra. It stays null until onViewCreated reads it, and only the value 1
     * turns on the login check in onResume.
     */
    private String needLoginParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    MySupportListRecyclerViewAdapter adapter = new MySupportListRecyclerViewAdapter();

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_message;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> items, boolean smoothReset) {
        // Both gestures are stopped on every response, so the spinner ends even when no items are
        // applied; finishLoadMore is given a zero delay.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // Only a reset response shows the content state and replaces the adapter's list; otherwise
        // this method leaves the list unchanged.
        if (smoothReset) {
            showSuccess();
            adapter.refreshItems(items);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any needLogin other than 1, including a missing one, skips the toggle and leaves the
        // no-login state as it is.
        if (!TextUtils.isEmpty(needLoginParam) && needLoginParam.equals("1")) {
            if (!SharedPreferencesTools.isLogin()) {
                showNoLogin();
            } else {
                hideNoLogin();
            }
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadNextPage());
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        // The tips helper gets the refresh layout. Its retry action refreshes the model, and its
        // login action opens /user/login for a result with request code 255.
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(), null, new DefaultTipsHelper.ToLoginListener() {
            @Override
            public void toLogin() {
                ARouter.getInstance().build("/user/login").navigation(MySupportListActivity.this, 255);
            }
        }, true);

        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        needLoginParam = getIntent().getStringExtra("needLogin");
    }

    @Override
    public MySupportListViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(MySupportListViewModel.class);

    }

    @Override
    protected String getFragmentTag() {
        return "ReporterActionActivity";
    }
}
