/*
 * Fetches one page of city news from the XhnRmt service and reports it to the IBaseModelListener
 * given at construction. fetchData sends the request and routes each NetworkResponse variant
 * either to loadFail or to onResult. onResult posts the bean only when it carries city data.
 * onError sends thrown ResponseThrowable messages down the same loadFail path.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface

class GetNewsCityModel(iBaseModelListener: IBaseModelListener<List<XhnRmtNewsListBean>>
)
    : MvvmBaseModel<XhnRmtNewsListBean,List<XhnRmtNewsListBean>>(true, null, null, false, iBaseModelListener, false) {

    /**
     * 请求城市新闻数据，成功交给 onResult，失败时 postError
     */
    override suspend fun fetchData() {
        // The page comes from the base class's currentPage and the class id from
        // ChangeCityColumnLiveData, and the current time in milliseconds goes with every call. The
        // !! throws if getCityList returns null.
        when (val networkResponse = XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java).getCityList(currentPage.toString(),System.currentTimeMillis().toString(),ChangeCityColumnLiveData.findClassIdByCity(),"1","1")!!) {
            is NetworkResponse.ApiError -> loadFail(networkResponse.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(networkResponse.error?.message)
            is NetworkResponse.Success -> onResult(networkResponse.body,false)
            is NetworkResponse.UnknownError -> loadFail(networkResponse.error?.message)
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * 子类重写，可将服务器返回数据转化为业务层数据，然后  postResult
     */
    override fun onResult(bean: XhnRmtNewsListBean, refresh: Boolean) {
        // A bean without data or without data.city posts nothing, neither a result nor a failure.
        // Otherwise it is delivered as a one-item list with the refresh flag passed through, which
        // is false when it comes from fetchData.
        bean.data?.let {
            if (it.city!=null){
                postResult(bean,listOf(bean),refresh)
            }

        }
    }

    companion object {
        const val NEWS_CITY_TYPE = 3
    }
}
