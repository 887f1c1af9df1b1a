/*
 * Response for the realm type list, shaped like the city list response: entries sit at data.data,
 * each with only an id and a name.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.io.Serializable

@NotProguard
class RealmTypePackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        var data: ArrayList<DataListBean> = arrayListOf()
    }

    @NotProguard
    class DataListBean : Serializable {
        var id: String = ""
        var name: String = ""
    }

}
