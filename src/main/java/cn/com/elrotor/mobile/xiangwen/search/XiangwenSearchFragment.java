/*
 * Shows search results in the shared recycler-view fragment and answers both search interfaces by
 * funnelling them into two actions. A keyword, from either search or onKeywordChanged, goes to the
 * view model's search, which loads the list. Clearing, from either hideSearch or clearSearch,
 * calls the adapter's onDestroy. Unlike the other list fragments, it enables the refresh layout
 * and shows a not-found image when a search returns nothing.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;
import cn.com.elrotor.mobile.common.router.search.SearchInterface;
import cn.com.elrotor.mobile.xiangwen.R;

public class XiangwenSearchFragment extends BaseMvvmRecyclerViewFragment<XiangWenSearchViewModel, XiangWenSearchRecyclerViewAdapter> implements SearchInterface, cn.com.elrotor.mobile.common.services.search.SearchInterface {
    @Override
    public void hideSearch() {
        // The adapter may not exist yet if the search is cleared before the base fragment has
        // built it, so the call is skipped then.
        if (mAdapter != null) {
            mAdapter.onDestroy();

        }
    }

    @Override
    public void search(String keywords) {
        // Relies on the base fragment having already created viewModel; the results arrive through
        // it rather than being returned here.
        viewModel.search(keywords);
    }

    // The search pager (SearchResultFragmentAdapter) drives its pages through services.search.SearchInterface.
    @Override
    public void onKeywordChanged(String keyword) {
        search(keyword);
    }

    @Override
    public void clearSearch() {
        hideSearch();
    }

    @Override
    public XiangWenSearchRecyclerViewAdapter createAdapter() {
        return new XiangWenSearchRecyclerViewAdapter();
    }

    @Override
    public XiangWenSearchViewModel createViewModel() {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(XiangWenSearchViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeJingXuanFragment";
    }

    @Override
    public int getTipsEmptyResource() {
        // Image the base fragment shows when the result list is empty.
        return R.mipmap.tips_no_found;
    }

    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return true;
    }
}
