/*
 * Fragment that shows a pull-to-refresh list backed by `BenHot24ViewModel`. A pull-down gesture or
 * the retry action from `initTips` calls `viewModel.refresh()`. The view model's results come back
 * through `onNetworkResponded`, which stops the refresh indicators. When `hasMore` is true, it
 * also shows the success state, posts `BenReBangUpdateEvent` so the hosting activity can update
 * its date text, and replaces the adapter's items.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.rxbusevent.BenReBangUpdateEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.FragmentBenHot24LayoutBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class BenHot24ListFragment extends MvvmFragment<FragmentBenHot24LayoutBinding, BenHot24ViewModel, BaseViewModel> {

    /**
     * The adapter is created with the fragment and attached in `onViewCreated`;
     * `onNetworkResponded` feeds it new items.
     */
    public BenHot24RecyclerViewAdapter adapter = new BenHot24RecyclerViewAdapter();
    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public BenHot24ViewModel createViewModel() {
        // `ViewModelProvider` scoped to this fragment returns the same view model instance across
        // configuration changes.
        return new ViewModelProvider(this).get(BenHot24ViewModel.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ben_hot24_layout;
    }

    @Override
    public void onNetworkResponded(ArrayList<BaseViewModel> viewModels, boolean hasMore) {
        // Both indicators are stopped on every response, so a spinner never stays visible, even
        // when no items are applied.
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore(0);
        // When `hasMore` is false, the adapter keeps its previous items and no update event is
        // posted.
        if (hasMore) {
            showSuccess();
            RxBus.getDefault().post(new BenReBangUpdateEvent());
            adapter.setItems(viewModels);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Load-more is switched off, so only the pull-down refresh can start a request.
        viewDataBinding.refreshLayout.setEnableLoadMore(false);
        viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        viewDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        // `initTips` receives the same refresh call as the pull gesture, so retrying from the tips
        // reuses that path.
        initTips(viewDataBinding.refreshLayout, () -> viewModel.refresh(), false);

    }
}
