/*
 * Holds the fields of one welcome video entry, each defaulting to zero or an empty string until
 * assigned.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class WelcomeVideo {
    var isad = 0
    var coverUrl: String = ""
    var videoUrl = ""
    var muted = 0
    var videotype = ""
    var videoname = ""
    var videoduration = 0
    var videosize = 0
    var id = ""
}
