/*
 * Describes a page of replies. data carries the comment being replied to in origial, the same
 * paging counters as the comment list, and that page's replies, all as CommentDataBean.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage.CommentDataBean
import java.io.Serializable

@NotProguard
class WitnessReplyPackage : BaseBean, Serializable {
    var data: DataBean? = null

    constructor(baseBean: BaseBean?) : super(baseBean)

    @NotProguard
    class DataBean {
        var origial: CommentDataBean? = null
        var total = 0
        var per_page = 0
        var current_page = 0
        var last_page = 0
        var data = ArrayList<CommentDataBean>()
    }
}
