package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin

import cn.com.elrotor.composebase.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel

/**
 * The 犇视频 24-hour hot list's view model: BenHot24ListFragment's rows come from [BenHot24Model]
 * (the BSP search page only holds a reference to it).
 */
class BenHot24ViewModel : MvvmBaseViewModel<BenHot24ItemViewModel>() {
    override fun createModel(): BenHot24Model = BenHot24Model(this)
}
