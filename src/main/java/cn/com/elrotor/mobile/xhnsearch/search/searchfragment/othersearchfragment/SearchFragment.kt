/*
 * Shows search results for one search type as a Compose news list. renderContent fetches a
 * SearchViewModel and hands it to NewsListComposable. Keyword changes from the host are then
 * forwarded to that view model.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListComposableFragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.mobile.common.services.search.SearchInterface

class SearchFragment : BaseNewsListComposableFragment(), SearchInterface {
    private  var viewModel: SearchViewModel? = null

    @Composable
    override fun renderContent() {
        // The view model is keyed by search_type, so fragments for different types keep separate
        // instances in the same store. The fragment arguments are passed as factory defaults,
        // which puts search_type into the SavedStateHandle that SearchViewModel reads. The host
        // context must be a SavedStateRegistryOwner, or the cast fails.
        viewModel = ViewModelProvider(
            viewModelStore,
            SavedStateViewModelFactory(
                ComposeBaseApplication.instance,
                (LocalContext.current as SavedStateRegistryOwner), arguments
            )
        ).get(
            "SearchFragment" + requireArguments().getString("search_type"),
            SearchViewModel::class.java
        )
        // Each list item goes through modelLambda, which renders the model as it is.
        NewsListComposable(
            viewModel = viewModel!!,
            isVisible = status,
            lazyColumnItemWrapper = ComposableSingletonsSearchFragmentKt.modelLambda
        )
    }

    override fun getFragmentTag(): String {
        return "新湖南号" + requireArguments().getString("search_type")
    }

    /**
     * viewModel stays null until renderContent has run, so a keyword that arrives earlier is
     * dropped.
     */
    override fun onKeywordChanged(keyword: String?) {
        viewModel?.search(keyword!!)
    }

    override fun clearSearch() {

    }
}
