/*
 * Binds each GIF emoji entry from the config to item_gif_emoji_layout, showing its small_pic as a
 * preview image and its text as a caption.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.adapter

import android.widget.ImageView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GifEmojiAdapter(data: List<EmojiConfigBean.EmojiDataBean>) :
    BaseQuickAdapter<EmojiConfigBean.EmojiDataBean, BaseViewHolder>(R.layout.item_gif_emoji_layout, data) {
    override fun convert(helper: BaseViewHolder, item: EmojiConfigBean.EmojiDataBean) {
        // The image is loaded by URL through CommonTools using the adapter's context rather than
        // set from a resource id.
        CommonTools.loadImage(mContext, item.small_pic, helper.getView<ImageView>(R.id.iv_cover) as ImageView?)
        helper.setText(R.id.tv_title,item.text)
    }
}
