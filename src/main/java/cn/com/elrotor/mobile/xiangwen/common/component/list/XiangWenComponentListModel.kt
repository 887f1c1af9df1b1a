/*
 * Loads one page at a time for a given type and source and turns each complaint entry of the
 * response into a list view model. fetchData chooses between the public and the token-bearing
 * endpoint, passing the current page number. Responses arrive in onResult, which posts the
 * converted page with its refresh flag, and failures arrive in onError, which reports the error
 * message through loadFail. The cache key keeps lists with different type and source apart.
 */
package cn.com.elrotor.mobile.xiangwen.common.component.list

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

/**
 * Paging is enabled, and the listener passed in is the view model that receives posted results.
 */
class XiangWenComponentListModel(val tsType: String, val tsFrom: String,listener: IBaseModelListener<MutableList<BaseViewModel>>) : MvvmBaseModel<XiangWenHomeBean, MutableList<BaseViewModel>>(pagingEnabled = true,cacheKey = "xiangwen_component_list_${tsType}_$tsFrom", null, listener = listener) {
    override fun onResult(data: XiangWenHomeBean, isRefresh: Boolean) {
        val newsViewModelList = mutableListOf<BaseViewModel>()
        // A null data object or a null complaint list yields an empty page rather than an error.
        data.data?.complaint?.forEach {
            newsViewModelList.add(CommonViewModelConvertUtils.toViewModel(it))
        }
        postResult(data, newsViewModelList, isRefresh)
    }

    override suspend fun fetchData() {
       // tsType "1" is requested without a login token, other types with the user's oauth token
       if(tsType == "1"){
           TsApi.createService(XiangWenApiInterface::class.java).getComponentList(currentPage.toString(), tsFrom).subscribe(BaseObserver(this@XiangWenComponentListModel, this@XiangWenComponentListModel))
       }else{
           TsApi.createService(XiangWenApiInterface::class.java).getUserComponentList(currentPage.toString(), SharedPreferencesTools.getUserInfo("oauth_token"), tsFrom).subscribe(BaseObserver(this@XiangWenComponentListModel, this@XiangWenComponentListModel))
       }
    }

    override fun onError(error: ResponseThrowable) {
        loadFail(error.message)
    }
}
