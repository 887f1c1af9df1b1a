/*
 * Renders a single chat message, choosing between two layouts from the isMine flag. User messages
 * become a right-aligned gradient bubble. AI replies become a white card with these parts in
 * order: an optional collapsible thinking section, a body chosen by message type, and, only after
 * the message completes, a grey note and follow-up prompt chips. All content and toggle state is
 * read through the view model's `.value` properties, and only the thinking visibility flag is
 * written from here. Follow-up chips post an RxBus event instead of taking a callback.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import cn.com.elrotor.composebase.composables.hexColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.theme.primaryFontId
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.AiChatMessageEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.markdowntext.MarkdownText
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageType
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AnswerStatus

/**
 * Only the isMine flag picks the layout; stopMessage is forwarded to the AI branch alone, so user
 * bubbles never invoke it.
 */
@Composable
fun MessageComposable(data: AiChatMessageViewModel, stopMessage: () -> Unit) {
    if (data.isMine) {
        MineMessageItem(data)
    } else {
        AiMessageItem(data){
            stopMessage()
        }
    }
}

@Composable
fun MineMessageItem(data: AiChatMessageViewModel) {
    // fillMaxWidth plus Arrangement.End pushes the bubble to the right edge; without the full
    // width the row would wrap its text and the end arrangement would have no room to act.
    Row(
        modifier =
        Modifier
            .padding(0.dp, 0.dp, 0.dp, 13.intDpToDimen())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Radii run topStart, topEnd, bottomEnd, bottomStart, so the small 3-unit corner is
        // top-right. Clip comes before background so the gradient is cut to that shape, and
        // padding comes after background so the spacing stays inside the coloured area.
        VocText(
            text = data.answer.value,
            modifier =
            Modifier
                .clip(shape = RoundedCornerShape(12.intDpToDimen(), 3.intDpToDimen(), 12.intDpToDimen(), 12.intDpToDimen()))
                .background(
                    brush =
                    Brush.linearGradient(
                        listOf(
                            hexColor("#10CBFF"),
                            hexColor("#0099FF"),
                        )
                    ),
                )
                .padding(13.intDpToDimen(), 11.intDpToDimen()),
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 17.sp,
        )
    }
}

@Composable
fun AiMessageItem(
    data: AiChatMessageViewModel, stopMessage: () -> Unit
) {
    Column(
        modifier =
        Modifier
            .padding(0.dp, 0.dp, 0.dp, 13.intDpToDimen()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Mirror of the user bubble: here the small 3-unit corner is top-left.
        Column(
            modifier =
            Modifier
                .clip(shape = RoundedCornerShape(3.intDpToDimen(), 12.intDpToDimen(), 12.intDpToDimen(), 12.intDpToDimen()))
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The thinking section is composed only when thinking text exists; otherwise the card
            // starts directly with the spacer below.
            if (data.thinkingContent.value.isNotEmpty()) {
                AiThinkContentComposable(data)
            }
            Spacer(modifier = Modifier.height(13.intDpToDimen()))
            // While isThinking is true, the body and its trailing spacer are skipped, so the card
            // holds only the thinking header and text.
            if (!data.isThinking) {
                when (data.getMessageType()) {
                    // An empty answer falls back by status. In INIT it shows a placeholder built
                    // from the configured agent name, or a built-in default when the config or
                    // agent is null. In any other status it renders an empty string.
                    AiChatMessageType.MarkdownText -> {
                        // Markdown文本
                        MarkdownText(
                            data.answer.value.takeIf { it.isNotEmpty() } ?: "${
                                if (data.status.value == AnswerStatus.INIT) {
                                    "${AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌"}正在努力思考中..."
                                } else "" 
                            }",
                            Modifier
                                .padding(horizontal = 13.intDpToDimen()),
                            hexColor("#3F82EE"),
                            fontResource = primaryFontId,
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                lineHeight = 17.sp
                            ),
                            onLinkClicked = { url: String ->
                                if (data.isComplete) {
                                    // Link taps are acted on only once isComplete is true; taps
                                    // made while the answer is still arriving are dropped. The
                                    // application instance serves as the context.
                                    SPIInstance.umeng.openLink(ComposeBaseApplication.instance, url)
                                }
                            }
                        )
                    }

                    AiChatMessageType.AI_ZI_XUN -> {
                        AiNewsComposable(data)
                    }

                    AiChatMessageType.AI_EVENT -> {
                        AiEventsComposable(data)
                    }

                    else -> {
                        // Any message type other than the three handled above shows a fixed notice
                        // asking the user to update the client.
                        MarkdownText(
                            "当前版本不支持，请更新到最新版客户端",
                            Modifier
                                .padding(
                                    12.intDpToDimen(),
                                    11.intDpToDimen()
                                ),
                            fontResource = primaryFontId,
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 14.sp,
                                lineHeight = 17.sp
                            )
                        )
                        stopMessage()
                    }
                }
                Spacer(modifier = Modifier.height(13.intDpToDimen()))
            }
        }
        // 底部提示词
        if (!data.note.value.isNullOrEmpty() && data.isComplete) {
            // The note needs a non-null, non-empty value and a completed message; the elvis
            // fallback to an empty string on the text only satisfies the nullable type.
            Spacer(modifier = Modifier.height(9.intDpToDimen()))
            VocText(
                text = data.note.value ?: "",
                modifier =
                Modifier
                    .padding(
                        12.intDpToDimen(),
                        0.dp,
                        0.dp,
                        0.dp
                    ),
                fontSize = 11.sp,
                color = hexColor("#ABABAB"),
                lineHeight = 15.sp
            )
        }
        // 再问板块组件
        if (data.moreAskList.isNotEmpty() && data.isComplete) {
            // One chip per follow-up prompt, in list order, shown only after completion.
            for (i in data.moreAskList.indices) {
                AiMoreAskComposable(data.moreAskList[i])
            }
        }
    }
}

/**
 * The whole column, including the expanded text, is the click target, so a tap anywhere in the
 * section toggles it.
 */
@Composable
fun AiThinkContentComposable(data: AiChatMessageViewModel) {
    // 思考中组件标题
    Column(
        modifier =
        Modifier
            .padding(
                13.intDpToDimen(),
                13.intDpToDimen(),
                13.intDpToDimen(),
                0.dp
            ).noAnimateClick {
                // Flipping this one flag both swaps the arrow icon and shows or hides the thinking
                // text below.
                data.thinkingContentVisible.value = !data.thinkingContentVisible.value
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This when is used as a value with no else branch, so it has to cover every
            // AnswerStatus; a new status fails compilation here until it gets a label.
            VocText(
                text = when (data.status.value) {
                    AnswerStatus.INIT, AnswerStatus.THINKING -> "思考中..."
                    AnswerStatus.ANSWERING, AnswerStatus.COMPLETED -> {
                        // The duration is divided by 1000 and shown as seconds with one decimal,
                        // so 2340 gives 2.3. A null duration falls back to a plain completed
                        // label.
                        data.thinkingDuration.value?.let { duration ->
                            "已深度思考（用时 ${String.format("%.1f", duration.toDouble() / 1000.0)} 秒）"
                        } ?: "回答已完成"
                    }
                    // A failed answer gets the generic thought label with no time.
                    AnswerStatus.FAILED -> "已深度思考"
                },
                color = hexColor("#6D6E71"),
                fontSize = 14.sp,
                lineHeight = 17.sp,
            )
            // The arrow points up while the section is expanded and down while collapsed.
            VocAsyncImage(
                modifier =
                Modifier
                    .padding(3.intDpToDimen(), 0.dp, 0.dp, 0.dp)
                    .size(10.intDpToDimen()),
                data = if (data.thinkingContentVisible.value) R.mipmap.ic_aichat_arrow_up else R.mipmap.ic_aichat_arrow_down,
            )
        }
        if (data.thinkingContentVisible.value) {
            Spacer(modifier = Modifier.height(13.intDpToDimen()))
            VocText(
                text = data.thinkingContent.value,
                color = hexColor("#6D6E71"),
                fontSize = 12.sp,
                lineHeight = 18.sp,
            )
        }
    }
}

@Composable
fun AiMoreAskComposable(message: String) {
    // The border sits between the two paddings. The outer 8-unit top padding is a gap outside the
    // pill-shaped outline, and the 13 by 7 padding spaces the text inside it.
    Box(
        modifier =
        Modifier
            .padding(0.dp, 8.intDpToDimen(), 0.dp, 0.dp)
            .border(0.5.dp, hexColor("#BBC1C6"), CircleShape)
            .padding(13.intDpToDimen(), 7.intDpToDimen())
            .noAnimateClick {
                // The prompt text goes out as an AiChatMessageEvent on the default RxBus, so the
                // chip needs no callback parameter and the subscriber decides how to send it.
                RxBus.getDefault().post(AiChatMessageEvent(message))
            },
        contentAlignment = Alignment.CenterStart
    ) {
        VocText(
            text = message,
            color = Color.Black,
            fontSize = 12.sp
        )
    }
}
