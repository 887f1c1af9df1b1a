/*
 * Shows activity search results as a composable news list and passes keyword changes from the
 * search host to its view model. renderContent fetches the view model and stores it in the
 * viewModel field, then hands it to NewsListComposable. onKeywordChanged calls search on that same
 * instance, so a keyword starts a load only after content has been rendered once.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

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

class ActivitySearchFragment : BaseNewsListComposableFragment(), SearchInterface {
    var viewModel: ActivitySearchViewModel? = null

    @Composable
    override fun renderContent() {
        val context = LocalContext.current
        // The fixed key makes get return the instance already in viewModelStore on later
        // recompositions. The cast requires the composition's context to be a
        // SavedStateRegistryOwner, and arguments seed the SavedStateHandle.
        viewModel = ViewModelProvider(
            viewModelStore,
            SavedStateViewModelFactory(ComposeBaseApplication.instance, context as SavedStateRegistryOwner, arguments),
        ).get("ActivitySearchFragment", ActivitySearchViewModel::class.java)
        NewsListComposable(viewModel = viewModel!!, isVisible = status) { model, content -> content(model) }
    }



    override fun getFragmentTag(): String {
        return "活动"
    }

    override fun onKeywordChanged(keyword: String?) {
        // Does nothing while viewModel is still null, i.e. before the first renderContent.
        viewModel?.search(keyword!!)
    }

    override fun clearSearch() {
    }



}
