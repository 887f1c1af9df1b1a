/*
 * Hosts the home list: it inflates fragment_xiangwen_home, gives it a linear list with a
 * XiangWenHomeRecyclerViewAdapter, and wires pull-to-refresh and load-more to the view model's
 * refresh and loadNextPage. Responses arrive in onNetworkResponded, which ends both loading
 * indicators and, on success, shows the content and replaces the adapter's rows.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangwenHomeBinding;

import java.util.ArrayList;

public class XiangwenHomeFragment extends MvvmFragment<FragmentXiangwenHomeBinding, XiangWenHomeViewModel, BaseViewModel> {
    /**
     * One adapter for the fragment's lifetime: onViewCreated attaches it and onNetworkResponded
     * fills it.
     */
    XiangWenHomeRecyclerViewAdapter adapter = new XiangWenHomeRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiangwen_home;
    }

    @Override
    public void onNetworkResponded(ArrayList<BaseViewModel> data, boolean isSuccess) {
        // Both indicators are stopped on every response, success or not, so a failed load does not
        // leave either animation running.
        viewDataBinding.refreshLayout.finishRefresh();
        // A delay of 0 ends the load-more animation at once.
        viewDataBinding.refreshLayout.finishLoadMore(0);
        // On failure the adapter is left untouched, so the previous rows stay on screen.
        if (isSuccess) {
            showSuccess();
            adapter.refreshItems(data);
        }
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeFragment";
    }

    @Override
    public void onViewCreated() {
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), viewDataBinding.statusBarView);

        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewDataBinding.recyclerView.setAdapter(adapter);

        // Load-more asks the view model for the next page; the results come back through
        // onNetworkResponded like a refresh.
        viewDataBinding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> viewModel.loadNextPage());
        viewDataBinding.refreshLayout.setRefreshHeader((RefreshHeader) new com.scwang.smartrefresh.layout.header.ClassicsHeader(getActivity()));
        viewDataBinding.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> viewModel.refresh());
        // The tip view's retry action triggers the same refresh as pulling down.
        initTips(viewDataBinding.refreshLayout, () -> viewModel.refresh(),false);
    }

    @Override
    public XiangWenHomeViewModel createViewModel() {
        // The application's AndroidViewModelFactory builds XiangWenHomeViewModel through its
        // no-argument constructor, and scoping it to this fragment keeps one instance across
        // configuration changes while the fragment lives.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(XiangWenHomeViewModel.class);
    }
}
