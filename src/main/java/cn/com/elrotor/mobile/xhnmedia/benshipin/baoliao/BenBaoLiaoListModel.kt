/*
 * Network model that loads one page of list entries and passes them to the listener through the
 * MvvmBaseModel base. fetchData sends the app id, the current page and a fixed show_type to
 * getBaoLiaoList. It subscribes a BaseObserver that gets this model twice, so replies come back to
 * onResult or onError. onResult copies the inner list into a new ArrayList and hands it to
 * postResult.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListBean
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface

@StabilityInferred(parameters = 0)
class BenBaoLiaoListModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<BenBaoLiaoListBean, List<BaseViewModel>>(
    true,
    "",
    null,
    listener = iBaseModelListener
), MvvmNetworkObserver<BenBaoLiaoListBean> {
    /**
     * Only the error message is passed on to loadFail.
     */
    override fun onError(error: ResponseThrowable) {
        loadFail(error.message)
    }

    override fun onResult(bean: BenBaoLiaoListBean, isRefresh: Boolean) {
        val datas = ArrayList<BaseViewModel>()

        // The chain is null-safe. A missing data, list or inner data level, or an empty list,
        // leaves datas empty, and postResult still runs with an empty result.
        if (bean.data?.list?.data?.isNotEmpty() == true) {
            datas.addAll(bean.data?.list?.data!!)
        }

        postResult(bean, datas, isRefresh)
    }

    override suspend fun fetchData() {
        val map = HashMap<String, String>()
        map["appid"] = ComposeBaseApplication.instance!!.resources.getString(R.string.appid)
        // currentPage comes from the base model, and its value at call time chooses which page is
        // requested.
        map["page"] = "$currentPage"
        map["show_type"] = "2"
        ApixhncloudApi.getService(LiveApiInterface::class.java)
            .getBaoLiaoList(map)
            .subscribe(BaseObserver(this,this))
    }
}
