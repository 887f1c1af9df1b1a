/*
 * Callback the emoji panel uses to report a picked built-in emoji as its EmojiEntry.
 */
package cn.com.elrotor.mobile.common.views

import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiEntry

/** 表情面板中点选了一个内置表情 */
interface EmojiCallBack {
    fun onEmojiSelected(emoji: EmojiEntry)
}
