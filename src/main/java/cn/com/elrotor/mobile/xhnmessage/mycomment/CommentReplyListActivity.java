/*
 * Screen listing replies to the user's comments. onViewCreated attaches the adapter to the
 * RecyclerView and maps the SmartRefreshLayout pull and load-more gestures to the view model's
 * refresh and loadNextPage. Results return through onNetworkResponded, which stops both spinners
 * and, on a refresh, replaces the adapter's rows. initTips supplies the retry action and the login
 * jump, and onResume shows or hides the not-logged-in state when the launching intent asked for
 * login. The view model comes from ViewModelProvider, so it is kept across configuration changes.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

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
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityCommentReplyBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 评论回复列表
 */
@Route(path = "/xhnmessage/my_comment")
public class CommentReplyListActivity extends MvvmActivity<ActivityCommentReplyBinding, CommentReplyListViewModel, BaseViewModel> {

    /**
     * Created with the activity and attached in onViewCreated; it holds the rows on screen.
     */
    CommentReplyListRecyclerViewAdapter adapter = new CommentReplyListRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Attach the load-more and refresh listeners to the SmartRefreshLayout.
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadNextPage();
            }
        });
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        // The retry action reruns refresh, and the login listener opens the "/user/login" route
        // for a result with request code 255.
        initTips(viewDataBinding.smartRefreshLayout
                , () -> viewModel.refresh()
                , null
                , new DefaultTipsHelper.ToLoginListener() {
                    @Override
                    public void toLogin() {
                        ARouter.getInstance().build("/user/login").navigation(CommentReplyListActivity.this, 255);
                    }
                }, new boolean[]{true}
        );

        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentReplyListActivity.this.finish();
            }
        });

        // Read from the launching intent; onResume compares it against "1".
        needLogin = getIntent().getStringExtra("needLogin");
    }

    private String needLogin;

    @Override
    public void onResume() {
        super.onResume();
        // Only the exact string "1" turns the check on. Because it runs on every resume, coming
        // back from the login screen hides the prompt once the user is logged in.
        if (TextUtils.isEmpty(needLogin) == false && needLogin.equals("1")) {
            if (!SharedPreferencesTools.isLogin()) {
                showNoLogin();
            } else {
                hideNoLogin();
            }
        }
    }

    @Override
    public CommentReplyListViewModel createViewModel() {
        // The factory is built from the application instance, and the activity is the owner, so
        // one view model lives per activity.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE))
                .get(CommentReplyListViewModel.class);
    }


    @Override
    protected String getFragmentTag() {
        return "ReporterActionActivity";
    }

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_message;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> listData, boolean isRefresh) {
        viewDataBinding.smartRefreshLayout.finishRefresh();
        // finishLoadMore(0) ends loading with no delay. Both spinners are stopped for every
        // result, so whichever gesture was active ends.
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // Only refresh results show the success state and replace the rows; a load-more result
        // only stops its spinner here.
        if (isRefresh) {
            showSuccess();
            adapter.refreshItems(listData);
        }
    }
}
