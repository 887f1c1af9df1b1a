/*
 * Holds one mutable chat message text in content.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class AiChatMessageEvent(content: String) {
    var content: String = content

}
