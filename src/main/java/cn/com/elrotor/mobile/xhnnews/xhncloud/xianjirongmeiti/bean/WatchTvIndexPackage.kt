/*
 * Carries the index response: two WatchTvListBean lists under data, yugao and huigu, each starting
 * empty, while data itself stays null until it is set.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.util.ArrayList

//看电视首页，预告，回顾列表
@NotProguard
class WatchTvIndexPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
            var yugao:ArrayList<WatchTvListBean> = ArrayList()
            var huigu:ArrayList<WatchTvListBean> = ArrayList()
    }
}
