/*
 * Loads the recommended-video list for one tid and turns each entry into a list-item view model.
 * fetchData calls the API. It sends a success body to onResult and every kind of failure to
 * loadFail. onResult converts the entries, attaches routers and hands them to postResult. Paging
 * always reloads, because loadNextPage just calls refresh.
 */
package cn.com.elrotor.mobile.xhnmedia.video.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtTuiJianVideoData
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel

/**
 * 视频列表
 *
 */
class XhnVideoListModel constructor(
        private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        private val enableRefresh: Boolean = true,
        private val enableCache: Boolean = false
) : MvvmBaseModel<XhnRmtTuiJianVideoData, List<BaseViewModel>>(true, if (enableCache) prefKeyPrefix else null, listener = iBaseModelListener) {
    /**
     * Starts empty, and setTid sets which list the next fetch requests.
     */
    private var tid = ""

    override suspend fun fetchData() {
        val apiService = XhnRmtApi.service(NewsListModuleXhnRmtApiInterface::class.java)
        val response = apiService.getTuijianVideoList(tid)
        when (response) {
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
            // A null response is also treated as a failure, and it is reported without a message.
            null -> loadFail()
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(data: XhnRmtTuiJianVideoData?, page: Boolean) {
        // currentPage is set to 1000 after every result, whatever data arrived.
        currentPage = 1000
        val result: ArrayList<BaseViewModel> = ArrayList()
        data?.data?.forEach {
            val item = XhnRmtNewsListConverterUtil.convertToViewModel(
                it,
                "",
                hideBtnFeedBack = true
            )?.apply {
                // A BigPictureViewModel's parent also gets a router built from the same entry, as
                // well as the item itself.
                if (this is BigPictureViewModel) {
                    parentViewModel?.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                }
                router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
            }
            // Entries the converter turns into null are dropped, so result can be shorter than
            // data.data, and null data yields an empty list.
            if (item != null) {
                result.add(item)
            }
        }
        // Both the raw data and the converted list are posted, with page passed through (false
        // when called from fetchData).
        postResult(data, result, page)
    }

    fun setTid(tid: String) {
        this.tid = tid
    }

    companion object {
        /**
         * Passed to the base class as the cache key prefix only when enableCache is true;
         * otherwise null is passed.
         */
        const val prefKeyPrefix = "xhn_rmt_pref_key_"
    }

    override fun loadNextPage() {
        refresh()
    }
}
