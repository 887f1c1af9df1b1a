/*
 * A Compose search-results fragment with one model per search type, keyed by the "search_type"
 * argument. renderContent builds the model, seeded with the fragment arguments, and renders
 * NewsListComposable. On first composition it runs an initial search with the "keyWord" argument
 * when that is non-empty. Later keywords arrive through onKeywordChanged.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListComposableFragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.mobile.common.services.search.SearchInterface
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchComposableModel

class BenSearchFragmentV3 : BaseNewsListComposableFragment(), SearchInterface {
    var composableModel: BenSearchComposableModel? = null

    /**
     * 清除输入完成
     */
    override fun clearSearch() {
    }

    /**
     * 搜索词改变，进行搜索
     */
    override fun onKeywordChanged(keyWord: String?) {
        // A null keyword throws via !!, while keywords that arrive before the first composition
        // are dropped because the model is still null.
        composableModel?.search(keyWord!!)
    }

    @Composable
    override fun renderContent() {
        val context = LocalContext.current
        // requireArguments throws if the fragment has no arguments. A missing "search_type" makes
        // getString return null, and the key ends in "null". The fragment arguments become the
        // model's default saved state.
        composableModel = ViewModelProvider(
            viewModelStore,
                SavedStateViewModelFactory(
                    ComposeBaseApplication.instance,
                    context as SavedStateRegistryOwner,
                    arguments
                )
        ).get("ben_search_fragment" + requireArguments().getString("search_type"), BenSearchComposableModel::class.java)
        val params = NewsListParams()
        NewsListComposable(
            0.intDpToDimen().value, composableModel!!, params, status,
            lazyColumnItemWrapper = { model, content -> content(model) }
        )
        // A constant key makes the effect run only when renderContent enters composition, not on
        // each recomposition.
        LaunchedEffect(null) {
            val keyword = requireArguments().getString("keyWord")
            // A missing or empty keyword skips the initial search and leaves the list to later
            // keyword changes.
            if(!keyword.isNullOrEmpty()){
                composableModel?.search(keyword)
            }
        }
    }

    override fun getFragmentTag(): String {
        return "犇视频搜索"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
