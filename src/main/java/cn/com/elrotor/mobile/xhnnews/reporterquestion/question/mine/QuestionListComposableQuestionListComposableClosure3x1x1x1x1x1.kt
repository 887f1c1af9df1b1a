/*
 * Click action for a question item: when invoked, it opens that question's detail through the news
 * service, using the model's id.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionItemViewModel

internal class QuestionListComposableQuestionListComposableClosure3x1x1x1x1x1(val model: BaseComposableModel) : Function0<Unit> {

    /**
     * Opens the question detail for the item's news id.
     */
    fun onItemClick() {
        // The cast throws if the model is any BaseComposableModel other than
        // QuestionItemViewModel.
        SPIInstance.news.openQuestionDetail((model as QuestionItemViewModel).id)
    }

    override fun invoke(): Unit {
        onItemClick()
    }
}
