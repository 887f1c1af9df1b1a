/*
 * Fetches one account's works page by page and turns each response into news-list view models.
 * fetchData sends the appid, account id and current page. onResult parses and converts the items,
 * stamps benType on video rows and hands the list to postResult. onError passes the message to
 * loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKePersonalBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.xhnmedia.R
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * 本刻个人主页的视频列表（media/newslist），按页取一个本客账号的稿件；benType 标出上级界面。
 */
class BenKePersonalListModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val accountId: String?,
    private val benType: Int
) : MvvmBaseModel<BenKePersonalBean, List<BaseViewModel>>(true, "", null, listener = iBaseModelListener) {
    override fun onError(error: ResponseThrowable) {
        loadFail(error.message)
    }

    override fun onResult(bean: BenKePersonalBean, isRefresh: Boolean) {
        val datas = ArrayList<BaseViewModel>()
        // A response without data or its inner list still posts an empty result, so listeners
        // learn that the load ended.
        bean.data?.data?.let { items ->
            for (newsList in News_list.parseNewsList(items, "-1", isRefresh)) {
                // Items the converter returns null for are skipped, so a page can post fewer rows
                // than it received.
                val viewModel = NewsListConverterUtil.convertToViewModel(newsList, "-1") ?: continue
                if (viewModel is VideoViewModel) viewModel.benType = benType
                datas.add(viewModel)
            }
        }
        postResult(bean, datas, isRefresh)
    }

    override suspend fun fetchData() {
        // account_id falls back to an empty string when null, and page sends currentPage as text,
        // so 2 becomes "2". instance!! throws if the application object is not set.
        val params = hashMapOf(
            "appid" to ComposeBaseApplication.instance!!.resources.getString(R.string.appid),
            "account_id" to (accountId ?: ""),
            "page" to "$currentPage"
        )
        // fetchData returns as soon as the request is subscribed; the response arrives later
        // through the observer built on this model.
        ZimeitiHaoInterfaceInstance.getInstance(false)
            .getPersonalNewsList(params)
            .subscribe(BaseObserver(this, this))
    }
}
