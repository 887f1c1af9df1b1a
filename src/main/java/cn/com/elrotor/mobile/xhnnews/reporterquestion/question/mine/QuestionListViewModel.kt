/*
 * Backs a question list for one type. It creates a QuestionListModel that uses this view model as
 * its result listener.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question.mine

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.QuestionListBean
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.QuestionItemViewModel

class QuestionListViewModel(val type: String) :
    BaseNewsListViewModel(null) {
    override fun onScrollEnded() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun createModel(): QuestionListModel {
        // The listener cast is unchecked, so its generic type is not verified at runtime.
        return QuestionListModel(type, this as IBaseModelListener<List<QuestionItemViewModel>>)
    }

    fun setType(type: String) {
        // If no model exists yet, nothing changes and no refresh runs. Only the model's type is
        // updated, not this class's constructor value.
        model?.let {
            (it as QuestionListModel).type = type
            refresh()
        }
    }
}
