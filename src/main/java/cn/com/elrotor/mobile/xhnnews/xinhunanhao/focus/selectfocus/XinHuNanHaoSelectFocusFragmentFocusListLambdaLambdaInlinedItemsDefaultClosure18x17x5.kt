/*
 * Renders one cell of a lazy grid from a list of models. The class is itself a composable function
 * value taking the grid item scope and an index. It looks up the model at that index and draws a
 * bordered card only when the model is an XinHuNanHaoRecommendItemViewModel; other model types
 * leave the cell empty. The card shows an avatar, a name, a description and a focus icon chosen by
 * the model's flag. The whole card and the icon each get their own click closure, built from the
 * model. invoke only forwards to renderItem.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.xhnnews.R

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

/**
 * Lets an instance be passed wherever a composable item lambda of (LazyGridItemScope, Int) is
 * expected; focusList is read on every render, so the grid's item count must match its size.
 */
class XinHuNanHaoSelectFocusFragmentFocusListLambdaLambdaInlinedItemsDefaultClosure18x17x5(val focusList: List<BaseComposableModel>) :
    @Composable (LazyGridItemScope, Int) -> Unit {


    @Composable
    fun renderItem(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // Indexing throws if index is outside 0 until focusList.size, so the caller must only
        // request indices inside the list.
        val model: BaseComposableModel = focusList[index]
        // The smart cast lets avatar, name, description and focus flag be read from the model below.
        if (model is XinHuNanHaoRecommendItemViewModel) {
            // TopEnd content alignment places the later icon Box over the card's top-right corner,
            // on top of the Column drawn before it.
            Box(
                modifier = Modifier
                    .width(93.intDpToDimen())
                    .height(119.intDpToDimen())
                    .background(color = Color(0xFFFCFCFC))
                    .border(
                        BorderStroke(0.4.dp, Color(0xFFEDEEF0)),
                        RoundedCornerShape(3.intDpToDimen())
                    )
                    .noAnimateClick(remember(model) {
                        // remember keyed on model keeps the same closure across recompositions and
                        // creates a new one only when the model at this index changes.
                        XinHuNanHaoSelectFocusFragmentFocusListClosure1x1x1x1x1(model)
                    }),
                contentAlignment = Alignment.TopEnd
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .width(98.intDpToDimen())
                            .height(143.intDpToDimen())
                            .background(Color.White)
                            .padding(top = 17.intDpToDimen(), bottom = 13.intDpToDimen()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null avatar shows the placeholder resource in its place.
                        VocAsyncImage(
                            data = model.avatar ?: R.mipmap.xhnh_head_placeholder,
                            modifier = Modifier.size(38.intDpToDimen()).clip(CircleShape),
                            scale = ContentScale.Crop
                        )
                        // A null account name renders as empty text instead of failing.
                        VocText(
                            text = model.account_name ?: "",
                            modifier = Modifier.padding(top = 9.intDpToDimen()),
                            color = Color.Black,
                            fontSize = 12.sp()
                        )
                        // weight(1f) gives the description whatever height is left in the inner
                        // column after the avatar and name, with 6 units of side padding.
                        VocText(
                            text = model.describe ?: "",
                            modifier = Modifier
                                .padding(
                                    start = 6.intDpToDimen(),
                                    top = 4.intDpToDimen(),
                                    end = 6.intDpToDimen()
                                )
                                .weight(1f),
                            color = Color(0xFF92959A),
                            fontSize = 9.sp(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // This inner Box is a separate click target from the card, with its own remembered
                // closure, inset 9 units from the top and end edges.
                Box(modifier = Modifier
                    .padding(top = 9.intDpToDimen(), end = 9.intDpToDimen())
                    .noAnimateClick(remember(model) {
                        XinHuNanHaoSelectFocusFragmentFocusListClosure1x1x1x2x2x1(model)
                    })) {

                    // flagState.value is read during composition, so a change to it leads to a
                    // redraw that picks ic_xhnh_focus_on when true and ic_xhnh_focus_off when
                    // false.
                    Image(
                        painter = painterResource(if (model.flagState.value) R.mipmap.ic_xhnh_focus_on else R.mipmap.ic_xhnh_focus_off),
                        contentDescription = null,
                        modifier = Modifier
                            .width(12.intDpToDimen())
                            .height(12.intDpToDimen())
                    )

                }
            }
        }
    }

    /**
     * Forwards both arguments unchanged to renderItem.
     */
    @Composable
    override fun invoke(
        p1: LazyGridItemScope,
        p2: Int
    ) {
        renderItem(p1, p2)
    }

}
