package cn.com.elrotor.mobile.xhnnews.detail.compose.state

/** AI摘要模块的UI状态 */
data class AiSummaryUiState(
    val isExpanded: Boolean = false,
    val isLoading: Boolean = false,
    val summaryContent: String = "",
    val summaryNote: String = "",
    val hasError: Boolean = false,
    val hasLoaded: Boolean = false
)
