/*
 * Loads one page of related news for a class id and turns it into News_list rows for the listener.
 * fetchData builds request params for the "huatinew" key and calls getHuatiNewsList with the
 * current page. It subscribes a BaseObserver that routes back to onResult or onError. onResult
 * parses bean.data?.value under classId and posts it with the refresh flag, while onError reports
 * the message through loadFail.
 */
package cn.com.elrotor.mobile.common.commonview.comment.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.commonview.comment.api.XhnapiCommentApiInterface
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnapiApi

class HuatiRelatedNewsModel(
    iBaseModelListener: IBaseModelListener<List<News_list>>,
    mClassId: String
) :
    MvvmBaseModel<NewsListBean, List<News_list>>(
        true,
        null,
        null,
        listener = iBaseModelListener
    ) {


    private val listener5 = iBaseModelListener
    private val classId = mClassId
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: NewsListBean, refresh: Boolean) {

        postResult(bean,
            News_list.parseNewsList(
                bean.data?.value,
                classId,
                false
            ), refresh
        )
    }

    override suspend fun fetchData() {
        val reqParams = XhnapiApi.getRequestParams("huatinew")

        // If getHuatiNewsList returns null, nothing is subscribed, so neither onResult nor onError
        // is reached for this page.
        XhnapiApi.getApi(
            XhnapiCommentApiInterface::class.java
        ).getHuatiNewsList(
            classId,
            currentPage.toString(),
            reqParams["deviceid"],
            reqParams["time"],
            reqParams["hash"]
        )
            ?.subscribe(BaseObserver(this, this))
    }

}
