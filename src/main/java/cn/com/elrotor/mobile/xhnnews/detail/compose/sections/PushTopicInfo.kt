/*
 * Holds a pushed topic's id, class id and title as one value.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

internal data class PushTopicInfo(val id: String, val classId: String, val title: String)
