/*
 * Compose-side holder for the ask detail. It creates a QuestionDetailPageModel with itself as the
 * listener, and when loading finishes it stores the first loaded item in detailState for the UI to
 * observe.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionDetailViewModel

@StabilityInferred(parameters = 1)
class QuestionDetailPageViewModel(val askId:String): MvvmBaseComposableModel<QuestionDetailViewModel>() {
    override fun createModel(): QuestionDetailPageModel {
        return QuestionDetailPageModel(askId,this as IBaseModelListener<List<QuestionDetailViewModel>>)
    }
    val detailState: MutableState<QuestionDetailViewModel?> = mutableStateOf<QuestionDetailViewModel?>(null)
    fun getReporterName():String{
        // Falls back to a fixed placeholder name while the detail, its comment or the reporter
        // name is missing.
        return detailState.value?.reporterViewModel?.reporterName?:"示例新闻记者"
    }
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<QuestionDetailViewModel>?,
        vararg pagingResult: PagingResult?
    ) {
        super.onLoadFinish(model, data, *pagingResult)
        // Runs after super so the base class handles the finish first; an empty or null list sets
        // the state back to null.
        detailState.value = data?.firstOrNull()
    }
}
