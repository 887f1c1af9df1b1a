/*
 * Lists system messages in a pull-to-refresh RecyclerView at route /xhnmessage/sys_message.
 * onViewCreated connects the adapter and hooks pull-down to refresh and pull-up to loadNextPage on
 * the activity-scoped view model. It also sets up the tips area with retry and login actions,
 * binds the back button and reads the needLogin extra. onNetworkResponded closes both gestures and
 * applies reset results, while onResume toggles the no-login state when needLogin is 1.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage;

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
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivitySystemMessageBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/xhnmessage/sys_message")
public class SYSMessageListActivity extends MvvmActivity<ActivitySystemMessageBinding, SYSMessageListViewModel, BaseViewModel> {
    /**
     * Holds the needLogin extra once onViewCreated has read it; until then it is null and onResume
     * skips its check.
     */
    private String needLoginParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    SYSMessageListRecyclerViewAdapter adapter = new SYSMessageListRecyclerViewAdapter();


    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_message;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> items, boolean smoothReset) {
        // Every response stops both the refresh and load-more animations, the latter without
        // delay, whether or not items are applied.
        viewDataBinding.smartLayout.finishRefresh();
        viewDataBinding.smartLayout.finishLoadMore(0);
        // Items reach the adapter only on a reset response, which also switches the screen to its
        // content state.
        if (smoothReset) {
            showSuccess();
            adapter.refreshItems(items);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(needLoginParam)&&needLoginParam.equals("1")){
            if (!SharedPreferencesTools.isLogin()) {
                showNoLogin();
            } else {
                hideNoLogin();
            }
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerview.setAdapter(adapter);
        viewDataBinding.smartLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadNextPage());
        viewDataBinding.smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });

        // Retry refreshes the model; the login action starts /user/login for a result under
        // request code 255.
        initTips(viewDataBinding.smartLayout, () -> viewModel.refresh(), null,new DefaultTipsHelper.ToLoginListener() {
            @Override
            public void toLogin() {
                ARouter.getInstance().build("/user/login").navigation(SYSMessageListActivity.this,255);
            }
        }, true);
        viewDataBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        needLoginParam = getIntent().getStringExtra("needLogin");
    }

    @Override
    public SYSMessageListViewModel createViewModel() {
        // The provider keys the view model to this activity, so a configuration change hands back
        // the existing instance.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(SYSMessageListViewModel.class);

    }

    @Override
    protected String getFragmentTag() {
        return "TougaoActionActivity";
    }
}
