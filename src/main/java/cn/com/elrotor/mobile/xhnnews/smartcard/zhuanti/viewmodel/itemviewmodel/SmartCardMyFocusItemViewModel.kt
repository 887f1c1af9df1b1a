/*
 * Plain mutable holder of user profile fields, with counts kept as strings; no field is snapshot
 * state, so edits alone trigger no recomposition.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class SmartCardMyFocusItemViewModel : BaseViewModel() {
    var userId = ""
    var profileUrl = ""
    var userTag = ""
    var username = ""
    var avatar = ""
    var followerCount = ""
    var postCount = ""
    var topicCount = ""
    var followState = 1
    var description = ""
    var subItems = arrayListOf<BaseViewModel>()
}
