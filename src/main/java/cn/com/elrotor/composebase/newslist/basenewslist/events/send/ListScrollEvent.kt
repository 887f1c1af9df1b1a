/*
 * Plain event object holding one Boolean flag, enabled, which defaults to true.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.events.send

class ListScrollEvent(val enabled: Boolean = true)
