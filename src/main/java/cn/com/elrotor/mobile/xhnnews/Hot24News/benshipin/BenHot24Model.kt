/*
 * Loads the hot 24 list and gives each entry a ready-made news view model before it reaches the
 * listener. fetchData sends the common parameters to ApixhncloudApi, and the BaseObserver routes
 * the reply to onResult or onError. onResult turns each entry into a NewsListBean.NewsItem through
 * a JSON round trip and converts those items in bulk. It then attaches the resulting view models
 * back onto the original entries by index. Entries build up in items across pages and are cleared
 * only on the first page.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean.BenHot24Bean
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel
import cn.com.elrotor.mobile.xhnnews.api.BenShiPinApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

class BenHot24Model (val listener1: IBaseModelListener<List<BenHot24ItemViewModel>>):
        MvvmBaseModel<BenHot24Bean,List<BenHot24ItemViewModel>>(true, null, null, listener = listener1){
    /**
     * This list holds the entries from all pages loaded so far, and each call to onResult posts
     * the whole list.
     */
    var items: MutableList<BenHot24ItemViewModel> = mutableListOf()

    /**
     * The returned subscription is not kept; results arrive only through the observer callbacks.
     */
    @SuppressLint("CheckResult")
    override suspend fun fetchData() {
        val params = ApixhncloudApi.getCommonParams()
        ApixhncloudApi.getService(BenShiPinApiInterface::class.java)
            .getHot24List(params)
            .subscribe(BaseObserver(this, this))
    }

    override fun onResult(data: BenHot24Bean, isFromNet: Boolean) {
        if (isFirstPage()) {
            items.clear()
        }
        // When data is null or empty, conversion is skipped but postResult still runs, so the
        // listener receives the current items unchanged.
        if (null != data.data && data.data.size > 0) {
            val newsList = ArrayList<NewsListBean.NewsItem>()
            for (index in data.data.indices) {
                // Serialising the entry and parsing it as NewsItem copies the fields whose JSON
                // names match. The !! throws if parsing yields null.
                val newsItem = GsonUtils.fromJson(GsonUtils.toJson(data.data[index]), NewsListBean.NewsItem::class.java)
                newsList.add(newsItem!!)
            }
            var list: List<BaseViewModel> =
                NewsListConverterUtil.convertToViewModels(News_list.parseNewsList(newsList, null, false))
            for (index in data.data.indices) {
                val hotTrendItemViewModel: BenHot24ItemViewModel = data.data[index]
                hotTrendItemViewModel.baseViewModel = list[index]
            }
            // The objects added here are the same ones that just received baseViewModel, so the
            // listener sees them filled in.
            items.addAll(data.data)
        }
        postResult(data, items, isFromNet)

    }

    override fun onError(e: ResponseThrowable) {
        // Failures are reported through loadFail with the throwable's message.
        loadFail(e.message)
    }
}
