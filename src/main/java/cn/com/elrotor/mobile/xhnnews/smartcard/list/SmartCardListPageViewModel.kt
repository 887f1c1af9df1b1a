/*
 * Holds the id and title for one smart card list and creates the data model that the base news
 * list view model drives.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.list

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel

class SmartCardListPageViewModel(id: String, title: String) :
    BaseNewsListViewModel(null) {
    val pageId: String = id
    val pageTitle: String = title

    override fun createModel(): SmartCardListPageModel {
        // The cast is unchecked, because the model needs this view model as a listener for
        // List<SmartCardListViewModel> results.
        @Suppress("UNCHECKED_CAST")
        return SmartCardListPageModel(pageId, this as IBaseModelListener<List<SmartCardListViewModel>>)
    }

    /**
     * A refresh records a tracking event that carries the page id and title.
     */
    override fun onRefresh() {
        SPIInstance.monitor.trackEvent("smartcard_list_refresh", MonitorParams.create().apply {
            addParam("class_id", pageId)
            addParam("title", pageTitle)
        })
    }

    override fun onScrollEnded() {
    }
}
