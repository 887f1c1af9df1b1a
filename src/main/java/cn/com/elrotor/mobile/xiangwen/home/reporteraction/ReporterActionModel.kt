/*
 * Loads one page of reporter actions from the network and converts them into list item view models
 * for the base MVVM model. fetchData builds the API service, reads the stored oauth token and
 * subscribes a BaseObserver that calls back into onResult or onError. onResult maps each action
 * into a ReporterActionRecyclerViewItemViewModel, copying text, author, time, link fields and at
 * most three image URLs, then hands the list to postResult. Failures are passed to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.home.reporteraction

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.TagUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel

class ReporterActionModel(listener: IBaseModelListener<List<BaseViewModel>>) :
        MvvmBaseModel<ReporterActionBean, List<BaseViewModel>>(true, "xiangwen_report_action_pref_key", null, listener = listener) {

    override suspend fun fetchData() {
        val api = TsApi.createService(XiangWenApiInterface::class.java)
        val oauthToken = SharedPreferencesTools.getUserInfo("oauth_token")
        // The page number comes from currentPage held by the base model; the first argument is
        // always the fixed value "1".
        api.getNewsLists("1", currentPage.toString(), oauthToken)
                .subscribe(BaseObserver<ReporterActionBean>(this, this))
    }

    override fun onResult(t: ReporterActionBean, update: Boolean) {
        val list = mutableListOf<BaseViewModel>()
        // If data or actions is null, the loop is skipped and an empty list is still posted, so
        // the caller gets a result rather than an error.
        t.data?.actions?.also {
            for (action in it) {
                val item = ReporterActionRecyclerViewItemViewModel(0).apply {
                    this.title = action.title
                    this.content = action.content
                    // Runs after title is assigned because the freshly set title is one of its
                    // arguments.
                    TagUtil.bindTagToViewModel(this, null, null, null, 9, title, null)
                    this.footerEndText = action.time
                    this.footerStartText = action.author
                    this.id = action.id
                    this.url = action.url
                    this.type = action.type
                    // Only the first three images are used; for two images, the first and second
                    // slots are filled and the third keeps the item's default value.
                    action.images?.also { images ->
                        if (images.size > 0) {
                            firstImageUrl = images[0]
                        }
                        if (images.size > 1) {
                            secondImageUrl = images[1]
                        }
                        if (images.size > 2) {
                            thirdImageUrl = images[2]
                        }
                    }
                }
                list.add(item)
            }
        }
        postResult(t, list, update)
    }

    override fun onError(e: ResponseThrowable) {
        // Only the error message reaches loadFail; the rest of the throwable is dropped.
        loadFail(e.message)
    }
}
