/*
 * Shows composite search results as a Compose news list inside a fragment and forwards keyword
 * changes from the search host to its view model. The view model is fetched during composition, so
 * onKeywordChanged ignores any keyword that arrives before the first render.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListComposableFragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.mobile.common.services.search.SearchInterface
import cn.com.elrotor.mobile.xhnsearch.R

class CompositeSearchFragment : BaseNewsListComposableFragment(), SearchInterface {

  /**
   * Stays null until renderContent first runs, and is assigned again on each recomposition.
   */
  var searchViewModel: CompositeSearchViewModel? = null

  override fun getFragmentTag(): String {
    return "搜索结果综合搜索"
  }

  @Composable
  override fun renderContent() {
    val context = LocalContext.current
    // The fixed key "SearchFragment" on this fragment's viewModelStore returns the same
    // CompositeSearchViewModel on every recomposition. The cast requires the composition's context
    // to be a SavedStateRegistryOwner, and the fragment arguments seed the saved state.
    searchViewModel = ViewModelProvider(
        viewModelStore,
        SavedStateViewModelFactory(
            ComposeBaseApplication.instance,
            context as SavedStateRegistryOwner,
            arguments
        )
    ).get("SearchFragment", CompositeSearchViewModel::class.java)
    // Each item is passed straight to its content with no extra layout, and visibility follows the
    // base fragment's status.
    NewsListComposable(
        viewModel = searchViewModel!!,
        isVisible = status,
        lazyColumnItemWrapper = { model, content ->
          content(model)
        }
    )
  }

  /**
   * Clearing leaves the current results and the view model as they are.
   */
  override fun clearSearch() {
  }

  override fun onKeywordChanged(keyword: String) {
    if (searchViewModel != null) {
      searchViewModel!!.search(keyword)
    }
  }
}
