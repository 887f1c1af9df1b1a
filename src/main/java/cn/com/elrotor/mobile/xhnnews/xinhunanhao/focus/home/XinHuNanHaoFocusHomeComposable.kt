/*
 * Builds the education-account members page: XinHuNanHaoFocusHomeComposable gets its view model,
 * hands its status, retry and error text to Tips, and draws the content with drawHomeContent
 * inside NoRippleTheme. The other two composables are a full-width search entry showing
 * placeholder text and a group tab label styled by whether its index is the pager's current page.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.tips.Tips

/**
 * 新湖南号首页的"入驻成员"页：按分组分页展示的媒体号
 */
@Composable
fun XinHuNanHaoFocusHomeComposable() {
    // The cast throws if this is composed under a Context that is not an Activity.
    val activity = LocalContext.current as Activity
    // The factory form of viewModel() builds the model once per ViewModelStoreOwner and returns
    // that same instance across recompositions.
    val model: XinHuNanHaoFocusHomeViewModel = viewModel { XinHuNanHaoFocusHomeViewModel() }
    val scope = rememberCoroutineScope()
    NoRippleTheme {
        Tips(
            viewStatus = model.viewStatus,
            refresh = { model.refresh() },
            errorMessage = { model.errorMessage }
        ) {
            drawHomeContent(model, activity, scope)
        }
    }
}

@Composable
fun searchButton(onClick: () -> Unit) {
    // The search entry is only a tap target showing placeholder text; it holds no text field and
    // edits nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = intDpToDimen(13), end = intDpToDimen(14))
            .noAnimateClick { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters: the grey pill is drawn before the inner paddings, so they sit
        // inside it, and the text starts intDpToDimen(11) plus its own intDpToDimen(5) from the
        // pill's left edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .background(color = Color(0xFFF6F6F6), RoundedCornerShape(intDpToDimen(15)))
                .padding(start = intDpToDimen(11), end = intDpToDimen(13))
                .padding(vertical = intDpToDimen(7)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocText(
                text = "输入名称搜索教育号",
                modifier = Modifier
                    .padding(start = intDpToDimen(5))
                    .weight(1f),
                color = Color(0x7F000000)
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun focusGroupPage(text: String, state: PagerState, index: Int) {
    Box(
        modifier = Modifier.padding(horizontal = intDpToDimen(3)),
        contentAlignment = Alignment.Center
    ) {
        // Colour and weight both come from state.currentPage; e.g. with index 2 and current page 2
        // the label is bold 0xFF191F24, and on any other page it is normal 0xFF505154.
        VocText(
            text = text,
            modifier = Modifier.padding(horizontal = intDpToDimen(8), vertical = intDpToDimen(5)),
            color = if (state.currentPage == index) Color(0xFF191F24) else Color(0xFF505154),
            fontSize = sp(14),
            fontWeight = if (state.currentPage == index) FontWeight.Bold else FontWeight.Normal,
            fontFamily = fontFamily
        )
    }
}
