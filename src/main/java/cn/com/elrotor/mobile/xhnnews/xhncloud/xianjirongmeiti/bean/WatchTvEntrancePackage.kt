/*
 * Holds the entrance response. The constructor copies statecode, ErrorID and message out of an
 * existing BaseBean, and the payload sits two levels down as data.data, a list of ListDataBean
 * entries.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.io.Serializable
import java.util.ArrayList

@NotProguard
class WatchTvEntrancePackage(baseBean: BaseBean) :
    BaseBean(baseBean.statecode, baseBean.ErrorID, baseBean.message), Serializable {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        var data: ArrayList<ListDataBean> = arrayListOf()
    }

    @NotProguard
    class ListDataBean {
        /**
         * All seven fields start as empty strings rather than null.
         */
        var id: String = ""
        var title: String = ""
        var arttype: String = ""
        var chanelid: String = ""
        var url: String = ""
        var classid: String = ""
        var picurl: String = ""
    }
}
