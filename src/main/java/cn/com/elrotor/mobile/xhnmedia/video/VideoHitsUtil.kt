/*
 * Reports a video hit as fire-and-forget: each call launches a GlobalScope coroutine, and the
 * request's result is discarded.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.video.api.VideoApiInterface
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VideoHitsUtil {
    /**
     * 上报视频点击量
     */
    fun addHits(token: String?, site: String?, cid: String?, nid: String?, method: String?, contentscategory: String?) {
        GlobalScope.launch {
            XhnRmtApi.getService(VideoApiInterface::class.java)
                    .fetchVideoHistory(token, site, cid, nid, method, SharedPreferencesTools.getReportParams()[0], SharedPreferencesTools.getReportParams()[1], contentscategory)
        }
    }
}
