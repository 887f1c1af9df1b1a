/*
 * Lays out a section with a header row, a body supplied by the caller, and the fragment's footer.
 * The class is a no-argument composable function value that holds the fragment and the body
 * lambda; invoke only calls renderContent. The body sits in a weighted Box, so it fills the height
 * left between the header and the footer. Tapping the header's second text calls the companion's
 * openFocusList, which loads IXinHuNanHaoService through VocServiceLoader and starts its focus
 * list activity.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.R

/**
 * The fragment is kept so its FocusBottomComposable can be drawn as the footer, and content is
 * drawn as the body.
 */
internal class XinHuNanHaoSelectFocusFragmentSelectFocusContentClosure3(
    val fragment: XinHuNanHaoSelectFocusFragment,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    fun renderContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(13.intDpToDimen()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 9.intDpToDimen()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_title),
                    null,
                    modifier = Modifier
                        .width(9.intDpToDimen())
                        .height(9.intDpToDimen())
                )

                // weight(1f) lets the title take the free width of the row, pushing the second
                // text and the arrow to the end.
                VocText(
                    text = "推荐关注",
                    modifier = Modifier
                        .padding(start = 3.intDpToDimen())
                        .weight(1f),
                    color = Color.Black,
                    fontSize = 15.sp(), fontWeight = FontWeight.Bold
                )
                // Only this text carries the click handler; the arrow image after it does not
                // respond to taps.
                VocText(
                    text = "查看全部",
                    modifier = Modifier
                        .padding(end = 3.intDpToDimen())
                        .clickable {
                            openFocusList()
                        },
                    fontSize = 12.sp(),
                    color = Color(0xFF545454)
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_live_arrow), null,
                    modifier = Modifier
                        .width(4.intDpToDimen())
                        .height(7.intDpToDimen()),
                    contentScale = ContentScale.Crop
                )
            }
            // Because of weight(1f), the body cannot push the footer off screen; it gets only the
            // height the header and footer leave.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                content()
            }
            // Drawn last in the Column, so the footer sits under the body.
            fragment.FocusBottomComposable()
        }
    }

    companion object {
        /**
         * Needs no instance state, so it sits in the companion.
         */
        fun openFocusList() {
            // The service is looked up by its class on every tap and called with fixed arguments
            // "0", "" and "".
            VocServiceLoader.load<IXinHuNanHaoService>(
                IXinHuNanHaoService::class.java
            ).startXinHuNanHaoFocusListActivity("0", "", "")
        }
    }

    @Composable
    override fun invoke() {
        renderContent()
    }

}
