/*
 * Wraps each XhnhApi call in a NetworkObserver built with this model and turns its results into
 * calls on a BaseCallbackInterface. For each result the observer reports, the caller gets
 * onSuccess or onFailure, followed by onFinish. On success, the data is re-emitted through
 * Observable.just and observed on the Android main thread before the callback runs. On failure,
 * the error BaseBean is wrapped in the expected bean type and the callback is called directly. The
 * main list also keeps a first-page cache in private SharedPreferences: a page-0 success saves it,
 * and a page-0 failure borrows its data.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xhnh.api.XhnhApi
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhDetailBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowTypeBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * CheckResult is suppressed because each Observable.just chain is subscribed and its Disposable is
 * dropped; every such chain emits one item and then completes.
 */
@SuppressLint("CheckResult")
class XhnhModel : BaseModel() {

    /**
     * 加载媒体列表
     * @param pageNo Int
     * @param callback BaseCallbackInterface<XhnhBean>
     */
    fun loadPage(pageNo: Int, callback: BaseCallbackInterface<XhnhBean>) {
        XhnhApi.fetchWeixinView(pageNo, object : NetworkObserver<XhnhBean>(this) {
            // The observer's own onFinish does nothing, and the callback's onFinish is called
            // right after onSuccess or onFailure instead, so on success it runs after the
            // main-thread hop.
            override fun onFinish() {}

            override fun onSuccess(data: XhnhBean) {
                // For the first page, the cache is written off the main thread before the callback
                // runs on the main thread, so a later failure can fall back to this response.
                Observable.just(data)
                    //数据拿到后先写入缓存
                    .observeOn(Schedulers.io())
                    .doOnNext { bean ->
                        if (pageNo == 0) writeCache(bean)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { childNewsBeans ->
                        callback.onSuccess(childNewsBeans)
                        callback.onFinish()
                    }
            }

            override fun onFailure(error: BaseBean) {
                // The error is wrapped so the presenter receives an XhnhBean either way, and its
                // data is replaced only from the cache.
                var bean: XhnhBean = XhnhBean(error)
                // The cached list is used only for page 0 and only when it has entries. A missing
                // cache gives null, the elvis turns that into -1, and -1 > 0 is false, so the
                // error bean goes out without cached data. A cache holding 5 items passes, since 5
                // > 0. Later pages never read the cache.
                if (pageNo == 0 && (readCache()?.data?.value?.size ?: -1) > 0) {
                    bean.data = readCache()?.data
                }
                callback.onFailure(bean)
                callback.onFinish()
            }
        })
    }


    /**
     * 加载已关注列表
     * @param pageNo Int
     * @param callback BaseCallbackInterface<XhnhFollowBean>
     */
    fun loadFollowList(pageNo: Int, callback: BaseCallbackInterface<XhnhFollowBean>) {
        // pageNo is forwarded unchanged; unlike loadPage, no page value gets special handling and
        // nothing is cached.
        XhnhApi.fetchFollowList(pageNo, object : NetworkObserver<XhnhFollowBean>(this) {
            override fun onFinish() {}

            override fun onSuccess(data: XhnhFollowBean) {
                // This call re-emits the data on the main thread before calling back, but it does
                // not touch the cache.
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The lambda ignores its emitted value and passes the captured data, which
                        // is the same object.
                        callback.onSuccess(data)
                        callback.onFinish()
                    }
            }

            override fun onFailure(error: BaseBean) {
                var bean: XhnhFollowBean = XhnhFollowBean(error)
                callback.onFailure(bean)
                callback.onFinish()
            }

        })
    }


    /**
     * 加载未关注列表
     * @param pageNo Int
     * @param callback BaseCallbackInterface<XhnhNoFollowBean>
     */
    fun loadNoFollowList(pageNo: Int, callback: BaseCallbackInterface<XhnhNoFollowBean>) {
        XhnhApi.fetchNoFollowList(pageNo, object : NetworkObserver<XhnhNoFollowBean>(this) {
            override fun onFinish() {}

            override fun onSuccess(data: XhnhNoFollowBean) {
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        callback.onSuccess(data)
                        callback.onFinish()
                    }
            }

            override fun onFailure(error: BaseBean) {
                var bean: XhnhNoFollowBean = XhnhNoFollowBean(error)
                callback.onFailure(bean)
                callback.onFinish()
            }
        })
    }


    /**
     * 关注或取消关注
     * @param id String
     * @param state String
     * @param callback BaseCallbackInterface<BaseBean>
     */
    fun setStore(id: String, state: String, callback: BaseCallbackInterface<BaseBean>) {
        // state is passed through as given, and the model does not interpret it.
        XhnhApi.setStore(id, state, object : NetworkObserver<BaseBean>(this) {
            override fun onFinish() {}

            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        callback.onSuccess(data)
                        callback.onFinish()
                    }
            }

            override fun onFailure(error: BaseBean) {
                var bean: BaseBean = BaseBean(error)
                callback.onFailure(bean)
                callback.onFinish()
            }
        })
    }


    /**
     * 修改订阅内容
     * @param title String
     * @param user String
     * @param absContent String
     * @param url String
     * @param img String
     * @param id String
     * @param callback BaseCallbackInterface<BaseBean>
     */
    fun setInfo(
        title: String,
        user: String,
        absContent: String,
        url: String,
        img: String,
        id: String,
        callback: BaseCallbackInterface<BaseBean>
    ) {
        // The six strings are forwarded in order to XhnhApi.setInfo, which sends them as form
        // fields.
        XhnhApi.setInfo(title, user, absContent, url, img, id, object : NetworkObserver<BaseBean>(this) {
            override fun onFinish() {}

            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        callback.onSuccess(data)
                        callback.onFinish()
                    }
            }

            override fun onFailure(error: BaseBean) {
                var bean: XhnhFollowTypeBean = XhnhFollowTypeBean(error)
                callback.onFailure(bean)
                callback.onFinish()
            }
        })
    }


    /**
     * 加载已关注的类型列表
     * @param callback BaseCallbackInterface<XhnhFollowTypeBean>
     */
    fun loadFollowTypes(callback: BaseCallbackInterface<XhnhFollowTypeBean>) {
        // This request takes no page, so there is no paging here.
        XhnhApi.fetchFollowTypes(object : NetworkObserver<XhnhFollowTypeBean>(this) {
            override fun onFinish() {}

            override fun onSuccess(data: XhnhFollowTypeBean) {
                Observable.just(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        callback.onSuccess(data)
                        callback.onFinish()
                    }
            }

            override fun onFailure(error: BaseBean) {
                var bean: XhnhFollowTypeBean = XhnhFollowTypeBean(error)
                callback.onFailure(bean)
                callback.onFinish()
            }

        })
    }


    /**
     * 写列表缓存
     * @param bean XhnhBean?
     */
    private fun writeCache(bean: XhnhBean?) {
        // commit writes synchronously, which is acceptable because the caller runs on a background
        // scheduler.
        val preferences: SharedPreferences = BaseApplication.INSTANCE.getSharedPreferences("xhnh_cache", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // The whole first-page response is stored as one Gson JSON string under a single key, so
        // each page-0 success replaces the previous cache.
        editor.putString("xhnh_cache_main", GsonUtils.toJson(bean))
        editor.commit()
    }


    /**
     * 读列表缓存
     * @return XhnhBean?
     */
    private fun readCache(): XhnhBean? {
        val preferences: SharedPreferences = BaseApplication.INSTANCE.getSharedPreferences("xhnh_cache", Context.MODE_PRIVATE)
        // A missing key yields the empty default, which the emptiness check below turns into null
        // instead of trying to parse it.
        val string = preferences.getString("xhnh_cache_main", "")
        string?.let {
            return if (!TextUtils.isEmpty(string)) GsonUtils.fromLocalJson(it, XhnhBean::class.java) else
                null
        }
        return null
    }


    /**
     * 加载媒体文章详情
     * @param id String
     * @param pageNo Int
     * @param callback BaseCallbackInterface<XhnhDetailBean>
     */
    fun loadDetail(id:String,pageNo: Int,callback: BaseCallbackInterface<XhnhDetailBean>) {
        XhnhApi.fetchMedia(id,pageNo, object : NetworkObserver<XhnhDetailBean>(this) {
            override fun onFinish() {}

            override fun onSuccess(data: XhnhDetailBean) {
                // doOnNext runs before the main-thread hop and writes the requested id into absid
                // on data itself, so the object handed to the callback carries the id it was
                // loaded for.
                Observable.just(data).doOnNext {
                    data.absid = id
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        callback.onSuccess(data)
                        callback.onFinish()
                    }
            }

            override fun onFailure(error: BaseBean) {
                var bean: XhnhDetailBean = XhnhDetailBean(error)
                callback.onFailure(bean)
                callback.onFinish()
            }

        })
    }
}
