/*
 * Lists POIs for a keyword through the Gaode map service and receives the results as the model
 * listener. The keyword comes from the fragment arguments in onAttach, and init looks up the
 * service and starts the first search. Pull-to-refresh and the retry tip search again, and
 * load-more calls startLocating. onLoadFinish and onLoadFail collect the results into one list,
 * pass it to the adapter and switch the loading, empty and error views. gaodeMapService stays null
 * until init runs, so every listener here depends on init having run first.
 */
package com.evnedor.wxhn.gaodemap.poilist.gaode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;

import com.evnedor.wxhn.gaodemap.R;
import com.evnedor.wxhn.gaodemap.databinding.FragmentPoiListBinding;
import com.evnedor.wxhn.gaodemap.poilist.recyclerview.PoiListRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GaodelPoiListFragment extends BaseMvpFragment implements IBaseModelListener<List<BaseViewModel>> {
    FragmentPoiListBinding binding;

    public static final String SEARCH_KEYWORD_KEY = "search_keyword";
    private String searchKeyword;
    private IGaodeMapService gaodeMapService;
    /**
     * Collects the results across pages; it is cleared when a first page arrives, and the same
     * list is passed to the adapter each time.
     */
    private List<BaseViewModel> items = new ArrayList<>();
    PoiListRecyclerViewAdapter adapter;
    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public View getDataBindingView(ViewGroup viewGroup) {
        // Inflated without attaching to the parent; the root is returned to the caller.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.fragment_poi_list, viewGroup, false);
        adapter = new PoiListRecyclerViewAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initTips(binding.refreshLayout, () -> {
            gaodeMapService.searchPois(searchKeyword, this);
        });
        // Load-more passes no page or keyword and only starts locating.
        binding.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            gaodeMapService.startLocating();
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh runs the same search; a first-page result then clears items before new
                // ones are added.
                gaodeMapService.searchPois(searchKeyword, GaodelPoiListFragment.this);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach, as PoiListActivity does; if the key is missing,
        // searchKeyword is null.
        this.searchKeyword = getArguments().getString(SEARCH_KEYWORD_KEY);
    }

    @Override
    public void init() {
        gaodeMapService = RouteServiceManager.getProvider(IGaodeMapService.class, "/gaodemap/gaodemapsearch");
        gaodeMapService.searchPois(searchKeyword, this);
        // Loading is hidden only in the non-empty branch of onLoadFinish.
        showLoading(true);
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String error, PagingResult... pagingResults) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Only pagingResults[0] is read, so at least one must be passed. A first-page failure
        // shows the error view, while later pages keep the list and only show the toast.
        if (pagingResults[0].isFirstPage) {
            showError(true);
        }
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> newsListViewModels, PagingResult... pagingResults) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Clearing on the first page makes a refresh replace the list instead of appending to it.
        if (pagingResults[0].isFirstPage) {
            items.clear();
        }
        // Example: a refresh that returns no results clears items and calls showEmpty. An empty
        // later page only shows the toast and leaves items as they were.
        if (pagingResults[0].isEmpty) {
            if (pagingResults[0].isFirstPage) {
                showEmpty();
            } else {
                MyToast.show(getContext(), "没有更多了");
            }
        } else {
            // New results are appended, and the whole accumulated list is handed to the adapter.
            items.addAll(newsListViewModels);
            adapter.refreshItems(items);
            hideEmpty();
            hideError();
            hideLoading();
        }
    }
}
