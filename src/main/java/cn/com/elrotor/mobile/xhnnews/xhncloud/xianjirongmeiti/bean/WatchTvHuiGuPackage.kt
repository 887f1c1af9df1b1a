/*
 * Carries a review-list response: BaseBean status comes through its copy constructor, and the
 * items sit in data.value, which starts empty.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.util.ArrayList

//回顾列表
@NotProguard
class WatchTvHuiGuPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        var value: ArrayList<WatchTvListBean> = arrayListOf()
    }
}
