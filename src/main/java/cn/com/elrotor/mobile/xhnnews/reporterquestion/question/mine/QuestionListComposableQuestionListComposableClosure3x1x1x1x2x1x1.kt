/*
 * Click action that passes a question item's news scheme to SchemeUtil, reading it from the model
 * cast to QuestionItemViewModel.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionItemViewModel

internal class QuestionListComposableQuestionListComposableClosure3x1x1x1x2x1x1(val model: BaseComposableModel) : Function0<Unit> {

    fun openDetailScheme() {
        // When news is null, the safe call yields a null scheme, which is passed on as is.
        SchemeUtil.handleSchemeFromPrefs((model as QuestionItemViewModel).news?.news_scheme)
    }

    override fun invoke(): Unit {
        openDetailScheme()
    }
}
