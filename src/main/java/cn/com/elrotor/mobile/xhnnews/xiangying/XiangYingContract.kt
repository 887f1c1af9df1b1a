/*
 * Groups the three roles of the home screen's MVP split. The View receives display commands. The
 * Presenter, bound to this View, exposes paging, refresh and the current head and list items. The
 * Model fetches, caches and stores XiangYingPackage data, and XiangYingModel is the Model shown
 * here.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage

class XiangYingContract {
    interface  View: BaseViewInterface {
        public fun navigate(router: BaseRouter)
        public fun stopRefreshing()
        public fun showHeadData()
        public fun refreshList()
    }

    public interface Presenter: BasePresenterInterface<View> {
        public fun loadPage(page: Int)
        public fun refresh()
        public fun getListItems(): ArrayList<XY_home_item>
        public fun getHeadItems(): ArrayList<XY_home_head>
    }

    public abstract interface Model {
        public abstract fun mergeWithCache(data: XiangYingPackage): XiangYingPackage
        /**
         * Null means nothing is stored; XiangYingModel also returns null when the stored string is
         * empty.
         */
        public abstract fun loadCache(): XiangYingPackage?
        public abstract fun saveCache(cache: XiangYingPackage)
        public abstract fun updateData(data: XiangYingPackage)
        public abstract fun fetchMain(callback: BaseCallbackInterface<XiangYingPackage>)
    }
}
