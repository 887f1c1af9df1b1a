/*
 * Loads one page of Huati news for a class id and turns each returned entry into list view models.
 * fetchData signs the request and calls the API with the current page as a string. Unlike the
 * other models here, the reply comes through a subscribed BaseObserver built from this model, not
 * a returned NetworkResponse. onResult parses the bean's data value into News_list rows and
 * converts them, and onError passes the message to loadFail.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import com.evnedor.wxhn.newslist.api.XhnapiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

class HuatiModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,mClassId:String):
    MvvmBaseModel<NewsListBean,List<BaseViewModel>>(true, null,  null, listener = iBaseModelListener){
    val modelListener = iBaseModelListener
    val classId = mClassId
    override fun onResult(bean: NewsListBean, isRefresh:Boolean) {
        // The bean is parsed with the false flag and this model's classId before conversion, and
        // the original bean is posted with the converted list.
        postResult(
            bean,
            NewsListConverterUtil.convertToViewModels(News_list.parseNewsList(bean.data?.value, classId,false)),
            isRefresh
        )
    }

    override fun onError(e: ResponseThrowable) {
            loadFail(e.message)
    }

    override suspend fun fetchData() {
        // The signed map is read by key, and a key the map lacks gives null, which is passed to
        // the request as it is.
        val map = XhnapiApi.getSignedParams("huatinew")
        XhnapiApi.createApi<XhnapiInterface>(XhnapiInterface::class.java).getHuatiNews(
            classId, currentPage.toString(),
            map["deviceid"], map["time"], map["hash"]
        ).subscribe(BaseObserver<NewsListBean>( this,this))
    }
}
