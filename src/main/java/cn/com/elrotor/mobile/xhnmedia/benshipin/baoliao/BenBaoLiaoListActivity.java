/*
 * Shows a paged list in a RecyclerView inside a refresh layout. Pull-to-refresh, load-more and the
 * retry tip all call the BenBaoLiaoListViewModel that createViewModel supplies. Results come back
 * through onNetworkResponded, which stops both refresh and load-more indicators and, on success,
 * hands the list to the one adapter instance this activity keeps for its whole lifetime.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenMineBaoliaoBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BenBaoLiaoListActivity extends MvvmActivity<ActivityBenMineBaoliaoBinding, BenBaoLiaoListViewModel, BaseViewModel>
        implements View.OnClickListener {
    @NotNull
    private final BenBaoLiaoListAdapter adapter = new BenBaoLiaoListAdapter();

    @Override
    protected @NotNull String getFragmentTag() {
        return "BenBaoLiaoListActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ben_mine_baoliao;
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads from the first page.
        viewDataBinding.refreshLayout.setOnRefreshListener(layout -> {
            viewModel.refresh();
        });
        viewDataBinding.refreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more only asks the view model for the next page; the items the adapter shows
            // still come from onNetworkResponded.
            viewModel.loadNextPage();
        });
        // The retry action on the tips view reloads from the first page, the same as
        // pull-to-refresh.
        initTips(viewDataBinding.refreshLayout, () -> {
            viewModel.refresh();
        }, false);
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view gives a null id, and the null check below short-circuits before the Integer
        // is unboxed for comparison.
        Integer viewId = v != null ? v.getId() : null;
        int backId = R.id.btnBack;
        if (viewId != null && viewId == backId) {
            this.finish();
        }

    }

    @Override
    public void onNetworkResponded(@Nullable List<BaseViewModel> data, boolean isSuccess) {
        // Both finish calls run on every response, success or failure, so the indicator stops
        // whichever gesture started the load.
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore();
        // On failure the adapter is not touched and keeps its current items; on success data is
        // passed through as given, possibly null.
        if (isSuccess) {
            showSuccess();
            adapter.setItems(data);
        }
    }

    @NotNull
    @Override
    public BenBaoLiaoListViewModel createViewModel() {
        return new BenBaoLiaoListViewModel();
    }

    @NotNull
    public final BenBaoLiaoListAdapter getAdapter() {
        return adapter;
    }
}
