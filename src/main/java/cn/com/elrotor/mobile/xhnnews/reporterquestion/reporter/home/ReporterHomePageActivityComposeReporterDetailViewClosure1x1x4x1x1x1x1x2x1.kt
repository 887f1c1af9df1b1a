/*
 * Shows the model's description as a collapsible text block. Collapsed, it shows at most two lines
 * and ends in an ellipsis; expanded, it shows every line, and a tap switches between the two. The
 * caller passes in and owns the expanded MutableState, so the flag outlives this object. Because
 * invoke reads it, each write recomposes the text.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterHomeDetailViewModel

/**
 * 可折叠标题
 *
 * @param model
 * @param expanded 标题是否展开
 */
class ReporterHomePageActivityComposeReporterDetailViewClosure1x1x4x1x1x1x1x2x1(
    private val model: ReporterHomeDetailViewModel,
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // maxLines is worked out again on each recomposition: false gives 2 lines and true gives
        // Int.MAX_VALUE. animateContentSize smooths the height change between the two.
        VocText(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .padding(intDpToDimen(4))
                .noAnimateClick {
                    toggle(expanded)
                },
            text = model.description,
            color = Color(0xFF818182),
            fontSize = sp(10),
            lineHeight = sp(15),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Int.MAX_VALUE else 2,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    companion object {
        /**
         * Negates the shared flag; this write triggers the recomposition that recomputes maxLines.
         */
        private fun toggle(expanded: MutableState<Boolean>) {
            expanded.value = !expanded.value
        }
    }
}
