/*
 * Shows a close icon only when the bottom view model's isNeedDislike flag is set, and records the
 * icon's window position on every layout pass. A click passes that position and the other view
 * model to NotInterestUtil.show. The position lives in a remembered MutableState, so the click
 * handler reads the coordinates from the most recent layout and not from the moment of
 * composition.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.utils.NotInterestUtil

@Composable
fun NewsNotInterestComposable(modifier: Modifier, viewModel: CommonBottomViewModel, originalBaseViewModel: BaseViewModel) {
    // Holds Offset.Zero until the first layout pass stores a real position, and survives
    // recomposition.
    val position = remember { mutableStateOf(Offset.Zero) }
    val context = LocalContext.current
    // When the flag is false nothing is composed, so neither position tracking nor the click
    // handler exists.
    if (viewModel.isNeedDislike) {
        Image(
            painter = painterResource(id = R.drawable.black_close),
            modifier = modifier.onGloballyPositioned {
                storePosition(position, it)
            }.clickable {
                showNotInterestDialog(context, position, originalBaseViewModel)
            },
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * positionInWindow gives the icon's top-left corner in window pixels, which is not the same as
 * screen coordinates.
 */
fun storePosition(position: MutableState<Offset>, layoutCoordinates: LayoutCoordinates) {
    position.value = layoutCoordinates.positionInWindow()
}

fun showNotInterestDialog(context: Context, position: MutableState<Offset>, model: BaseViewModel) {
    // toInt truncates toward zero, so x = 120.7 is passed as 120.
    NotInterestUtil.show(context, position.value.x.toInt(), position.value.y.toInt(), model)
}
