package cn.com.elrotor.mobile.wxhn.main.bean

import cn.com.elrotor.mobile.base.util.NotProguard

@NotProguard
class AppParamBean {
    var avatar: String = ""

    var username: String = ""
}
