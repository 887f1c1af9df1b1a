/*
 * Holds a title and a list of comment view models, both empty by default; XiangWenCommentBean
 * carries it as data.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel

@NotProguard
class DataBean {
    var title = ""
    var list = arrayListOf<XiangWenCommentViewModel>()
}
