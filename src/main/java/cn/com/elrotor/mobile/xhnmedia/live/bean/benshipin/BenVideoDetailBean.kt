/*
 * Wraps the detail answer and keeps the video item as unparsed text in data.news, which may be
 * null.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * BenRmtApiInterface.getVideoDetail's answer: data.news is the video item as JSON text, read into a
 * VideoViewModel by the detail page.
 */
class BenVideoDetailBean(val data: Data = Data()) : VocBaseResponse() {
    class Data(val news: String? = null)
}
