/*
 * Gives the news-list view model a NewsPaperBroadcastListModel as its data source and lets a
 * chosen date reload the list.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel

class NewsPagerBroadcastComposableModel: BaseNewsListViewModel(null) {

    override fun createModel(): MvvmBaseModel<*, *> {
        return NewsPaperBroadcastListModel(
            this as IBaseModelListener<List<BaseViewModel>>
        )
    }

    /**
     * Left empty, so reaching the end of the list loads nothing more here.
     */
    override fun onScrollEnded() {
    }

    fun updateDate(date: String){
        model.run {
            // The cast expects the model to be the NewsPaperBroadcastListModel that createModel
            // returned.
            this as NewsPaperBroadcastListModel
            this.date = date
        }
        // The date is set before refresh so the reload uses it.
        refresh()
    }


}
