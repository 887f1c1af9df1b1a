/*
 * Holds one comment's fields as strings. Each field starts as an empty string, not null, until it
 * is set.
 */
package cn.com.elrotor.mobile.xiangwen.comment.view

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class XiangWenCommentViewModel:BaseViewModel() {

    var id = ""
    var topic_id = ""
    var user_id = ""
    var user_name = ""
    var content = ""
    var create_time = ""
    var avatar = ""

}
