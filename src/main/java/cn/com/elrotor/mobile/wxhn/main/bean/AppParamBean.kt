/*
 * Holds the avatar and username shown on a message pop-up.
 */
package cn.com.elrotor.mobile.wxhn.main.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class AppParamBean {
    var avatar: String = ""

    var username: String = ""
}
