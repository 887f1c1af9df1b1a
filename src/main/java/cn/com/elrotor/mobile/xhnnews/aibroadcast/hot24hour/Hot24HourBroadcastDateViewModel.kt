/*
 * A date row in the broadcast list; describe defaults to empty.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class Hot24HourBroadcastDateViewModel(
    var time: Long?,
    var describe: String = "",
) : BaseViewModel()
