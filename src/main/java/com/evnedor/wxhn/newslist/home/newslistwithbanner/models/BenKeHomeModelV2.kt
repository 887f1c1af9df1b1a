/*
 * Builds a home feed of recommended media accounts followed by news, page by page. fetchData
 * requests the recommendation list for the current page. onResult flattens the response into one
 * list, optionally led by a single media-recommendation item, and posts it with the loadMore flag.
 * Errors are reported as a load failure carrying the exception message.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeHomeBean
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRec
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

class BenKeHomeModelV2(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
) : MvvmBaseModel<BenKeHomeBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(t: BenKeHomeBean, loadMore: Boolean) {
        val list = ArrayList<BaseViewModel>()

        // The recommendation block is added only on the first page, so later pages append news
        // items alone. For example, page 1 with three recommended accounts and five news entries
        // yields one BenKeRec item followed by up to five news items.
        if (isFirstPage() && t.data.media_rec.isNotEmpty()) {
            // 推荐自媒体号
            val models = ArrayList<BaseViewModel>()
            models.add(BenKeRec(t.data.media_rec))
            list.addAll(models)
        }
        if (t.data.data.isNotEmpty()) {
            // 解析其他新闻内容
            val listData = News_list.parseNewsList(t.data.data, "-1", false)
            val listModel = ArrayList<BaseViewModel>()
            for (newsList in listData) {
                // Entries the converter maps to null are skipped by continue, so the list can be
                // shorter than the parsed data.
                listModel.add(
                    NewsListConverterUtil.convertToViewModel(
                        newsList,
                        "-1"
                    ) ?: continue
                )
            }
            // Every video item produced here is marked with benType 4 after conversion.
            listModel.forEach {
                if (it is VideoViewModel) {
                    it.benType = 4
                }
            }

            list.addAll(listModel)
        }
        // The list is posted even when it is empty, for example a later page with no news and no
        // recommendation block.
        postResult(t, list, loadMore)
    }

    override suspend fun fetchData() {
        ZimeitiHaoInterfaceInstance.getZimeitiHaoInterface()
            .getRecommendList(ComposeBaseApplication.instance!!.appId, currentPage.toString())
            .subscribe(BaseObserver(this, this))
    }
}
