/*
 * Shows one category's complaint list in a pull-to-refresh RecyclerView and turns region and sort
 * choices into new queries. The "id" argument becomes the category and is handed to the view
 * model, which builds the model that fetches pages. Pull-to-refresh, load-more and the tips retry
 * all call back into that view model. Results come back through onNetworkResponded, which stops
 * both refresh indicators before the adapter is given new items.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView;
import cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentCustomerProtectionViewpagerBinding;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CustomerProtectionViewPagerFragment extends MvvmFragment<FragmentCustomerProtectionViewpagerBinding
        , CustomerProtectionViewPagerFragmentViewModel, BaseViewModel> implements ComplaintRegionSelectView.RegionCallBack, ComplaintComplaintSortView.SortCallBack {

    /**
     * Created together with the fragment and attached in onViewCreated. Its refreshItems replaces
     * the whole row list at once.
     */
    CustomerProtectionViewPagerFragmentRecyclerViewAdapter adapter = new CustomerProtectionViewPagerFragmentRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_protection_viewpager;
    }

    @Override
    public void onRegionSelected(@NotNull String regionCode) {
        viewModel.filterByRegion(regionCode);
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeFragment";
    }

    @Override
    public void onNetworkResponded(ArrayList<BaseViewModel> items,boolean isLoadMore) {
        // Both indicators are stopped on every response, so neither spinner stays visible
        // whichever gesture started the request. The 0 passed to finishLoadMore ends load-more
        // without a delay.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        if (isLoadMore) {
            showSuccess();
            adapter.refreshItems(items);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewDataBinding.recyclerView.setAdapter(adapter);

        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> viewModel.loadNextPage());
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> viewModel.refresh());
        // The tips view reuses refresh as its retry action, so retrying is the same call as
        // pulling down.
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(), false);

        // Registering this fragment as both callbacks routes the user's choices into
        // onRegionSelected and onSortSelected.
        viewDataBinding.regionSelectView.setComplaintRegionCallBack(this);
        viewDataBinding.sortView.setComplaintTypeCallBack(this);
    }

    @Override
    public void onSortSelected(int sortFilterType) {
        // The model sends the sort as a string value, so the int code is converted: 2 becomes "2".
        viewModel.filterBySort(String.valueOf(sortFilterType));
    }

    @Override
    public CustomerProtectionViewPagerFragmentViewModel createViewModel() {
        // getArguments() must be non-null, or this throws. If it has no "id" string, the category
        // passed on is null.
        return new CustomerProtectionViewPagerFragmentViewModel(getArguments().getString("id"));
    }
}
