/*
 * Shows keyword search results in a RecyclerView inside a pull-to-refresh layout, and hands user
 * gestures to SearchResultPresenter. A WitnessSearchEvent from the bus sets the presenter's
 * keyword and starts a refresh. Pull-to-refresh and load-more gestures also call the presenter,
 * which answers through the IWitnessSearchView callbacks here; those callbacks close the layout's
 * refresh or load-more state. The adapter is built on the presenter's own result list, so the
 * presenter must exist when init runs. Tapping a video opens WitnessDetailActivity with the
 * position, page, witness list and keyword.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessSearchResultBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked;
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchEvent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchResultFragment
        extends BaseMvpFragment<SearchResultPresenter>
        implements SearchResultPresenter.IWitnessSearchView, View.OnClickListener, IVideoClicked {

    /**
     * Argument key for the search type. The value "1" gives a two-column grid, and the same value
     * goes to the presenter to choose what is searched.
     */
    public static final String SEARCH_TYPE = "search_type";

    FragmentWitnessSearchResultBinding binding;
    private WitnessSearchRecyclerViewAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    /**
     * Keyword from the latest search event while the fragment was added. It is only passed on to
     * the detail screen; the presenter keeps its own copy.
     */
    private String keyword;

    /**
     * Called when a refresh fails while results are already listed. An empty message, such as one
     * built from a failure that is not a BaseBean, closes the spinner without a toast.
     */
    @Override
    public void onRefreshFailed(String message) {
        binding.smartLayout.finishRefresh();
        if (!TextUtils.isEmpty(message)) {
            MyToast.show(getContext(), message);
        }
    }

    @Override
    public void onLoadMoreFailed(String message) {
        binding.smartLayout.finishLoadMore();
        if (!TextUtils.isEmpty(message)) {
            MyToast.show(getContext(), message);
        }
    }

    /**
     * The presenter calls this only when the result list is empty, so the whole area shows the
     * error instead of a toast.
     */
    @Override
    public void showFullScreenError(String error) {
        binding.smartLayout.finishRefresh();
        showError(true, error);
    }

    /**
     * The position comes from the adapter's onAction. Index and page travel as strings. The page
     * is the model's next page to request, so the detail screen gets the same keyword and paging
     * state.
     */
    @Override
    public void onVideoClicked(int position) {
        Intent intent = new Intent(BaseApplication.INSTANCE, WitnessDetailActivity.class);
        intent.putExtra("index", "" + position);
        intent.putExtra("page", "" + presenter.getPage());
        intent.putExtra("videoList", presenter.getWitnesses());
        intent.putExtra("isFromSearch", true);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    /**
     * Inflates the layout with data binding without attaching it to parent. Every other method
     * reaches its views through binding, which is null until this method has run.
     */
    @Override
    public View getDataBindingView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.fragment_witness_search_result,
                parent,
                false);
        return binding.getRoot();
    }

    /**
     * Gives no layout resource id; the layout comes from getDataBindingView instead.
     */
    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    public void init() {
        // getArguments() must not be null here. Type "1" gives two spans; any other value,
        // including null, keeps one.
        String type = getArguments().getString(SEARCH_TYPE);
        int spanCount = 1;
        if ("1".equals(type)) {
            spanCount = 2;
        }
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // The adapter gets the same list object that the presenter fills, and showSearchResults
        // later passes that same list back through setItems.
        adapter = new WitnessSearchRecyclerViewAdapter(presenter.getResults(), this);
        binding.witnessRecyclerview.setAdapter(adapter);
        binding.witnessRecyclerview.setLayoutManager(layoutManager);

        binding.smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more may have been turned off by onNoMoreData, so a new refresh turns it
                // back on.
                binding.smartLayout.setEnableLoadMore(true);
                presenter.refresh();
            }
        });

        binding.smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });

        initTips(binding.witnessRecyclerview, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                presenter.refresh();
            }
        });

        binding.witnessRecyclerview.addOnScrollListener(new RecyclerViewListener());

        bindRxBus();
    }

    /**
     * Only when BaseApplication.sIsXinhunan is true, this paints the refresh layout red while item
     * 0 is the first visible item in the first span, and white once the list has scrolled past it.
     * pastTop makes the white colour be set once per departure from the top, not on every scroll
     * event.
     */
    public class RecyclerViewListener extends RecyclerView.OnScrollListener {
        boolean pastTop = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (BaseApplication.sIsXinhunan) {
                // findFirstVisibleItemPositions needs at least one slot per span, and the 1 or 2
                // spans set in init fit in two. positions[0] is the first visible item of the
                // first span.
                int[] visibles = new int[2];
                int[] positions = layoutManager.findFirstVisibleItemPositions(visibles);
                int visibleItem = positions[0];
                if (visibleItem == 0) {
                    binding.smartLayout.setBackgroundColor(getResources().getColor(R.color.red));
                    pastTop = false;
                } else if (!pastTop) {
                    binding.smartLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    pastTop = true;
                } else {
                    pastTop = true;
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    }

    /**
     * One callback serves both refresh and load-more, so both states are closed. If adapter is
     * still null, only the layout state changes.
     */
    @Override
    public void showSearchResults(List<BaseViewModel> resultList) {
        if (adapter != null) {
            adapter.setItems(resultList);
        }
        binding.smartLayout.finishRefresh();
        binding.smartLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each video view model reads its like state again each time the screen comes back to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.resumeVideos();
    }

    @Override
    protected SearchResultPresenter createPresenter() {
        String type = getArguments().getString(SEARCH_TYPE);
        return new SearchResultPresenter(type);
    }

    /**
     * If the fragment is not added, no keyword is set and no search starts, yet load-more is still
     * re-enabled.
     */
    @Subscribe
    public void onSearchEvent(WitnessSearchEvent event) {
        if (isAdded()) {
            presenter.setKeyword(event.keyword);
            presenter.refresh();
            keyword = event.keyword;
        }
        binding.smartLayout.setEnableLoadMore(true);
    }

    /**
     * Load-more stays off until a pull-to-refresh or a new search event turns it back on.
     */
    @Override
    public void onNoMoreData() {
        binding.smartLayout.finishLoadMore();
        binding.smartLayout.setEnableLoadMore(false);
        MyToast.show(getContext(), getString(R.string.no_more_data));
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }
}
