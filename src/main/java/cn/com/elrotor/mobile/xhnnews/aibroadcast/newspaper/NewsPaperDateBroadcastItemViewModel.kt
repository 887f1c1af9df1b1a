package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * 报纸播报的日期行：text 为期次日期，点击后选择其它日期
 */
class NewsPaperDateBroadcastItemViewModel(var text: String) : BaseViewModel()
