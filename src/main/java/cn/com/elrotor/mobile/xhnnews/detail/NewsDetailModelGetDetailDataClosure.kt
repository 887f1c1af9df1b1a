/*
 * Receives a news-detail response as a NetworkObserver and passes it on to a
 * BaseCallbackInterface. On success, NewsDetailModel.parseNewsDetail parses the package on the io
 * scheduler, then the result and onFinish reach the callback on the Android main thread. On
 * failure, the error is wrapped and reported at once.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.annotation.SuppressLint
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsDetailModelGetDetailDataClosure(
        private val newsDetailModel: NewsDetailModel,
        private val newsId: String?,
        private val callback: BaseCallbackInterface<Any>,
        baseModel: BaseModel
) : NetworkObserver<NewsDetailPackage>(baseModel) {
    @SuppressLint("CheckResult")
    override fun onSuccess(data: NewsDetailPackage) {
        // newsId must be non-null once a response succeeds, because the !! inside this map runs on
        // the io thread.
        Observable.just(data).observeOn(Schedulers.io()).map { newsDetailPackage ->
            newsDetailModel.parseNewsDetail(newsDetailPackage, newsId!!)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    callback.onSuccess(it)
                    callback.onFinish()
                })
    }

    override fun onFailure(error: BaseBean) {
        val ndp = NewsDetailPackage(error)
        callback.onFailure(ndp)
        callback.onFinish()
    }

    override fun onFinish() {}
}
