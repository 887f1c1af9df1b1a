/*
 * Declares the MVP roles for a paged list of XYShowValue entries filtered by a class id. The
 * Presenter loads pages and sends praise. The Model fetches raw XiangYingShowBean pages and
 * flattens them with extractValues. The View either replaces or appends items, or shows an empty
 * or error state.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean

class XiangYingShowContract {

    interface  View: BaseViewInterface {
        abstract fun showEmptyView()
        abstract fun appendItems(items: List<XiangYingShowBean.XYShowDataBean.XYShowValue>)
        abstract fun showError()
        abstract fun showItems(items: List<XiangYingShowBean.XYShowDataBean.XYShowValue>)

    }

    interface Presenter: BasePresenterInterface<View > {
        abstract fun loadList(page: Int, classId: String)
        abstract fun praise(value: XiangYingShowBean.XYShowDataBean.XYShowValue,view: android.view.View, adapter: XYShowRvAdapter)
    }

    interface Model {
        /**
         * lastTime is sent as the rtime parameter only when it is non-empty, and XiangYingApi
         * fixes the page size at 10.
         */
        public abstract fun fetchList(
            page: Int,
            classId: String,
            lastTime: String,
            callback: BaseCallbackInterface<XiangYingShowBean>
        )
        public abstract fun submitZan(value: XiangYingShowBean.XYShowDataBean.XYShowValue, callback:BaseCallbackInterface<BaseBean>)
        public abstract fun extractValues(data: XiangYingShowBean): MutableList<XiangYingShowBean.XYShowDataBean.XYShowValue>
    }
}
