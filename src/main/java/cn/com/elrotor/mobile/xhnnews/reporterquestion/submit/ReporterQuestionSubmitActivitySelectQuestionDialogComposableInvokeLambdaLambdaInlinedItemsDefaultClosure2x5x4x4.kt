/*
 * Draws one row of the question-type bottom sheet, with the type name on the left, an on or off
 * marker image on the right and a thin divider below. The row's data is looked up by index in
 * reporterTypes. Clicking the row hands the sheet scope, the activity, the row's type and the
 * sheet state to a click handler object. The marker shows on only when this row's type equals
 * activity.viewModel.selectedReporterType.value.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean
import kotlinx.coroutines.CoroutineScope

/**
 * 问题类型弹窗中的一行，点击后选中该类型
 */
@OptIn(ExperimentalMaterial3Api::class)
class ReporterQuestionSubmitActivitySelectQuestionDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x4(
    private val reporterTypes: List<NewsReporterBean.NewsReporterTypeData>,
    private val sheetScope: CoroutineScope,
    private val sheetState: SheetState,
    private val activity: ReporterQuestionSubmitActivity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be in range for reporterTypes, or the lookup
        // throws.
        val typeData = reporterTypes[index]
        // The click modifier sits on the whole column, so the divider area responds to clicks as
        // well.
        Column(
            modifier = Modifier.noAnimateClick(
                ReporterQuestionSubmitActivitySelectQuestionDialogComposableClosure2x1x1x1x1x1(
                    sheetScope,
                    activity,
                    typeData,
                    sheetState
                )
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 15.intDpToDimen()),
                verticalAlignment = Alignment.CenterVertically
            ){
                // A null name shows as an empty string instead of failing.
                VocText(
                    text = typeData.name.orEmpty(),
                    color = hexColor("#FF131516"),
                    fontSize = 15.sp(),
                    lineHeight = 16.sp()
                )
                // The weighted spacer takes all the free width and pushes the marker to the row's
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                vocAsyncImage(
                    modifier = Modifier.size(16.intDpToDimen()),
                    url = if (typeData == activity.viewModel.selectedReporterType.value) {
                        R.mipmap.ic_reporter_type_on
                    }else{
                        R.mipmap.ic_reporter_type_off
                    },
                )
            }
            // A 0.5dp full-width divider follows every row, including the last one.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(hexColor("#FFEEEEEE"))
            )
        }
    }
}
