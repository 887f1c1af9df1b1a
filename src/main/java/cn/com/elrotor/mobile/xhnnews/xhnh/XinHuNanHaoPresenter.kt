/*
 * Turns refresh and load-more requests into page loads on XhnhModel and maps each result onto the
 * attached view. The only state is a private page counter: refresh resets it to 0, loadMore
 * advances it before the request, and a failed later page steps it back. Each load ends in
 * hideLoading through the model's onFinish, whether the load succeeded or failed.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.model.XhnhModel

/**
 * 控制View数据显示及加载
 */
class XinHuNanHaoPresenter(view: XinHuNanHaoContract.View) :
    BasePresenter<XinHuNanHaoContract.View>(), XinHuNanHaoContract.Presenter {

    private val model: XhnhModel = XhnhModel()
    private var page = 0

    init {
        attachView(view)
    }


    override fun loadPage(pageNo: Int) {
        model.loadPage(pageNo, object : BaseCallbackInterface<XhnhBean> {
            override fun onFailure(cacheAndError: XhnhBean) {
                // Rolling back lets a retry ask for the same page: with page at 2, loadMore asks
                // for 3, the failure sets page back to 2, and the next loadMore asks for 3 again.
                if (pageNo > 0){
                    page --
                }
                // view is nullable, so a result that arrives with no view attached is dropped.
                view?.run {
                    showCache(cacheAndError)
                }
            }

            override fun onSuccess(data: XhnhBean) {
                val value = data.data.value
                if (value.isNotEmpty()) {
                    if (pageNo <= 0) {
                        view?.run {
                            showNews(true, value)
                        }
                    } else {
                        view?.run {
                            showNews(false, value)
                        }
                    }
                }else{
                    if (pageNo <= 0) {
                        view?.run {
                            showEmpty(true)
                        }
                    }else{
                        view?.run {
                            showEmpty(false)
                        }
                    }
                }
            }

            override fun onFinish() {
                view?.run {
                    hideLoading()
                }
            }
        })
    }


    override fun detachView() {
        super.detachView()
        model.destroy()
    }


    override fun refresh() {
        page = 0
        loadPage(page)
    }


    override fun loadMore() {
        page += 1
        loadPage(page)
    }

}
