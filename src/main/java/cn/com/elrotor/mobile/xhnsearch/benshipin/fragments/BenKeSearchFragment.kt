/*
 * A data-binding fragment for search that shows results in a single-column RecyclerView inside a
 * refresh layout. Pull-to-refresh calls the view model's refresh, and pulling up calls
 * loadNextPage. Keywords go to the view model's search method. Responses return through
 * onNetworkResponded. That method stops both refresh indicators, then on success decides whether
 * to show the filter image and replaces the adapter's items.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.search.SearchInterface
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.benshipin.adapter.BenKeSearchAdapterV1
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenKeSearchViewModel
import cn.com.elrotor.mobile.xhnsearch.databinding.FragmentBenkeSearchBinding

class BenKeSearchFragment : MvvmFragment<FragmentBenkeSearchBinding, BenKeSearchViewModel, BaseViewModel>(), SearchInterface {

    /**
     * One adapter exists per fragment instance and is attached to the RecyclerView in
     * onViewCreated.
     */
    val adapter = BenKeSearchAdapterV1()
    /**
     * 搜索内容改变
     */
    override fun onKeywordChanged(keyWord: String?) {
        // A null keyword throws via !!, while a null viewModel skips the search.
        viewModel?.search(keyWord!!)
    }

    override fun clearSearch() {
    }

    /**
     * Each call builds a fresh view model.
     */
    override fun createViewModel(): BenKeSearchViewModel = newViewModel()

    fun newViewModel(): BenKeSearchViewModel{
        return BenKeSearchViewModel()
    }

    override fun getFragmentTag(): String {
        return "BenKeSearchFragment"
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_benke_search
    }

    /**
     * Both indicators stop whether or not the request succeeded; on failure the current list is
     * left as it was.
     */
    override fun onNetworkResponded(nullableList: ArrayList<BaseViewModel>?, isSuccess: Boolean) {
        (viewDataBinding as FragmentBenkeSearchBinding).refreshLayout.finishRefresh()
        (viewDataBinding as FragmentBenkeSearchBinding).refreshLayout.finishLoadMore()
        if (isSuccess) {
            showSuccess()
            // let is called without ?., so it can be null here, and the next line checks it.
            nullableList.let {
                if (it != null && it.isNotEmpty()){
                    // Only the first item decides visibility. If is_search_result is true, the
                    // filter image is hidden; if false, it is shown. If the first item is not a
                    // BenKeRecItem, visibility is left unchanged.
                    if (it[0] is BenKeRecItem){
                        if((it[0] as BenKeRecItem).is_search_result){
                            (viewDataBinding as FragmentBenkeSearchBinding).imageFilter.visibility = View.GONE
                        }else{
                            (viewDataBinding as FragmentBenkeSearchBinding).imageFilter.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // A null list is passed on as an empty list, which clears the adapter.
            adapter.setItems(nullableList ?: arrayListOf<BaseViewModel>())
        }
    }

    /**
     * A GridLayoutManager with a span of 1 lays items out as a plain vertical list.
     */
    override fun onViewCreated() {
        (viewDataBinding as FragmentBenkeSearchBinding).recyclerView.layoutManager = GridLayoutManager(context,1)
        (viewDataBinding as FragmentBenkeSearchBinding).recyclerView.adapter = adapter
        (viewDataBinding as FragmentBenkeSearchBinding).refreshLayout.setOnRefreshListener {
            (viewModel as BenKeSearchViewModel).refresh()
        }
        (viewDataBinding as FragmentBenkeSearchBinding).refreshLayout.setOnLoadMoreListener {
            (viewModel as BenKeSearchViewModel).loadNextPage()//上拉加载更多
        }
        // The same view-model refresh is passed to initTips as its callback.
        initTips((viewDataBinding as FragmentBenkeSearchBinding).refreshLayout, { (viewModel as BenKeSearchViewModel).refresh() }, false)
    }
}
