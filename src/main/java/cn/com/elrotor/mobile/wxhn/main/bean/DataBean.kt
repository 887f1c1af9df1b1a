/*
 * Holds one pop-up entry: sender parameters, jump link, tag and message type.
 */
package cn.com.elrotor.mobile.wxhn.main.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class DataBean {
    var app_param: AppParamBean? = null

    var jump_url: String = ""

    var tag_type_id: String? = ""

    var message_type_id: String? = ""
}
