/*
 * Applies a Compose rounded-corner clip whose radius passes through intDpToDimen first. Every
 * alias, including the two top-level functions, forwards to clip, so a change to clip changes them
 * all. asAiChatClipLeft alone builds its own shape.
 */
package cn.com.elrotor.mobile.common.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.dimen.intDpToDimen

/**
 * 圆角裁剪：clipCornerRadius 为按屏幕缩放的 dp（intDpToDimen）。
 * The screens call the same rounded clip under several names; they all clip to a rounded
 * rectangle, except asAiChatClipLeft, whose top-left corner stays square (chat bubble).
 */
object ClipHelper {
    /**
     * The same radius goes to all four corners, and a radius of 0 leaves the corners square.
     */
    @JvmStatic
    fun clip(clipCornerRadius: Int, modifier: Modifier): Modifier =
        modifier.clip(RoundedCornerShape(intDpToDimen(clipCornerRadius)))

    /**
     * JvmStatic lets Java callers write ClipHelper.roundClip(...) and the like without going
     * through INSTANCE.
     */
    @JvmStatic
    fun roundClip(clipCornerRadius: Int, modifier: Modifier): Modifier = clip(clipCornerRadius, modifier)

    @JvmStatic
    fun roundedCorner(clipCornerRadius: Int, modifier: Modifier): Modifier = clip(clipCornerRadius, modifier)

    @JvmStatic
    fun clipRound(clipCornerRadius: Int, modifier: Modifier): Modifier = clip(clipCornerRadius, modifier)

    @JvmStatic
    fun clipRounded(clipCornerRadius: Int, modifier: Modifier): Modifier = clip(clipCornerRadius, modifier)

    @JvmStatic
    fun clipRoundedShape(clipCornerRadius: Int, modifier: Modifier): Modifier = clip(clipCornerRadius, modifier)

    @JvmStatic
    fun transitionClip(clipCornerRadius: Int, modifier: Modifier): Modifier = clip(clipCornerRadius, modifier)

    /** AI 对话气泡：左上角不圆 */
    @JvmStatic
    fun asAiChatClipLeft(clipCornerRadius: Int, modifier: Modifier): Modifier {
        // topStart follows layout direction, so in a right-to-left layout the square corner is the
        // top-right one.
        val radius = intDpToDimen(clipCornerRadius)
        return modifier.clip(RoundedCornerShape(topStart = 0.dp, topEnd = radius, bottomEnd = radius, bottomStart = radius))
    }
}

/** 同 ClipHelper.clip */
fun clip(clipCornerRadius: Int, modifier: Modifier): Modifier = ClipHelper.clip(clipCornerRadius, modifier)

/** 同 ClipHelper.clip */
fun roundClip(clipCornerRadius: Int, modifier: Modifier): Modifier = ClipHelper.clip(clipCornerRadius, modifier)
