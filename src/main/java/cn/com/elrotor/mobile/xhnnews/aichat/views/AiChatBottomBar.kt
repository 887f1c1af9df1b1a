/*
 * Builds the chat screen's white, top-rounded bottom bar in Compose. The top row has a mode icon,
 * an input area and, in text mode, a send/stop icon. The input area is either a CustomEdit text
 * field or a SendVoiceButton whose callbacks start and stop AsrUtils. Below it, deep-think and
 * online-search pill toggles appear when the app config enables them. The input mode and draft
 * text live in local remembered state, while generation status, voice states and toggle flags are
 * read from AiChatComposeModel on each recomposition. The keyboard Send action and the send icon
 * both go through handleSend.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.CustomEdit
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.ChatInputType
import cn.com.elrotor.speech.asr.AsrUtils

@Composable
fun AiChatBottomBar(viewModel: AiChatComposeModel) {
    val context = LocalContext.current
    // Every bar starts in TEXT mode, and the mode survives recomposition but is reset if the bar
    // leaves composition; the model never sees it.
    val inputType = remember { mutableStateOf(ChatInputType.TEXT) }
    // The draft is held only here, so it is cleared solely through the callback that handleSend
    // runs after a successful send.
    val inputText = remember { mutableStateOf("") }
    // the agent switches are read again whenever the app config state object changes
    val showDeepThinkState = remember(AppConfigInstance.configVersion) {
        // The flag is true only when the config string is exactly "1"; a missing config, agent or
        // value, or any other string, hides the toggle.
        mutableStateOf(AppConfigInstance.appConfigData?.agent?.showDeepThink == "1")
    }
    val showOnlineSearchState = remember(AppConfigInstance.configVersion) {
        mutableStateOf(AppConfigInstance.appConfigData?.agent?.showOnlineSearch == "1")
    }
    val showDeepThink by showDeepThinkState
    val showOnlineSearch by showOnlineSearchState

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = intDpToDimen(13),
                    topEnd = intDpToDimen(13)
                )
            )
            .background(Color.White)
            .padding(
                start = intDpToDimen(13),
                top = intDpToDimen(13),
                end = intDpToDimen(13),
                bottom = intDpToDimen(13)
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // 语音 or 文字切换
            VocAsyncImage(
                data = if (inputType.value == ChatInputType.SPEAK) {
                    // The icon shows the mode you would switch to: the keyboard while in SPEAK
                    // mode, and the microphone otherwise.
                    R.mipmap.ic_ai_chat_keyboard
                } else {
                    R.mipmap.ic_ai_chat_voice
                },
                modifier = Modifier
                    .padding(end = intDpToDimen(7))
                    .width(intDpToDimen(27))
                    .height(intDpToDimen(27))
                    .noAnimateClick {
                        inputType.value = inputType.value.toggle()
                    }
            )


            //输入框部分
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = intDpToDimen(35))
                    .clip(RoundedCornerShape(intDpToDimen(16)))
                    .background(
                        color = (if (inputType.value == ChatInputType.TEXT) "#F5F7F8" else "#EAF6FF").toColor()
                    )
            ) {
                // While the model is generating, the field is disabled and its placeholder
                // changes, so nothing can be typed until generation ends or is stopped.
                if (inputType.value == ChatInputType.TEXT) {
                    CustomEdit(
                        value = inputText.value,
                        onValueChange = { inputText.value = it },
                        modifier = Modifier
                            .padding(
                                start = intDpToDimen(13),
                                top = intDpToDimen(7),
                                end = intDpToDimen(13),
                                bottom = intDpToDimen(7)
                            )
                            .align(Alignment.Center),
                        placeholder = if (viewModel.isGenerating()) "AI生成中..." else "请输入你的问题或需求",
                        singleLine = false,
                        enabled = !viewModel.isGenerating(),
                        textStyle = TextStyle(
                            fontSize = intSpToDimen(14),
                            lineHeight = intSpToDimen(17),
                            fontFamily = fontFamily
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(
                            onSend = {
                                handleSend(context, viewModel, inputText.value) {
                                    // Clearing is passed as a callback so the draft is wiped only
                                    // when handleSend actually sends it; stopping generation
                                    // leaves the typed text in place.
                                    inputText.value = ""
                                }
                            }
                        )
                    )
                } else {
                    // 语音输入
                    SendVoiceButton(
                        Modifier
                            .fillMaxWidth()
                            .height(intDpToDimen(35))
                            .align(Alignment.Center),
                        viewModel.isGenerating(),
                        viewModel.voiceButtonState(),
                        viewModel.recordingState(),
                        {
                            // The first callback starts speech recognition and the second stops
                            // it; which gestures trigger them is decided inside SendVoiceButton.
                            AsrUtils.start()
                        },
                        {
                            AsrUtils.stop()
                        }
                    )
                }
            }

            // 右侧发送按钮
            if (inputType.value == ChatInputType.TEXT) {
                // The icon follows a priority order. Generating always shows stop, even with text
                // typed; otherwise a non-empty draft shows send, and an empty one shows the
                // inactive icon. For example, "hi" typed during generation still shows stop.
                VocAsyncImage(
                    data = if (viewModel.isGenerating()) {
                        R.mipmap.ic_aichat_stop
                    } else if (inputText.value.isNotEmpty()) {
                        R.mipmap.ic_aichat_send
                    } else {
                        R.mipmap.ic_aichat_unsend
                    },
                    modifier = Modifier
                        .padding(start = intDpToDimen(8))
                        .size(intDpToDimen(27))
                        .noAnimateClick {
                            // Tapping the inactive icon with an empty draft while idle only hides
                            // the keyboard, because handleSend neither stops nor sends.
                            handleSend(context, viewModel, inputText.value) {
                                inputText.value = ""
                            }
                        }
                )
            }

        }
        // The second row and its top gap are composed only if at least one agent switch is on, so
        // with both off the bar is a single row.
        if (showDeepThink || showOnlineSearch) {
            Spacer(modifier = Modifier.height(intDpToDimen(13)))
            // 深度思考和联网搜索按钮部分
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                if (showDeepThinkState.value) {
                    AiChatFunctionButtons(viewModel.isDeepThinkOn(), "深度思考", R.mipmap.ic_ai_deep_think_off, R.mipmap.ic_ai_deep_think_on) {
                        // The pill's selected look comes from isDeepThinkOn() read during
                        // composition, so the new flag shows only once the model's change triggers
                        // recomposition.
                        viewModel.setDeepThinkOn(!viewModel.isDeepThinkOn())
                    }
                }
                Spacer(modifier = Modifier.width(intDpToDimen(9)))
                if (showOnlineSearch) {
                    AiChatFunctionButtons(viewModel.isOnlineSearchOn(), "联网搜索", R.mipmap.ic_ai_online_off, R.mipmap.ic_ai_online_on) {
                        // Works the same way as the deep-think toggle, but flips the model's
                        // online-search flag.
                        viewModel.setOnlineSearchOn(!viewModel.isOnlineSearchOn())
                    }
                }
            }
        }
        // This empty spacer takes the height of the navigation bar inset, which keeps the controls
        // above the system navigation bar on the white background.
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}

/**
 * Handles both send paths. It always hides the soft keyboard first, then stops an ongoing
 * generation, or sends a non-empty draft and runs invoke. An empty draft while idle does nothing
 * beyond hiding the keyboard.
 */
private fun handleSend(context: Context, model: AiChatComposeModel, inputText: String, invoke: () -> Unit) {
    // 隐藏键盘
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The context must be an AppCompatActivity, or this cast throws. If nothing has focus, a null
    // token is passed on to hideSoftInputFromWindow.
    val view = (context as AppCompatActivity).currentFocus
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
    // 发送消息
    if (model.isGenerating()) {
        // While generating, the same action acts as stop and ignores the draft, matching the stop
        // icon shown in that state.
        model.stopGenerating()
    } else if (inputText.isNotEmpty()) {
        model.sendMessage(inputText)
        // invoke runs only after sendMessage has been called, so a caller's reset, such as
        // clearing the draft, follows the send.
        invoke.invoke()
    }
}

/**
 * Draws one pill toggle. When selected, it uses a blue border, a low-alpha tint of the same blue
 * as its fill, blue text and iconOn. Otherwise it uses a grey border, a transparent fill, black
 * text and iconOff. Taps just call onClick, so the caller must flip its own state.
 */
@Composable
fun AiChatFunctionButtons(selected: Boolean, title: String, iconOff: Int, iconOn: Int, onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(intDpToDimen(26))
            .border(
                width = 0.5.dp,
                color = if (selected) Color(0xFF04A0FF) else Color(0xFFD5D5D5),
                shape = CircleShape
            )
            .background(
                color = if (selected) Color(0x2604A0FF) else Color.Transparent,
                shape = CircleShape
            )
            .padding(horizontal = intDpToDimen(9), vertical = intDpToDimen(6))
            .noAnimateClick { onClick() }
    ) {
        // The icon and title are recolored from the same selected flag, which keeps the border,
        // fill, icon and text in step.
        VocAsyncImage(
            data = if (selected) iconOn else iconOff,
            modifier = Modifier
                .padding(end = intDpToDimen(4))
                .size(size = intDpToDimen(12))
        )
        VocText(
            text = title,
            fontSize = intSpToDimen(12),
            color = if (selected) Color(0xFF04A0FF) else Color(0xFF000000)
        )
    }
}
