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

class NewsDetailModelGetCloudLeaderInfoClosure(
        private val newsDetailModel: NewsDetailModel,
        private val newsId: String,
        private val callback: BaseCallbackInterface<Any>,
        baseModel: BaseModel
) : NetworkObserver<NewsDetailPackage>(baseModel) {
    @SuppressLint("CheckResult")
    override fun onSuccess(data: NewsDetailPackage) {
        // Parsing runs off the main thread on the Schedulers.io() scheduler, and the result is
        // delivered on the Android main thread. The callback is therefore always invoked on the
        // main thread.
        Observable.just(data).observeOn(Schedulers.io()).map { newsDetailPackage ->
            newsDetailModel.parseNewsDetail(newsDetailPackage, newsId)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // onSuccess comes before onFinish. Listeners can rely on onFinish arriving
                    // after the result on both the success and failure paths.
                    callback.onSuccess(it)
                    callback.onFinish()
                })
    }

    override fun onFailure(error: BaseBean) {
        // A failure is wrapped in a NewsDetailPackage so that the callback always receives the
        // same package type.
        val ndp = NewsDetailPackage(error)
        callback.onFailure(ndp)
        callback.onFinish()
    }

    override fun onFinish() {}
}
