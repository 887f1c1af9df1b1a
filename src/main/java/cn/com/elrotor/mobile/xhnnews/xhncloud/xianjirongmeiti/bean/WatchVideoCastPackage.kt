/*
 * Holds the video-cast list response as a BaseBean built from another BaseBean, plus an optional
 * data block holding the list.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * 看新闻视频直播信息 实体类
 */
@NotProguard
class WatchVideoCastPackage(baseBean: BaseBean) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        /**
         * Starts as an empty list rather than null, so code holding a DataBean can iterate it
         * without a null check.
         */
        var value: ArrayList<WatchTvListBean> = ArrayList()
    }
}
