/*
 * Paged model for one home list. fetchData asks getIndexList for a page, sending the page number,
 * a cursor and the stored oauth_token. BaseObserver hands the reply to onResult or onError.
 * onResult turns each complaint entry into a BaseViewModel and posts the list along with the raw
 * bean.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan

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
 * 精选和最新反馈model，区别在于绑定的接口参数不一样
 */
class XiangWenHomeJingXuanModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(
    pagingEnabled = true,
    cacheKey = "xiangwen_home_model_jingxuan",
    null,
    listener = iBaseModelListener
) {

    /**
     * Cursor sent with each request. It is cleared before a first-page fetch and set only from a
     * first-page reply, so every later page sends that same value.
     */
    var nextPageId: String? = null

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: XiangWenHomeBean, fromCache: Boolean) {
        val listData = ArrayList<BaseViewModel>()
        t.data?.complaint?.let {
            for (data in it) {
                listData.add(CommonViewModelConvertUtils.toViewModel(data))
            }
        }
        if (isFirstPage()) {
            t.data?.let {
                // A null data leaves the cursor null, so later pages are requested without one.
                nextPageId = it.lasttime
            }
        }
        postResult(t, listData, fromCache)
    }

    override suspend fun fetchData() {
        if (isFirstPage()) {
            nextPageId = null
        }
        TsApi.createService(XiangWenApiInterface::class.java)
            .getIndexList(
                currentPage.toString(),
                nextPageId,
                SharedPreferencesTools.getUserInfo("oauth_token")
            ).subscribe(BaseObserver(this, this))
    }

}
