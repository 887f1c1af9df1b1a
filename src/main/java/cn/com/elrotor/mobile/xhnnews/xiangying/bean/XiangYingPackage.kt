package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * NotProguard keeps the field names that Gson relies on.
 */
@NotProguard
class XiangYingPackage(bean: BaseBean? = BaseBean()) : BaseBean(bean), Serializable {
        /**
         * Both lists start empty, so readers can call isEmpty() when the JSON lacks a key: the
         * default bean gives Gson a no-argument constructor, which runs these initializers.
         */
        @SerializedName("arr")
        var headData: ArrayList<XY_home_head> = ArrayList()

        @SerializedName("data")
        var listData: ArrayList<XY_home_item> = ArrayList()
    }
