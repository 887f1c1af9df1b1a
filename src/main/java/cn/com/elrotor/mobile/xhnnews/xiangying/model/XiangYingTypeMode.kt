/*
 * Fetches the type entries for one class id and hands them to the caller's callback, delivering
 * success on the Android main thread.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class XiangYingTypeMode : BaseModel(){
    fun fetchTypes(classId: String,callback: BaseCallbackInterface<XiangYingTypeBean>) {
        XiangYingApi.fetchTypes(classId,object: NetworkObserver<XiangYingTypeBean>(this) {
            override fun onSuccess(data: XiangYingTypeBean) {
                // Re-emitting the bean through observeOn moves the success and onFinish calls onto
                // the main thread, whatever thread the network observer ran on.
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<XiangYingTypeBean> {
                    public override fun accept(bean:XiangYingTypeBean ) {
                        callback.onSuccess(bean)
                        callback.onFinish()
                    }
                })
            }

            override fun onFailure(bean: BaseBean) {
                // Failure is forwarded directly, without the main-thread hop, and is wrapped so
                // the callback keeps its XiangYingTypeBean type.
                val bean1 = XiangYingTypeBean(bean)
                callback.onFailure(bean1)
                callback.onFinish()
            }

            override fun onFinish() {}
        })
    }
}
