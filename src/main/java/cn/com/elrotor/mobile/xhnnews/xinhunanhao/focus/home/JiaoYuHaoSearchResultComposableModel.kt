/*
 * A search-result list view model that creates a JiaoYuHaoSearchModel with itself as the listener,
 * then forwards each search word to that model.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class JiaoYuHaoSearchResultComposableModel(handle: SavedStateHandle?) : BaseNewsListViewModel(handle) {
    /**
     * The cast holds only while model is the instance returned by createModel. Each call replaces
     * the keyword and refreshes the list.
     */
    fun setSearchWord(word: String){
        (model as JiaoYuHaoSearchModel).setKeyword(word)
    }
    override fun createModel(): MvvmBaseModel<*, *> {
        return JiaoYuHaoSearchModel(this as IBaseModelListener<List<BaseViewModel>>)
    }

    override fun onScrollEnded() {

    }
}
