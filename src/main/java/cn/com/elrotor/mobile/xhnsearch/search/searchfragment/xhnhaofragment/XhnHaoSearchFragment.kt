/*
 * Search fragment that shows results through NewsListComposable and passes keyword changes on to
 * an XhnHaoSearchResultComposableModel. renderContent sets resultModel, so onKeywordChanged
 * reaches the model only after the content has rendered at least once.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import android.os.Bundle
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

class XhnHaoSearchFragment : BaseNewsListComposableFragment(), SearchInterface {
    override fun getFragmentTag(): String = "新湖南号搜索"

    /**
     *  ComposeModel
     */
    var resultModel: XhnHaoSearchResultComposableModel ?= null

    @Composable
    override fun renderContent() {
        // The fixed key returns the existing instance from viewModelStore on later recompositions,
        // and the cast requires the hosting context to be a SavedStateRegistryOwner.
        resultModel = ViewModelProvider(
            viewModelStore,
            SavedStateViewModelFactory(ComposeBaseApplication.instance, LocalContext.current as SavedStateRegistryOwner, Bundle()))
            .get("xinhunan_hao_search", XhnHaoSearchResultComposableModel::class.java)

        NewsListComposable(
            viewModel = resultModel!!,
            isVisible = status,
            lazyColumnItemWrapper = ComposableSingletons.XhnHaoSearchFragmentKt.modelContent
        )
    }

    override fun onKeywordChanged(s: String?) {
        // s!! throws if a null keyword arrives while a model exists.
        resultModel?.search(s!!)
    }

    override fun clearSearch() {
    }
}
