package cn.com.elrotor.mobile.common.webview.javascriptinterface

/** Callback hooks：标题、导航栏颜色、分享、调试、导航栏可见、沉浸式。
 */
data class WebActivityCallbacks(
    val onSetTitle: ((String) -> Unit)? = null,
    val onSetNavColor: ((String) -> Unit)? = null,
    val onSetEnableShare: ((String) -> Unit)? = null,
    val onDebugMode: (() -> Unit)? = null,
    val onSetEnableTopbar: ((String) -> Unit)? = null,
    val onSetImmersedStatusbar: ((isImmersed: Boolean, autoDarkFont: Boolean, isLoggedIn: Boolean) -> Unit)? = null,
    val openUrlCallback: ((String) -> Unit)? = null,
    val shareContentCallback: ((String) -> Unit)? = null,
    val copyTextCallback: ((String) -> Unit)? = null,
    val finishPageCallback: (() -> Unit)? = null,
    val setTitleCallback: ((String) -> Unit)? = null,
    val setNavigationFlagsCallback: ((visible: Boolean, h5: Boolean, paging: Boolean) -> Unit)? = null
)
