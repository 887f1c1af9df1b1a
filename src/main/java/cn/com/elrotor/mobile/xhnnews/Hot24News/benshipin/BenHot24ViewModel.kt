package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin

import androidx.lifecycle.ViewModel

/**
 * The 犇视频 24-hour hot list's view model (the BSP search page only holds a reference to it).
 */
class BenHot24ViewModel : ViewModel()
