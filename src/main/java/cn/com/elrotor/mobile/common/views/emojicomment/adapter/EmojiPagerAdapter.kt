/*
 * Builds the emoji panel's pages as RecyclerView grids. With built-in emojis on, page 0 is a
 * seven-column grid of EmojiConversionUtilsV2.emojiList, and each later page is a four-column grid
 * of one animated set. Taps go out through the two callbacks, and the pager keeps no selection
 * state.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.views.EmojiCallBack
import cn.com.elrotor.mobile.common.views.GifClickCallBack
import cn.com.elrotor.mobile.common.views.emojicomment.EmojiConfigInstance
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtilsV2

/**
 * 评论输入框的表情面板：有内置表情（has_emoji == 1）时第一页是内置表情，之后每套动图一页。
 * The page order matches the tabs CommentDialogPopView.fillEmojiTabs adds.
 */
class EmojiPagerAdapter(
    private val context: Context,
    private val emojiCallBack: EmojiCallBack,
    private val gifClickCallBack: GifClickCallBack
) : PagerAdapter() {

    /**
     * Read once at construction, so a config that loads later is not seen; with no config there
     * are no pages at all.
     */
    private val config = EmojiConfigInstance.config?.data
    private val hasEmoji = config?.has_emoji == 1
    private val gifSets = config?.animoji ?: emptyList()

    /**
     * With built-in emojis and three animated sets this is 4.
     */
    override fun getCount(): Int = (if (hasEmoji) 1 else 0) + gifSets.size

    /**
     * instantiateItem returns the grid itself, so the page key is the page view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val grid = RecyclerView(context)
        if (hasEmoji && position == 0) {
            val emojis = EmojiConversionUtilsV2.emojiList
            grid.layoutManager = GridLayoutManager(context, 7)
            grid.adapter = EmojiAdapter(emojis).apply {
                setOnItemClickListener { _, _, index -> emojis.getOrNull(index)?.let(emojiCallBack::onEmojiSelected) }
            }
        } else {
            // Position shifts down by one when page 0 holds built-in emojis: position 2 then reads
            // gifSets[1].
            val items = gifSets[position - if (hasEmoji) 1 else 0].list
            grid.layoutManager = GridLayoutManager(context, 4)
            grid.adapter = GifEmojiAdapter(items).apply {
                setOnItemClickListener { _, _, index ->
                    val pic = items.getOrNull(index)?.small_pic ?: return@setOnItemClickListener
                    // The small picture's address is passed as both arguments.
                    gifClickCallBack.onGifSelected(pic, pic)
                }
            }
        }
        container.addView(grid, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return grid
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
