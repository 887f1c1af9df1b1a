/*
 * Runs the AI chat screen as a Compose activity: a history drawer wraps a content area with an
 * action bar, a message list, a bottom input bar and a voice overlay. All screen state comes from
 * one AiChatComposeModel, and reading its agent, voiceButtonState and sendVoiceState values drives
 * recomposition. While the voice button state is Pressing, the main column fades to invisible and
 * recording is opened. Two RxBus event types are routed to handlers built with this activity, and
 * onPause and onDestroy are forwarded to the model's pause and release.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatLoadMessageListEvent
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatNewAskEvent
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryComposable
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel
import cn.com.elrotor.mobile.xhnnews.aichat.views.AiChatBottomBar
import cn.com.elrotor.mobile.xhnnews.aichat.views.AiChatListComposable
import cn.com.elrotor.mobile.xhnnews.aichat.views.VoiceButtonState
import cn.com.elrotor.mobile.xhnnews.aichat.views.SendVoiceComposable
import cn.com.elrotor.speech.asr.AsrUtils
import kotlinx.coroutines.launch

class AiChatActivity : BaseComposeActivity() {

    /**
     * Lazy, so the provider is only queried after the activity exists; ViewModelProvider(this)
     * hands back the same model across configuration changes for this activity.
     */
    val viewModel by lazy { ViewModelProvider(this).get(AiChatComposeModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fires on every onCreate, including re-creation after a configuration change, with a null
        // second argument.
        SPIInstance.monitor.trackEvent("aiagent_open", null)
    }

    @Composable
    override fun ComposableContent() {
        ImmerseComposable(false, false) {
            // The drawer starts closed, and rememberDrawerState keeps its state across
            // recompositions.
            val drawerState = rememberDrawerState(DrawerValue.Closed)

            // Reading agent.value here makes this block recompose when the model's agent changes.
            AiChatHistoryComposable(drawerState, viewModel.agent.value) {
                Content(drawerState)
            }
        }

        //长按说话时打开录音
        LaunchedEffect(viewModel.voiceButtonState.value) {
            // The effect restarts whenever the state value changes, so recording opens once for
            // each entry into Pressing; changes to any other state do nothing here.
            if(viewModel.voiceButtonState.value == VoiceButtonState.Pressing){
                AsrUtils.openRecord()
            }
        }

        ObserveRxBusEvents {
            // Each event type gets its own handler object, constructed with this activity
            // instance.
            on<AiChatLoadMessageListEvent>(AiChatActivityComposableContentLambdaLambdaInlinedOnClosure5x4x1(this@AiChatActivity))
            on<AiChatNewAskEvent>(AiChatActivityComposableContentLambdaLambdaInlinedOnClosure5x4x2(this@AiChatActivity))
        }
    }

    /**
     * The row lays out the close button at the start, with the new-ask and history buttons pushed
     * to the end by a weighted spacer. The agent name is aligned to the Box center, so it stays
     * centered no matter which buttons the row shows.
     */
    @Composable
    fun ActionBar(openDrawerState: () -> Unit) {
        Box(
            modifier = Modifier
                .height(intDpToDimen(36))
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = intDpToDimen(13), end = intDpToDimen(13)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                VocAsyncImage(
                    R.mipmap.ic_ai_chat_close,
                    modifier = Modifier
                        .size(intDpToDimen(14))
                        .noAnimateClick {
                            // Finishing the activity leads to onDestroy, which calls the model's
                            // release.
                            finish()
                        }
                )
                Spacer(modifier = Modifier.weight(1f))
                VocAsyncImage(
                    R.mipmap.ic_ai_chat_new_ask,
                    modifier = Modifier
                        .size(intDpToDimen(17))
                        .noAnimateClick {
                            viewModel.startNewAsk()
                        }
                )
                // On devices where Tools.isRockchipDevice() is true, only this button is left out;
                // the drawer is still composed around the content.
                if (!Tools.isRockchipDevice()) {
                    VocAsyncImage(
                        R.mipmap.ic_ai_chat_history,
                        modifier = Modifier
                            .padding(start = intDpToDimen(17))
                            .size(intDpToDimen(17))
                            .noAnimateClick {
                                openDrawerState.invoke()
                            }
                    )
                }
            }

            // Shows empty text while the agent or its agentName is null.
            VocText(
                text = viewModel.agent.value?.agentName.orEmpty(),
                modifier = Modifier.align(Alignment.Center),
                color = "#1D3152".toColor(),
                fontSize = sp(15),
                fontWeight = FontWeight.Bold
            )
        }
    }

    @Composable
    fun Content(drawerState: DrawerState) {
        val density = LocalDensity.current
        val context = LocalContext.current
        // Tools gives the status bar height in pixels, and the current density converts it to Dp
        // so it can be used as top padding for the column.
        val statusHeight = with(density) { Tools.getStatusBarHeight(context).toDp() }

        // drawerState.open() is a suspend call, so the click handler launches it in a scope tied
        // to this composition.
        val scope = rememberCoroutineScope()
        Box(
            modifier = Modifier.background("#F5F7F8".toColor()),
        ) {
            // The fixed-height background image is drawn first, so the column below paints over
            // it.
            VocAsyncImage(
                R.mipmap.bg_ai_chat, modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(221)),
                scale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = statusHeight)
                    .alpha(if (viewModel.voiceButtonState.value == VoiceButtonState.Pressing) 0f else 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ActionBar(
                    openDrawerState = {
                        scope.launch {
                            drawerState.open()
                        }
                    }
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = intDpToDimen(13))
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AiChatListComposable(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = intDpToDimen(13), end = intDpToDimen(13))
                            .weight(1F),
                        viewModel
                    )
                    AiChatBottomBar(viewModel)
                }
            }

            // Declared last in the Box so it draws over the column; it receives the state holders
            // themselves rather than their current values.
            SendVoiceComposable(viewModel.voiceButtonState, viewModel.sendVoiceState)

        }

    }

    /**
     * Runs on every destroy, including re-creation after a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }

    /**
     * Called each time the activity loses the foreground, for example when it is covered or the
     * screen turns off.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }
}
