/*
 * Keeps a process-wide copy of the 24-hour hot list as a Compose state list, fetched through an Rx
 * service call on the BenShiPin API. The listener is registered with ForegroundManager when the
 * object is first accessed. Each time the app enters the background, the base model's refresh() is
 * called. Results come back in onResult, which rebuilds hotItems and attaches a news-list view
 * model to each item. It then hands the result to postResult and posts a HotSearchListUpdateEvent
 * on RxBus.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin

import androidx.compose.runtime.mutableStateListOf

import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListUpdateEvent
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean.BenHot24Bean
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel
import cn.com.elrotor.mobile.xhnnews.api.BenShiPinApiInterface

import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

object BenHotSearchInstance :
    MvvmBaseModel<BenHot24Bean, List<BenHot24ItemViewModel>>(
        false, null, null),
    ForegroundListener {
    /**
     * This is snapshot state, so composables that read it recompose when onResult clears and
     * refills it.
     */
    val hotItems = mutableStateListOf<BenHot24ItemViewModel>()
    init {
        ForegroundManager.addListener(this) // 观察应用进入前后台
    }
    override fun canRunTask(): Boolean {
        return false
    }
    override fun runWhenForeground(function: (Int) -> Unit, taskId: Int) {
        super.runWhenForeground(function, taskId)
    }
    override fun onEnterForeground() {
    }
    override fun onEnterBackground() {
        // The refresh runs on entering the background; onEnterForeground does nothing.
        refresh()
    }

    override suspend fun fetchData() {
        val requestParams =  ApixhncloudApi.getParams()
        ApixhncloudApi.getService(BenShiPinApiInterface::class.java)
            .getHot24List(requestParams)
            .subscribe(BaseObserver(
                this,
                this
            ))
    }

    override fun onError(error: ResponseThrowable) {
        error.printStackTrace()
        error.message
    }

    override fun onResult(result: BenHot24Bean, isRefresh: Boolean) {
        // hotItems is cleared first, so it stays empty when data is null or empty, though
        // postResult still runs.
        hotItems.clear()
        result.data?.let {
            if (it.size>0){
                //将每条热搜转为 NewsItem
                val items = mutableListOf<NewsListBean.NewsItem>()
                for (i in 0 until it.size){
                    // Each hot item is serialized to JSON and parsed back as a NewsItem, so only
                    // fields with matching JSON names carry over; the !! throws if parsing yields
                    // null.
                    val itemJson = GsonUtils.toJson(it[i])
                    val item = GsonUtils.fromJson(itemJson, NewsListBean.NewsItem::class.java)
                    items.add(item!!)
                }
                //转为新闻列表的 ViewModel
                var dataList =  News_list.parseNewsList(items, null, false)
                val newsItemViewModels = NewsListConverterUtil.convert(dataList)
                // This assumes convert returns view models in item order and at least one per
                // item; for example, 3 hot items give newsItemViewModels[0..2], assigned to
                // it[0..2].
                for (i in 0 until it.size){
                    it[i].baseViewModel = newsItemViewModels[i]
                }
                hotItems.addAll(it)
            }
        }
        postResult(result, result.data, isRefresh)
        // The event is posted after postResult, whether or not any data arrived.
        RxBus.getDefault().post(HotSearchListUpdateEvent(0))
    }
}
