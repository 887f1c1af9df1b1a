/*
 * Owns one XHNHPersonalPageModel for the given account and starts its refresh on the first
 * onResume only. Results reach the listener passed in, not this view model, so the fragment gets
 * data through its own listener.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoPersonalPageData

/**
 * View model of a self-media account's page (XinHuNanHaoPersonalFragment): loads the account's page data
 * through XHNHPersonalPageModel when the page first resumes; the data goes to the fragment's listener.
 */
class XHNHPersonalViewModel(
    private val accountId: String,
    private val listener: IBaseModelListener<XinHuNanHaoPersonalPageData>
) : MvvmBaseViewModel<XHNHPersonalPageModel, XinHuNanHaoPersonalPageData>() {

    /** A Compose-era model, kept here rather than in the base class's model (which drives View-era models only). */
    private val pageModel = XHNHPersonalPageModel(listener, accountId)
    /**
     * Guards the one-time load and is never reset. A later resume, such as after returning to the
     * page, does not fetch again.
     */
    private var started = false

    /**
     * Hands the base class the same instance that onResume refreshes, so there is only one model
     * per view model.
     */
    override fun createModel(): XHNHPersonalPageModel = pageModel

    /** Loads the page data on the first resume, as the base class does for its View-era models. */
    override fun onResume() {
        if (!started) {
            started = true
            pageModel.refresh()
        }
    }
}
