/*
 * Applies a page of loaded comments to the popup's list adapter, using the view's page counter to
 * tell a first load from a load-more. Page one replaces the adapter data and later pages append to
 * it. A short or empty page turns load-more off, and a failure shows the message and steps the
 * counter back. onFinish ends any pending load-more and hides the loading tip after either
 * outcome.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage

class WitnessCommentListPopupViewCommentCallBackClosure(val view: WitnessCommentListPopupView) : BaseCallbackInterface<WitnessCommentPackage> {

    override fun onFailure(cacheAndError: WitnessCommentPackage) {
        MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        // The error state takes over the list only when no rows are shown yet.
        view.tips.showError(view.mRvAdapter.data.size <= 0, cacheAndError.message)
        // Roll back the page that a failed load-more had advanced to
        if (view.page > 1) {
            view.page--
            view.mRvAdapter.loadMoreFail()
        }
    }

    override fun onSuccess(value: WitnessCommentPackage) {
        val data = value.data!!.list!!.data
        if (data.size > 0) {
            if (view.page <= 1) {
                view.mRvAdapter.setNewData(data)
                // Fewer than a full page means there is nothing more to load
                if (data.size < 10)
                    view.mRvAdapter.setEnableLoadMore(false)
            } else {
                view.mRvAdapter.addData(data)
                // For example, if page 2 returns 7 items, they are appended, a toast appears and
                // load-more is switched off.
                if (data.size < 10) {
                    MyToast.show(view.context, "没有更多了！")
                    view.mRvAdapter.setEnableLoadMore(false)
                }
            }
        } else {
            // If the adapter is still empty the empty image is shown, otherwise only a toast
            // appears. In both cases load-more stops.
            if (view.mRvAdapter.data.size <= 0) {
                view.tips.showEmpty(R.mipmap.bg_no_comment)
            } else if (view.page <= 1) {

                MyToast.show(view.context, "没有数据！")
            } else {
                MyToast.show(view.context, "没有更多了！")
            }
            view.mRvAdapter.setEnableLoadMore(false)
        }
    }

    override fun onFinish() {
        if (view.mRvAdapter.isLoading) {
            view.mRvAdapter.loadMoreComplete()
        }
        view.tips.hideLoading()
    }

}
