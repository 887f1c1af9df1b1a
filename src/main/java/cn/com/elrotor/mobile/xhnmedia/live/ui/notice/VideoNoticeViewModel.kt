/*
 * Gives the upcoming-lives list a VideoNoticeModel built from this view model and the module id;
 * all other list handling comes from the base class.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.notice

import cn.com.elrotor.composebase.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** The upcoming-lives page's list; its rows come from [VideoNoticeModel] (one module's lives when moduleId is set). */
class VideoNoticeViewModel(private val moduleId: String) : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel(): VideoNoticeModel = VideoNoticeModel(this, moduleId)
}
