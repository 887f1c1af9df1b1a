/*
 * Runs the topic list page and passes its keyword state to ZhuanTiAllModel, which reads it on
 * every fetch, so a changed value affects the next request.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel

import androidx.compose.runtime.MutableState

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models.ZhuanTiAllModel

class ZhuanTiAllPageViewModel ( val keyword: MutableState<String>):
    BaseNewsListViewModel(null) {

    /**
     * The same MutableState instance is passed along, so the page and the model share one keyword.
     */
    override fun createModel(): MvvmBaseModel<*, *>? =
        ZhuanTiAllModel(this as IBaseModelListener<List<BaseViewModel>>, keyword)


    override fun onScrollEnded() {
        // do nothing
    }
}
