/*
 * Builds a reporter-picking screen whose action bar and content depend on an integer type read
 * from the launching intent. onPreCreate has to run first: it reads type and obtains the
 * SelectReporterViewModel that both render methods use. The content shows a horizontal row of area
 * tabs taken from the view model. Tapping a tab stores it as the selected area, and the reporter
 * list below is drawn for that area with the same type. When type is not 0, the action bar also
 * shows a button that opens MineQuestionActivity.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine.MineQuestionActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.list.ReportListComposable
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterAreaItemViewModel
import org.jetbrains.anko.internals.AnkoInternals

class SelectReporterActivity : BaseComposeActivity() {

    /**
     * Marked lateinit because it is assigned in onPreCreate, so reading it from renderContent or
     * ReporterAreaItemComposable before that call throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SelectReporterViewModel

    /**
     * Starts at 0 and is overwritten from the "type" intent extra, which falls back to 0 when
     * absent. A value of 0 picks the first title and hides the right-side button; any other value,
     * such as 1, picks the second title and shows the button.
     */
    var type = 0

    override fun onPreCreate() {
        type = intent.getIntExtra("type", 0)
        // With this activity as owner, ViewModelProvider returns the same SelectReporterViewModel
        // across configuration changes such as rotation, and calls the given factory only when no
        // instance is stored yet.
        viewModel = ViewModelProvider(
            this,
            SelectReporterActivityBeforeInitComposableClosure()
        ).get(SelectReporterViewModel::class.java)
    }

    override fun getActionBarTitle(): String = if (type == 0) "选择记者" else "全部记者"

    @Composable
    override fun renderActionBar(){
        // The back row, the title and the right-side button overlap inside this fixed 41dp Box,
        // and each one is placed by its own align.
        Box(
            modifier = Modifier
                .height(41.dp)
                .padding(start = 13.dp, end = 13.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(41.dp)
                    .fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_back),
                    contentDescription = "back_btn",
                    modifier = Modifier
                        .height(23.dp)
                        .width(23.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Closes this screen without setting any result.
                            finish()
                        },
                    contentScale = ContentScale.Inside
                )
            }
            // The title is centered on the whole Box, not on the space after the back icon, so the
            // icon's width does not move it.
            VocText(text = this@SelectReporterActivity.getActionBarTitle(),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.Black,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            if (type != 0) {
                vocAsyncImage(
                    url = R.mipmap.ic_mine_question,
                    modifier = Modifier
                        .width(58.dp)
                        .height(19.dp)
                        .align(Alignment.CenterEnd)
                        .noAnimateClick {
                            // Starts MineQuestionActivity with no extras, as the empty array
                            // shows.
                            AnkoInternals.internalStartActivity(
                                this@SelectReporterActivity,
                                MineQuestionActivity::class.java,
                                arrayOf()
                            )
                        }
                )
            }
        }
    }

    // Area tabs, a divider, then the reporter list of the selected area
    @Composable
    override fun renderContent(){
        Column(modifier = Modifier.fillMaxSize()) {
            // Nothing below is drawn until areas has entries, so an empty list leaves a blank
            // column.
            if(viewModel.areas.isNotEmpty()){
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(17.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    contentPadding = PaddingValues(start = 13.dp, end = 13.dp)
                ) {
                    items(viewModel.areas) { item ->
                        ReporterAreaItemComposable(data = item)
                    }
                }
                Spacer(modifier = Modifier
                    .padding(top = 9.dp, bottom = 4.dp)
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(color = "#FFF6F6F6".toColor()))
                // The non-null assertion requires a selected area whenever areas is non-empty; if
                // getSelectedArea returned null here, it would throw a NullPointerException.
                ReportListComposable(viewModel.getSelectedArea()!!,type)
            }
        }
    }

    @Composable
    fun ReporterAreaItemComposable(data: ReporterAreaItemViewModel) {
        // IntrinsicSize.Max sizes the tab to its text, so the underline's fillMaxWidth matches the
        // text width. BottomStart keeps that underline at the bottom edge.
        Box(
            contentAlignment = Alignment.BottomStart,
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .wrapContentSize()
                .noAnimateClick { viewModel.setSelectedArea(data) }
        ) {
            // The check uses equals of ReporterAreaItemViewModel, so only the tab equal to the
            // selected area gets the 5dp underline. The underline fades from opaque to transparent
            // downward and stops 5dp short of the right end.
            if (viewModel.getSelectedArea() == data) {
                Box(
                    modifier = Modifier
                        .padding(end = 5.dp)
                        .height(5.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf("#FFDDAF7C".toColor(), "#00DDAF7C".toColor())
                            )
                        )
                )
            }
            // The selected tab uses a dark color at 16sp in ExtraBold; the others use grey at 14sp
            // in Medium.
            VocText(
                text = data.name,
                color = if (viewModel.getSelectedArea() == data) "#FF191F24".toColor() else "#FF929394".toColor(),
                fontSize = if (viewModel.getSelectedArea() == data) 16.sp else 14.sp,
                fontWeight = if (viewModel.getSelectedArea() == data) FontWeight.ExtraBold else FontWeight.Medium,
            )
        }
    }
}
