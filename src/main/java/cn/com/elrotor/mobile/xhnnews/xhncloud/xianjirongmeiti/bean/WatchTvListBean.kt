/*
 * One list item in which every field is a string that defaults to empty. WatchTvLiveListAdapter
 * parses livestarts as a Long when it is non-empty and otherwise shows livestartime as text.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

//看电视列表
@NotProguard
class WatchTvListBean {
    var org_id: String = ""
    var title: String = ""
    var classid: String = ""
    var classcn: String = ""
    var author: String = ""
    var editor: String = ""
    var picurl: String = ""
    var url: String = ""
    var source: String = ""
    var addtime: String = ""
    var abscontent: String = ""
    var livestartime: String = ""
    var liveendtime: String = ""
    var livetype: String = ""
    var livestarts: String = ""
    var liveendts: String = ""
}
