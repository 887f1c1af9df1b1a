package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 对应的 JSON 结构：
 *
 * {
 *    "id": "string",
 *    "name": "string",
 *    "pic": "string",
 *    "url": "string",
 *    "state": "string"
 * }
 *
 */
@NotProguard
class AiChatEventsViewModel {
    /**
     * Defaults are empty strings, so fields missing from the JSON read as "" instead of null.
     */
    var id = ""
    var name = ""
    var url = ""
    var pic = ""
    var state = ""
}
