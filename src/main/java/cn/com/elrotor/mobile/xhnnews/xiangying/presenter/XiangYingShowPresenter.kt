/*
 * Loads pages of items for a classId into a list view and submits likes for single items. The
 * lasttime field of a page-0 response is kept and sent with every later fetchList call. Each
 * response is turned into items by extractValues: page 0 or below replaces the view's items and
 * later pages are appended. praise sends a like, and only on success adds one to the item's
 * support count and updates its row through the adapter.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.presenter

import android.view.View
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode
import io.reactivex.Observable

class XiangYingShowPresenter(view: XiangYingShowContract.View) : BasePresenter<XiangYingShowContract.View>(), XiangYingShowContract.Presenter {

    private lateinit var model: XiangYingShowMode
    /**
     * Stays empty until a page-0 response succeeds, after which every request sends the stored
     * value.
     */
    private var lastTime = ""

    init {
        attachView(view)
        model = XiangYingShowMode()
    }

    override fun detachView() {
        super.detachView()
        model.destroy()
    }

    override fun loadList(page: Int,classId:String) {
        // lastTime is read when the request is made, so a new page-0 request still sends the value
        // from the previous page-0 response.
        model.fetchList(page,classId,lastTime,object : BaseCallbackInterface<XiangYingShowBean> {
            override fun onSuccess(bean: XiangYingShowBean?) {
                // The first page's timestamp is passed along with later requests
                if (page == 0){
                    lastTime = bean!!.data.lasttime
                }
                // No scheduler is set, so map and subscribe run synchronously on the thread that
                // calls onSuccess.
                Observable.just(bean)
                    .map { model.extractValues(it!!) }
                    .subscribe {
                        // Page 0 or below replaces the list (showItems) and later pages go below it
                        // (appendItems); an empty first page shows the empty state.
                        if (page<=0){
                            view?.showItems(it)
                            if(it.isEmpty()){
                                view?.showEmpty()
                            }
                        }else{
                            view?.appendItems(it)
                            // For example, an appended page of 7 items calls showEmptyView, while
                            // a full page of 10 does not.
                            if(it.size<10){
                                view?.showEmptyView()
                            }
                        }

                    }
            }

            override fun onFailure(bean: XiangYingShowBean?) {
                // A null bean or a null message throws here.
                view.showError(true,bean?.message!!)
            }

            override fun onFinish() {
                view?.showError()
                view?.hideLoading()
            }
        })
    }

    /**
     * The View parameter shadows the presenter's view; it is the row passed on to
     * adapter.updateZan.
     */
    override fun praise(map: XiangYingShowBean.XYShowDataBean.XYShowValue, view: View, adapter: XYShowRvAdapter) {
        model.submitZan(map,object : BaseCallbackInterface<BaseBean> {
            override fun onSuccess(bean: BaseBean?) {
                // support is parsed as an Int, so "12" becomes "13", and a non-numeric value
                // throws NumberFormatException.
                val count = map.support.toInt().plus(1)
                map.support = "${count}"
                adapter.updateZan("${count}",view)
            }

            override fun onFailure(bean: BaseBean?) {

            }

            override fun onFinish() {
            }
        })
    }


}
