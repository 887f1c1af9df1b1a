/*
 * Screen routed at "/xhnmessage/tougao" that shows a paged message list in a RecyclerView wrapped
 * by a SmartRefreshLayout. onViewCreated links pull-to-refresh to the view model's refresh and
 * load-more to loadNextPage. It also sets up tips with a retry that refreshes, plus a login jump.
 * onNetworkResponded stops both indicators and replaces the adapter items only for refresh
 * responses. onResume shows or hides the not-logged-in tip when the "needLogin" extra is "1".
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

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
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityTougaoListBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/xhnmessage/tougao")
public class TougaoListActivity extends MvvmActivity<ActivityTougaoListBinding, TogaoListViewModel, BaseViewModel> {
    /**
     * Stays null when the intent carries no "needLogin" extra, and onResume then skips the login
     * tip handling.
     */
    private String needLogin;
    TougaoListRecyclerViewAdapter adapter = new TougaoListRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tougao_list;
    }

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_message;
    }

    /**
     * @param itemModelList 返回的数据
     * @param refresh       是否把数据设置给 recyclerview的数据集合
     */
    @Override
    public void onNetworkResponded(List<BaseViewModel> itemModelList, boolean refresh) {
        viewDataBinding.smartLayout.finishRefresh();
        // Both indicators are stopped on every response, with zero delay for load-more, so neither
        // keeps spinning whichever one started the request.
        viewDataBinding.smartLayout.finishLoadMore(0);
        // A response with refresh false only stops the indicators and leaves the current list as
        // it is.
        if (refresh) {
            showSuccess();
            adapter.refreshItems(itemModelList);
        }
    }

    /**
     * needLogin 为 "1" 时根据登录状态显示或隐藏未登录提示
     */
    @Override
    public void onResume() {
        super.onResume();
        // The isEmpty check keeps needLogin.equals from being called on null.
        if (!TextUtils.isEmpty(needLogin) && needLogin.equals("1")) {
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

        viewDataBinding.smartLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.loadNextPage();
        });

        viewDataBinding.smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.refresh();

            }
        });

        // The retry callback reloads from the first page. The login listener opens "/user/login"
        // through ARouter's navigation(Activity, int), which starts it with request code 255.
        initTips(viewDataBinding.smartLayout, () -> viewModel.refresh(), null, new DefaultTipsHelper.ToLoginListener() {
            @Override
            public void toLogin() {
                ARouter.getInstance()    //先拿到路由前的准备类
                        .build("/user/login")  //输入待跳转页面路由地址
                        .navigation(TougaoListActivity.this, 255);
            }
        },new boolean[]{true});

      viewDataBinding.btnBack.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
                TougaoListActivity.this.finish();
          }
      });

        needLogin = getIntent().getStringExtra("needLogin");

    }

    @Override
    public TogaoListViewModel createViewModel() {
        // ViewModelProvider returns the same TogaoListViewModel for this activity across
        // configuration changes instead of building a new one each time.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(TogaoListViewModel.class);
    }
    @Override
    protected String getFragmentTag() {
        return "TougaoActionActivity";
    }
}
