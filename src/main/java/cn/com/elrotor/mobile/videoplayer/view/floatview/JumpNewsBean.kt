package cn.com.elrotor.mobile.videoplayer.view.floatview

/**
 * The news a floating video belongs to, opened again when the float's jump button is tapped.
 */
data class JumpNewsBean(
    val newsId: String? = null,
    val catId: String? = null,
)
