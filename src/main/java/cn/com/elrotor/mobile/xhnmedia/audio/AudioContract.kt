/*
 * Declares the View and Presenter pair for a screen showing TodayNews items. The Presenter is
 * typed to this View through BasePresenterInterface and has one entry point, loadNews; the View
 * declares the loading, error, message and list callbacks.
 */
package cn.com.elrotor.mobile.xhnmedia.audio

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNews

interface AudioContract {
    interface View : BaseViewInterface {
        fun showLoading()
        fun showError(message: String)
        fun showMessage(message: String)
        fun showNewsList(newsList: List<TodayNews>)
    }


    interface Presenter : BasePresenterInterface<View> {
        fun loadNews()
    }
}
