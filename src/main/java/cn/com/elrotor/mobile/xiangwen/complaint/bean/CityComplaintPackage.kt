/*
 * Response for the city list. The base fields come from the wrapped BaseBean, and the city entries
 * sit two levels down at data.data, each with an id, a url and a city name.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.io.Serializable

@NotProguard
class CityComplaintPackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        /**
         * Starts as an empty list rather than null.
         */
        var data: ArrayList<DataListBean> = arrayListOf()
    }

    @NotProguard
    class DataListBean : Serializable {
        var id: String = ""
        var url: String = ""
        var city_name: String = ""
    }
}
