/*
 * Maps an App font-size level to a scale factor; the container class itself adds nothing to
 * FrameLayout.
 */
package cn.com.elrotor.mobile.common.views.changesize

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 随 App 字号设置缩放的容器。字号档位 0..3：小、标准、大、特大（设置页 SettingFontSizeActivity）。
 */
class ChangeSizeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Indexed by level: 0 gives 0.85 and 2 gives 1.15, while a level of -1 or 4 falls back to
         * index 1, so 1.0.
         */
        private val SCALES = floatArrayOf(0.85f, 1.0f, 1.15f, 1.3f)

        /** 字号档位 → 文字缩放比例；档位越界按标准 */
        @JvmStatic
        fun getTextScale(level: Int): Float = SCALES.getOrElse(level) { SCALES[1] }

        /** 保存的字号类型（同档位）→ 网页文字缩放比例 */
        @JvmStatic
        fun getFontZoom(fontSizeType: Int): Float = getTextScale(fontSizeType)
    }
}
