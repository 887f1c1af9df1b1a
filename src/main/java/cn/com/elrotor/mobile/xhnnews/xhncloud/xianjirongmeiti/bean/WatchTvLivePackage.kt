/*
 * Carries the live-list response: BaseBean status through the copy constructor, plus a
 * WatchTvListBean list at data.value that starts empty.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.util.ArrayList

//直播
@NotProguard
class WatchTvLivePackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        var value:ArrayList<WatchTvListBean> = ArrayList()
    }
}
