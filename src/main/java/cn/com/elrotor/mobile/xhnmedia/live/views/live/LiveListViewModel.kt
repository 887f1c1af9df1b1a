/*
 * Holds one live entry's title, cover, stream URL, start and end times, organiser and player page
 * URL, filled from the live-list response.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.live

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class LiveListViewModel : BaseViewModel() {
    var title: String = ""
    var cover: String = ""
    var live_url: String = ""
    var sTime: String = ""
    var eTime: String = ""
    var org_name: String = ""
    var playerPageUrl: String = ""
    /**
     * Two entries are equal only when all seven string fields match.
     */
    override fun equals(other: Any?): Boolean {
        // A null argument or any other class, subclasses included, fails here, because javaClass
        // must match exactly.
        if (LiveListViewModel::class.java != other?.javaClass) return false
        other as LiveListViewModel

        if (title != other.title) return false
        if (cover != other.cover) return false
        if (live_url != other.live_url) return false
        if (sTime != other.sTime) return false
        if (eTime != other.eTime) return false
        if (org_name != other.org_name) return false
        if (playerPageUrl != other.playerPageUrl) return false
        return true
    }


}
