/*
 * Draws a full-width row of two equal white rounded cards that open the follow pages. The left
 * card's click calls requestFocusRefresh, which goes to the news service. The right card's click
 * calls launchFocusPage with the Context captured at composition, which goes to the login service.
 * The right card also shows the count held in the view model's focusState.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardTopFocusItemViewModel

@Composable
fun ItemTopFocusComposable(viewModel: SmartCardTopFocusItemViewModel) {
    // The Context is read here during composition, because the click lambdas run later, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // The 13dp horizontal inset is the same one ItemTopFocusPicComposable uses, so the cards and
    // the banner share their side edges.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 13.intDpToDimen())
            .padding(
                top = 2.intDpToDimen(),
                bottom = 9.intDpToDimen()
            )
    ) {

        // Both cards use weight(1f), so they split the width left after the 8dp Spacer evenly. The
        // background comes before the padding, so the white rounded shape also fills the padded
        // area.
        Row(
            modifier = Modifier.weight(1f)
                .background(
                    shape = RoundedCornerShape(4.intDpToDimen()),
                    color = Color.White,
                )
                .padding(
                    start = 13.intDpToDimen(),
                    top = 10.intDpToDimen(),
                    end = 16.intDpToDimen(),
                    bottom = 10.intDpToDimen()
                )
                .noAnimateClick{
                    // This call passes no Context, unlike the right card, because
                    // requestFocusRefresh takes none.
                    requestFocusRefresh()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocAsyncImage(
                data = R.mipmap.ic_all_focused,
                modifier = Modifier.size(15.intDpToDimen()),
                scale = ContentScale.Crop,
            )
            // weight(1f) lets the label take all the free space, which pushes the arrow to the
            // card's trailing edge.
            VocText(
                "全部关注",
                color = Color(0xff000000),
                fontSize = 14.intSpToDimen(),
                fontFamily = fontFamily,
                lineHeight = 15.intSpToDimen(),
                modifier = Modifier.padding(start = 3.intDpToDimen())
                    .weight(1f)
            )
            VocAsyncImage(
                data = R.mipmap.right_arrow_gray,
                modifier = Modifier.size(5.intDpToDimen(), 8.intDpToDimen()),
                scale = ContentScale.Crop,
            )
        }
        Spacer(modifier = Modifier.width(8.intDpToDimen()))
        Row(
            modifier = Modifier
                .weight(1f)
                .background(shape = RoundedCornerShape(4.intDpToDimen()), color = Color.White)
                .padding(start = 13.intDpToDimen(), top = 10.intDpToDimen(), end = 16.intDpToDimen(), bottom = 10.intDpToDimen())
                .noAnimateClick{
                    // This uses the Context captured above.
                    launchFocusPage(context)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            VocAsyncImage(
                data = R.mipmap.ic_my_focused,
                modifier = Modifier.size(15.intDpToDimen()),
                scale = ContentScale.Crop,
            )
            VocText(
                "我的关注",
                color = Color(0xff000000),
                fontSize = 14.intSpToDimen(),
                fontFamily = fontFamily,
                lineHeight = 15.intSpToDimen(),
                modifier = Modifier.padding(start = 3.intDpToDimen())
                    .weight(1f)
            )
            // focusState.value is read during composition and printed with toString(), so this
            // text shows whatever value the view model holds when the card is composed. The 4dp
            // end padding separates the count from the arrow.
            VocText(
                //注意要与全部关注区分开。 这里是关注数量
                viewModel.focusState.value.toString(),
                color = Color(0xFF9C9D9E),
                fontSize = 12.intSpToDimen(),
                fontFamily = fontFamily,
                lineHeight = 15.intSpToDimen(),
                modifier = Modifier
                    .padding(end = 4.intDpToDimen())
            )
            VocAsyncImage(
                data = R.mipmap.right_arrow_gray,
                modifier = Modifier.size(5.intDpToDimen(), 8.intDpToDimen()),
                scale = ContentScale.Crop,
            )
        }
    }

}

/**
 * Delegates to the login service, which opens the "my follows" page from the given Context.
 */
fun launchFocusPage(context: Context){
    SPIInstance.login.openMyFocusPage(context)
}

/**
 * Despite its name, this function only calls the news service's openAllFocusPage, which the left
 * card uses as its click target.
 */
fun requestFocusRefresh(){
    SPIInstance.news.openAllFocusPage()
}
