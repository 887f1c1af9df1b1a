/*
 * Shows short toasts through the application context, using the app instance when no context is
 * given, and does nothing for a null context or a null or empty message.
 */
package cn.com.elrotor.mobile.base.widget

import android.content.Context
import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication

/**
 * 吐司：短提示。没有 context 时用应用的 context；空消息不提示。
 */
object MyToast {

    @JvmStatic
    fun show(msg: String?) {
        show(ComposeBaseApplication.instance, msg)
    }

    @JvmStatic
    fun show(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, msg, Toast.LENGTH_SHORT).show()
    }

    /** 字号档位 0..3：小、标准、大、特大 */
    @JvmStatic
    fun showChangeSize(size: Int) {
        // Size levels map to names: 0 is small, 2 large, 3 extra large, and every other value,
        // including 1 and any out-of-range number, standard.
        val name = when (size) {
            0 -> "小"
            2 -> "大"
            3 -> "特大"
            else -> "标准"
        }
        show("字号已调整为$name")
    }

    /** 新闻详情页首次提示：双指缩放可调整字号 */
    @JvmStatic
    fun showChangeSizeGuide(context: Context?) {
        show(context, "双指缩放可调整字号")
    }
}
