/*
 * Draws a white card that holds a titled header and the related complaints from an
 * XiangWenComponentViewModelV33, and draws nothing when that list is empty. The header puts the
 * title over a gradient band on the left and a bordered control on the right. Tapping the control
 * opens XiangWenComponentListActivity with the view model's title, token and cursor. Each
 * complaint is converted once into a ComplaintViewModel and shown by ComplaintComposable. A thin
 * grey strip closes the card.
 */
package cn.com.elrotor.mobile.xiangwen.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintComposable
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel
import cn.com.elrotor.mobile.xiangwen.common.component.list.XiangWenComponentListActivity
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV33
import org.jetbrains.anko.startActivity

@Composable
fun XiangWenComponentComposableV33(viewModel: XiangWenComponentViewModelV33) {
    // With no related complaints the function returns before anything is laid out, so the header
    // and the bottom strip are not drawn either.
    if (viewModel.relatedComplaints.isEmpty()) return
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 13.intDpToDimen(), bottom = 13.intDpToDimen())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.intDpToDimen()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The gradient Box comes first, so it is drawn behind the title; matchParentSize sizes
            // it to the title text, and the 12-unit top padding leaves only the lower part of the
            // text covered.
            Box {
                // Gradient band behind the lower part of the title
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(top = 12.intDpToDimen())
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xDDAF7C),
                                    Color(0xFFDDAF7C),
                                    Color(0xDDAF7C)
                                )
                            )
                        )
                )
                // A null title is shown as empty text, and the card keeps its layout.
                VocText(
                    (viewModel.title ?: ""),
                    color = Color(0xFF252320),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp
                )
            }
            // The weighted spacer takes up the free width, which pushes the bordered control to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .border(
                        width = 0.5.dp,
                        color = Color(0xFFDADADA)
                    ).padding(horizontal = 7.intDpToDimen(), vertical = 2.intDpToDimen())
                    .noAnimateClick {
                        // The extras go under the keys "title", "tsType" and "tsFrom", filled from
                        // title, token and cursor; title may be null here.
                        context.startActivity<XiangWenComponentListActivity>(
                            "title" to viewModel.title,
                            "tsType" to viewModel.token,
                            "tsFrom" to viewModel.cursor,
                        )
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    text = "更多",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                VocAsyncImage(
                    data = R.mipmap.xw_icon_arrow, modifier = Modifier
                        .padding(start = 3.intDpToDimen())
                        .width(4.5.dpToDimen())
                        .height(7.5.dpToDimen())
                )
            }
        }
        Column {
            viewModel.relatedComplaints.forEachIndexed { index, complaint ->
                val model = remember(complaint) {
                    // The second argument is true for every item except the last: with three
                    // complaints, indices 0 and 1 pass true and index 2 passes false. The result
                    // is kept across recompositions until the complaint object changes.
                    CommonViewModelConvertUtils.toComplaintViewModel(complaint, index < viewModel.relatedComplaints.size -1) as? ComplaintViewModel
                }
                // When the conversion result is not a ComplaintViewModel, the safe cast yields
                // null and that complaint is left out.
                if (model != null) {
                    ComplaintComposable(
                        data = model
                    )
                }
            }
        }
        // Grey 3-unit strip across the full width under the list.
        Spacer(
            modifier = Modifier
                .background(Color(0xFFF2F2F2))
                .fillMaxWidth()
                .height(3.intDpToDimen())
        )
    }
}
