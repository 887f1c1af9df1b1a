/*
 * Refreshes a list screen and its header from the model and reacts to taps on list items. On
 * success the fetched package is cached and applied on an io thread, then the view redraws its
 * list and header on the main thread. On failure the package is merged with the cache and applied,
 * and the view shows the list with an inline error or a full error, depending on whether any list
 * items remain. The list getters hand out the model's own collections, so the view reads whatever
 * updateData last left there.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.presenter

import android.annotation.SuppressLint
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Disposable returned by each subscribe call is discarded, so this lint check is suppressed
 * for the class.
 */
@SuppressLint("CheckResult")
class XiangYingPresenter(view: XiangYingContract.View) : BasePresenter<XiangYingContract.View>(), XiangYingContract.Presenter {

    private lateinit var model: XiangYingModel

    init {
        attachView(view)
        model = XiangYingModel()
    }

    override fun refresh() {
        model.fetchMain(object : BaseCallbackInterface<XiangYingPackage> {
            override fun onSuccess(data: XiangYingPackage) {
                // saveCache and updateData finish on the io thread before the main-thread
                // subscriber runs, so refreshList and showHeadData see the new data.
                Observable.just(data).observeOn(Schedulers.io()).doOnNext { model.saveCache(data);model.updateData(data) }
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            view?.refreshList()
                            view?.showHeadData()
                        }
            }

            override fun onFailure(cacheAndError: XiangYingPackage) {
                // The merged result, not the raw failure package, is what updateData receives,
                // while the error message is still read from the original cacheAndError.
                Observable.just(cacheAndError).map { model.mergeWithCache(it) }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .doOnNext { model.updateData(it) }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                            // Keep showing the list if items are available, otherwise show a full error
                            if (model.listItems.size > 0) {
                                view?.refreshList()
                                view?.showHeadData()
                                view?.showError(false, cacheAndError.message!!)
                            } else {
                                view?.showError(true, cacheAndError.message!!)
                            }

                        }
            }

            // This is separate from the asynchronous chains above, so the indicators can be
            // cleared before the list redraws.
            override fun onFinish() {
                view?.stopRefreshing()
                view?.hideLoading()
            }
        })
    }


    override fun detachView() {
        super.detachView()
        model.destroy()
    }

    /**
     * Returns the model's ArrayList instance itself, not a copy.
     */
    override fun getListItems(): ArrayList<XY_home_item> {
        return model.listItems
    }

    override fun getHeadItems(): ArrayList<XY_home_head> {
        return model.headItems
    }

    override fun loadPage(position: Int) {
        // The position indexes model.listItems directly, so a position outside the list throws
        // IndexOutOfBoundsException.
        val item = model.listItems[position]
        view.navigate(item.router)
        val properties = HashMap<String, String>()
        // A null title throws here, after navigation has already started.
        properties.put("xiangying_title", item.title!!)
        Monitor.instance().onEvent("xiangying_bigpicture", properties)
    }

}
