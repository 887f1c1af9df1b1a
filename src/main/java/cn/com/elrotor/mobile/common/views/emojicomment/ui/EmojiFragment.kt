/*
 * Fragment with a nullable EmojiAdapter field that starts null, and an initData method that does
 * nothing.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.ui

import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.common.views.emojicomment.adapter.EmojiAdapter

class EmojiFragment : BaseFragment() {
    private var adapter: EmojiAdapter? = null

    fun initData() {
    }
}
