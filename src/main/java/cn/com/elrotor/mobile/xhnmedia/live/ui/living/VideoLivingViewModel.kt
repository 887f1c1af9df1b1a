/*
 * Gives the running-lives list a VideoLivingModel built from this view model and the module id;
 * all other list handling comes from the base class.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living

import cn.com.elrotor.composebase.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** The running-lives page's list; its rows come from [VideoLivingModel] (one module's lives when moduleId is set). */
class VideoLivingViewModel(private val moduleId: String) : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel(): VideoLivingModel = VideoLivingModel(this, moduleId)
}
