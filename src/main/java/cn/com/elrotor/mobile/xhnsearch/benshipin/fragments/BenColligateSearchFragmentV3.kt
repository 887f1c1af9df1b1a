/*
 * A Compose search tab that renders its results with NewsListComposable. renderContent gets a
 * BenColligateSearchComposableModel from the fragment's viewModelStore under a fixed key and
 * stores it in composableModel. onKeywordChanged forwards each keyword to that model. Until the
 * first composition has run, composableModel is null and keywords are dropped.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import android.os.Bundle

import androidx.compose.runtime.Composable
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
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenColligateSearchComposableModel

class BenColligateSearchFragmentV3 : BaseNewsListComposableFragment(), SearchInterface {

    /**
     * This is reassigned on every composition of renderContent.
     */
    var composableModel: BenColligateSearchComposableModel? = null
    /**
     * 清除输入完成
     */
    override fun clearSearch() {
    }

    /**
     * 搜索词改变，进行搜索
     */
    override fun onKeywordChanged(keyWord: String?) {
        // A null keyword throws here via !!, while a missing model silently skips the search.
        composableModel?.search(keyWord!!)
    }

    @Composable
    override fun renderContent() {
        val context = LocalContext.current
        // Because the key is fixed, recompositions get the same stored instance back. The cast
        // throws ClassCastException if the hosting context is not a SavedStateRegistryOwner. The
        // model starts with an empty Bundle as default state.
        composableModel = ViewModelProvider(
            viewModelStore,
            SavedStateViewModelFactory(
                ComposeBaseApplication.instance,
                context as SavedStateRegistryOwner,
                Bundle()
            )
        ).get("ben_colligate_search", BenColligateSearchComposableModel::class.java)
        val params = NewsListParams()
        // The list uses a 0 dp inset, and the item wrapper renders each model's content unchanged.
        NewsListComposable(
            0.intDpToDimen().value,
            composableModel!!,
            params,
            status,
            lazyColumnItemWrapper = { model, content -> content(model) }
        )
    }

    override fun getFragmentTag(): String {
        return "新湖南号搜索"
    }
}
