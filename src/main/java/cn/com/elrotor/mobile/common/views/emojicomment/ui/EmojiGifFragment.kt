/*
 * Provides a GIF emoji page whose only behaviour is inflating pager_emoji_layout; the fragment
 * itself never reads emojiList or adapter.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.common.views.emojicomment.adapter.GifEmojiAdapter

/**
 *  GIF 表情页
 */
class EmojiGifFragment: Fragment() {
   var emojiList: EmojiConfigBean.EmojiListBean? = null
   /**
    * Reading this before it is assigned throws UninitializedPropertyAccessException.
    */
   lateinit var adapter: GifEmojiAdapter
   override fun onCreateView(
      inflater: LayoutInflater,
      group: ViewGroup?,
      bundle: Bundle?
   ): View? {
      // attachToRoot is false because the fragment manager attaches the returned view to the
      // container itself.
      return inflater.inflate(R.layout.pager_emoji_layout, group, false)
   }
}
