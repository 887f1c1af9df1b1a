/*
 * Applies a page of loaded replies to the popup's list. It also records the original comment from
 * the response and binds its header view when one is present. Paging follows the page counter:
 * page one replaces the list and later pages append. A page under 10 items or an empty page stops
 * load-more, and a failed load-more rolls the counter back. onFinish closes any pending load-more
 * and hides the loading tip.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

class WitnessCommentListPopupViewReplyCallBackClosure(val view: WitnessCommentListPopupView) : BaseCallbackInterface<WitnessReplyPackage> {

    override fun onFailure(cacheAndError: WitnessReplyPackage) {
        MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        view.tips.showError(view.mRvAdapter.data.size <= 0, cacheAndError.message)
        // Roll back the page that a failed load-more had advanced to
        if (view.page > 1) {
            view.page--
            view.mRvAdapter.loadMoreFail()
        }
    }

    override fun onSuccess(value: WitnessReplyPackage) {
        val data = value.data!!.data
        // The comment field is overwritten on every success, even with null, so the header is
        // bound only when the response carries an original.
        view.comment = value.data!!.origial
        if (view.comment != null) {
            view.bindOriginalView()
        }
        if (data.size > 0) {
            if (view.page <= 1) {
                view.mRvAdapter.setNewData(data)
                // Fewer than a full page means there is nothing more to load
                if (data.size < 10)
                    view.mRvAdapter.setEnableLoadMore(false)
            } else {
                view.mRvAdapter.addData(data)
                if (data.size < 10) {
                    MyToast.show(view.context, "没有更多了！")
                    view.mRvAdapter.setEnableLoadMore(false)
                }
            }
        } else {
            // When nothing is listed yet, the empty image replaces the list. Otherwise the
            // existing rows stay and only a toast appears.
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
