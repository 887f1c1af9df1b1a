/*
 * Shows a screen with a horizontal row of three tab labels, a thin grey divider and a question
 * list for the chosen tab. The chosen tab index lives in one MutableIntState, seeded from the
 * launching intent in onPreCreate and changed by tapping a tab. Both renderContent and every tab
 * read intValue, so a change restyles the tabs and hands the new index to QuestionListComposable.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.theme.XhnTheme

class MineQuestionActivity : BaseComposeActivity() {
    /**
     * 0 待发布
     * 1 已发布
     * 2 已回复
     */
    val selectedType: MutableIntState = mutableIntStateOf(0)
    override fun onPreCreate() {
        // A missing "type" extra gives 0. An out-of-range value such as 5 is stored unchanged;
        // then no tab equals it, so none is styled as selected.
        selectedType.intValue = intent.getIntExtra("type", 0)
    }

    override fun getActionBarTitle(): String {
        return "问记者"
    }

    @Composable
    override fun renderContent() {
        XhnTheme {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(intDpToDimen(17)),
                    verticalAlignment = Alignment.CenterVertically,
                    contentPadding = PaddingValues(start = intDpToDimen(13), end = intDpToDimen(13))
                ) {
                    // itemsIndexed yields positions 0, 1 and 2, which are the very values compared
                    // against selectedType, so this list's order must match the type codes
                    // documented on the field.
                    itemsIndexed(listOf("待发布", "已发布", "已回复")) { index, item ->
                        ReporterAreaItemComposable(index, item)
                    }
                }
                // The padding sits outside the 4dp height, so the divider takes 17dp vertically in
                // total (9 + 4 + 4) but only 4dp of it is painted grey.
                Spacer(
                    Modifier
                        .padding(top = intDpToDimen(9), bottom = intDpToDimen(4))
                        .fillMaxWidth()
                        .height(intDpToDimen(4))
                        .background(hexColor("#FFF6F6F6"))
                )
                // Reading intValue here ties the list to the tab state, so tapping a tab
                // recomposes this column with the new index.
                QuestionListComposable(selectedType.intValue)
            }

        }
    }

    @Composable
    fun ReporterAreaItemComposable(index: Int, title: String) {
        // IntrinsicSize.Max sizes the box to its widest child, the text, so the fillMaxWidth
        // underline below spans the label's width rather than the whole row.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .wrapContentSize()
                .noAnimateClick { selectedType.intValue = index },
            contentAlignment = Alignment.Center
        ) {
            if (selectedType.intValue == index)
                // Only the selected tab gets this 5dp bar; its gradient fades from opaque to fully
                // transparent left to right, and the end padding stops it 5dp short of the text's
                // right edge.
                Box(
                    Modifier
                        .padding(end = intDpToDimen(5))
                        .height(intDpToDimen(5))
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    hexColor("#FFDDAF7C"),
                                    hexColor("#00DDAF7C"),
                                )
                            )
                        )
                )
            // Each style choice repeats the same check; with index 1 selected, that label draws
            // dark, bold and 16sp while the others stay grey, normal and 14sp.
            VocText(
                text = title,
                color = hexColor(if (selectedType.intValue == index) "#FF191F24" else "#FF929394"),
                fontWeight = if (selectedType.intValue == index) FontWeight.Bold else FontWeight.Normal,
                fontSize = if(selectedType.intValue == index) 16.sp else 14.sp
            )
        }
    }
}
