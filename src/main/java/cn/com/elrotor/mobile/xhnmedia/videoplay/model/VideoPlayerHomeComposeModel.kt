/*
 * Fetches the recommended-video list one page at a time and turns each returned item into a list
 * row view model. fetchData sends the current page number to LiveApiInterface and subscribes a
 * BaseObserver built from this model. onSuccess maps the response to rows and posts them to the
 * listener; onError posts only the message.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtTuiJianVideoData
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class VideoPlayerHomeComposeModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<XhnRmtTuiJianVideoData, List<BaseViewModel>>(
    true,
    "",
    null,
    listener = iBaseModelListener
) {

    /**
     * The query map carries only the page key, filled from currentPage at the moment of the call.
     */
    override suspend fun fetchData() {
        val source = hashMapOf<String, String>(
            "page" to this.currentPage.toString()
        )
        val apiService: LiveApiInterface = XhnRmtApi.getService(LiveApiInterface::class.java)
        apiService.getTuiJianVideoList(source).subscribe(BaseObserver(this, this))
    }
    override fun onSuccess(result: XhnRmtTuiJianVideoData, isRefresh: Boolean) {
        this.currentPage = 1000
        val viewModels = ArrayList<BaseViewModel>()
        // Items for which createViewModel returns null are dropped, so the row count can be lower
        // than the number of items in result.data.
        result.data?.forEach { xhnRmtNewsItem ->
            XhnRmtNewsListConverterUtil.createViewModel(
                xhnRmtNewsItem,
                "",
                isLastItem = true
            )?.apply {
                // The router is set on each row before it is added, so every row in the posted
                // list can be clicked.
                router = XhnRmtNewsListConverterUtil.createBaseRouter(xhnRmtNewsItem) // 创建router,用于点击后跳转
                viewModels.add(this)
            }
        }
        // The raw response and the mapped rows are posted together, along with the refresh flag
        // passed in.
        postResult(result, viewModels, isRefresh)
    }

    override fun onError(e: ResponseThrowable) {
        postError(e.message)
    }

}
