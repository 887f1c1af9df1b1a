/*
 * Renders a 60 dp tall classic pull-to-refresh header from a SwipeRefreshState, with a 20 dp icon
 * beside a centred status label. The header state picks the label text. It also picks the icon: a
 * progress drawable while refreshing and an arrow drawable otherwise. It drives a remembered
 * Animatable that turns the arrow to 180 degrees in ReleaseToRefresh and back to 0 in every other
 * state.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.swiperefreshlayout.RefreshHeaderState
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import coil.compose.rememberAsyncImagePainter
import androidx.compose.foundation.Image

@Composable
fun ClassicRefreshHeader(state: SwipeRefreshState) {
    // Only PullDownToRefresh and Refreshing get their own labels. Every other state,
    // ReleaseToRefresh included, falls through to the release prompt.
    val text = when(state.headerState) {
        RefreshHeaderState.PullDownToRefresh -> {
            "下拉刷新"
        }
        RefreshHeaderState.Refreshing -> {
            "正在刷新..."
        }
        else -> {
            "释放刷新"
        }
    }
    // Remembered so the current angle survives recomposition, and each animateTo starts from
    // wherever the previous one stopped.
    val rotation: Animatable<Float, AnimationVector1D> = remember { Animatable(0f) }
    // Keyed on headerState, so a state change cancels the running animation and starts a new one.
    // For example, entering ReleaseToRefresh turns 0 to 180, and dropping back to
    // PullDownToRefresh turns 180 back to 0.
    LaunchedEffect(key1 = state.headerState) {
        if(state.headerState != RefreshHeaderState.ReleaseToRefresh)
            rotation.animateTo(0f)
        else
            rotation.animateTo(180f)
    }
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(60.dp),contentAlignment =  Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically){
            if(state.headerState == RefreshHeaderState.Refreshing) {
                val progressDrawable = ProgressDrawable().apply {
                    // 0xFF666666 is an opaque ARGB grey; toInt() is needed because that Long
                    // literal is above Int.MAX_VALUE.
                    setColor(0xFF666666.toInt())
                }
                Image(
                    painter = rememberAsyncImagePainter(model = progressDrawable),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                )
            } else {
                // Remembered so the painter receives the same arrow instance across
                // recompositions.
                val arrowDrawable = remember { ArrowDrawable() }
                // The rotate modifier reads rotation.value during composition, so each animation
                // frame recomposes this image at the new angle.
                Image(
                    painter = rememberAsyncImagePainter(model = arrowDrawable),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(rotation.value)
                )
            }
            // The 16 dp horizontal padding spaces the label away from the icon.
            VocText(text = text, modifier = Modifier
                .wrapContentSize()
                .clipToBounds()
                .padding(horizontal = 16.dp, vertical = 0.dp), color = Color.Black, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
