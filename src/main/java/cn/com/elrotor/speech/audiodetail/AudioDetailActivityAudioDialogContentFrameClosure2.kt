/*
 * Builds the body of a dialog as a composable function value. It is a centered column holding a
 * title row, an area filled by the caller's content lambda, a close label, and a spacer as tall as
 * the navigation bar. Invoking the object only calls renderContent. The close label hides nothing
 * itself: it writes false into the shared MutableState, and whatever reads that state decides what
 * happens next.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

internal class AudioDetailActivityAudioDialogContentFrameClosure2(
    private val modifier: Modifier,
    private val state: MutableState<Boolean>,
    private val title: String,
    private val subtitle: String,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        renderContent()
    }

    @Composable
    fun renderContent() {
        Column(modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Row (modifier = Modifier.padding(intDpToDimen(12)),verticalAlignment = Alignment.CenterVertically){
                VocText(
                        text = title, color = hexColor("#191F24"), fontSize = sp(15), fontWeight = FontWeight.Bold
                )
                // An empty subtitle adds nothing to the row; a subtitle of "beta" shows as
                // "(beta)" in smaller red text beside the title.
                if(subtitle.isNotEmpty()) {
                    VocText(
                            text = "($subtitle)", color = hexColor("#E32416"), fontSize = sp(10)
                    )
                }
            }
            // weight(1f) gives this box the height left after the title row, close label and
            // spacer are measured, so long content does not push them off screen; this needs the
            // column to get a bounded height from the passed modifier.
            Box(modifier = Modifier.fillMaxWidth().weight(1f),
                    content = {
                        content()
                    })
            VocText(
                text = "关闭",modifier = Modifier
                    .padding(intDpToDimen(12))
                    .noAnimateClick { state.value = false },
                color = hexColor("#191F24"),
                fontSize = sp(15),
                fontWeight = FontWeight.Bold
            )
            // reserves the height of the bottom system bar
            Spacer(
                modifier = Modifier.windowInsetsBottomHeight(
                    WindowInsets.navigationBars
                )
            )

        }
    }
}
