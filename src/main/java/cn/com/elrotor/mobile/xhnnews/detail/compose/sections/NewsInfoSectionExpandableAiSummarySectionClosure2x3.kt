/*
 * Renders the expanded body of the AI summary section from a shared AiSummaryUiState, reading
 * uiState.value on each recomposition so state changes redraw it. The top block shows one of three
 * things: a spinner while loading, a tappable error row that asks the manager to reload, or the
 * summary as Markdown, whose links open through the umeng service. An empty summaryContent shows a
 * loading placeholder instead. A footer row is drawn under every state: the disclaimer takes the
 * spare width through weight(1f), falls back to a default line when summaryNote is empty, and
 * pushes the chat entry to the right end.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.markdowntext.MarkdownText
import cn.com.elrotor.mobile.xhnnews.detail.compose.state.AiSummaryManager
import cn.com.elrotor.mobile.xhnnews.detail.compose.state.AiSummaryUiState
import coil.compose.AsyncImage

/**
 * AI摘要内容组件
 *
 * 包含加载态、错误态、摘要内容和底部提示
 * 用于 ExpandableAiSummarySection 的 AnimatedVisibility 展开区域
 */
internal class NewsInfoSectionExpandableAiSummarySectionClosure2x3(
    private val manager: AiSummaryManager,
    private val chatName: String,
    private val uiState: State<AiSummaryUiState>,
    private val context: Context,
    private val avatarUrl: String
) : @Composable (AnimatedVisibilityScope) -> Unit {

    /**
     * Every branch reads uiState.value directly inside composition, so each change to the State
     * object triggers a recomposition of this body; the AnimatedVisibilityScope parameter only
     * satisfies the composable function type passed to AnimatedVisibility.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Full-width column that stacks the state-dependent block above the footer row, so the
        // footer stays in the same place whichever state is showing.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Loading is checked before the error flag, so a state with isLoading = true and
            // hasError = true still shows the spinner; the error row appears only after loading
            // ends.
            if (uiState.value.isLoading) {
                // 加载中状态
                Row(
                    modifier = Modifier.padding(horizontal = 13.intDpToDimen()),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Fixed 16-unit spinner with a 2.dp stroke, kept small so it lines up with the
                    // 13.sp status text beside it.
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.intDpToDimen()),
                        color = Color(0xFF387EEE),
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.intDpToDimen()))
                    VocText("正在生成...", color = Color.Gray, fontSize = 13.sp)
                }
            } else if (uiState.value.hasError) {
                // 错误状态
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 13.intDpToDimen())
                        .clickable { manager.reloadSummary() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The message includes chatName; with chatName "X" it reads "抱歉，X还在学习，请稍后再试。".
                    // The whole row carries the clickable modifier, so tapping this text also
                    // triggers reloadSummary().
                    VocText(
                        text = "抱歉，${chatName}还在学习，请稍后再试。",
                        color = Color.Red,
                        fontSize = 13.sp
                    )
                    Spacer(Modifier.width(8.intDpToDimen()))
                    // Retry label styled as a link; it has no click handler of its own and relies
                    // on the clickable on the enclosing row.
                    VocText(
                        text = "点击重试",
                        color = Color(0xFF387EEE),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // 显示摘要内容
                MarkdownText(
                    modifier = Modifier.padding(horizontal = 13.intDpToDimen()),
                    linkColor = "#3F82EE".parseColorOrDefault(),
                    style =
                        TextStyle(
                            color = if (uiState.value.hasError) Color.Red else Color.Black,
                            fontSize = 13.sp,
                            fontFamily = fontFamily,
                            lineHeight = 17.sp
                        ),
                    onLinkClicked = {
                        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, it)
                    },
                    markdown =
                        if (uiState.value.hasError)
                            "抱歉，${chatName}还在学习，请稍后再试。"
                        else
                            uiState.value.summaryContent.ifEmpty {
                                "正在加载..."
                            },
                )
            }

            // 底部提示和"与AI聊一聊"按钮
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 13.intDpToDimen(),
                            end = 13.intDpToDimen(),
                            top = 11.intDpToDimen(),
                            bottom = 11.intDpToDimen()
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 免责声明
                VocText(
                    text =
                        uiState.value.summaryNote.ifEmpty {
                            "该内容由AI生成，仅供参考"
                        },
                    color = Color(0xFFABABAB),
                    fontSize = 9.sp,
                    fontFamily = null,
                    modifier = Modifier.weight(1f)
                )

                // "与AI聊一聊"按钮
                Row(
                    modifier =
                        Modifier.clickable {
                            // 已登录时直接打开AI聊天，否则先去登录
                            if (SharedPreferencesTools.isLogin()) {
                                // isLogin() is called inside the click lambda, so the branch
                                // follows the login state at tap time, not the state at
                                // composition.
                                SPIInstance.news.hideNewsLoading()
                            } else {
                                // Users who are not logged in are sent to the login flow, using
                                // the Context passed to this class.
                                SPIInstance.login.toLogin(context)
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Coil accepts either a drawable resource id or a URL string as the model. An
                    // empty avatarUrl falls back to the bundled mipmap, and any other value is
                    // loaded remotely.
                    AsyncImage(
                        model = if (avatarUrl.isEmpty()) R.mipmap.ic_ai_summary else avatarUrl,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(end = 2.intDpToDimen())
                                .size(20.intDpToDimen()),
                    )
                    // Label built from chatName; with chatName "X" it reads "与X聊一聊". It sits
                    // inside the clickable row, so tapping the label takes the same
                    // login-dependent path.
                    VocText(
                        text = "与${chatName}聊一聊",
                        color = Color(0xFF387EEE),
                        fontSize = 12.sp
                    )

                    // Decorative arrow with a fixed 6×9 size after a 3-unit gap.
                    // contentDescription is null because the text label already describes the
                    // action.
                    AsyncImage(
                        model = R.mipmap.ic_news_detail_info_ai_arrow,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(start = 3.intDpToDimen())
                                .size(
                                    width = 6.intDpToDimen(),
                                    height = 9.intDpToDimen()
                                ),
                    )
                }
            }
        }
    }
}
