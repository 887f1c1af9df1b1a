/*
 * Carries one vote's details and its option list for display, and tracks whether a choice is made
 * through the observable voted flag. updateSelection must be called after an option's selected
 * state has changed.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import java.util.ArrayList

class VoteComposableModel : BaseViewModel() {
    var url: String? = null
    var id: String? = null
    var title: String? = null
    var content: String? = null
    /**
     * Only 1 makes updateSelection single choice; -1 and any other value allow several options to
     * stay selected.
     */
    var type = -1
    var count = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var tid: String? = null
    var position = 0
    var text = ""
    var class_id = ""
    var enabled = true
    var items: MutableList<VoteItem> = ArrayList<VoteItem>()
    var voted = mutableStateOf<Boolean>(false)

    // 稿件的点赞、评论开关与数目（0=开启，1=禁用），投票所附稿件的路由，投票状态与样式
    var canSupport: String? = "0"
    var supportNumber: String? = null
    var canComment: String? = "0"
    var commentNumber: String? = null
    var newsRouter: BaseRouter? = null
    var state = 0
    var stateStr: String? = null
    var styleType = 0

    var firstVotes: String? = "0"
    var secondVotes: String? = "0"
    var thirdVotes: String? = "0"
    var fourthVotes: String? = "0"

    /**
     * type == 1 时取消其他选项的选中，否则只要有选中项即视为已选
     */
    fun updateSelection(item: VoteItem) {
        // Reads item's state as already toggled by the caller. With type 1, [A on, B on] after
        // tapping A gives B off and voted true. Otherwise, [off, on, off] gives voted true.
        var has = if (type == 1) item.selected.value else false
        for (value in items) {
            if (type == 1) {
                if (value == item) {
                    continue
                } else {
                    value.selected.value = false
                }
            } else {
                if (value.selected.value) has = true
            }
        }
        voted.value = has
    }
}
