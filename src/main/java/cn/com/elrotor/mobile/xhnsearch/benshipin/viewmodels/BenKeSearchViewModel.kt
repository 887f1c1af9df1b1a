/*
 * Holds a BenKeSearchModel built with this view model and passes search-box text into it; search
 * makes the model itself when none is set yet, so it can run before any other setup.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.BenKeSearchModel

class BenKeSearchViewModel : MvvmBaseViewModel<BenKeSearchModel, BaseViewModel>() {

    /**
     * Returns a new model on each call without storing it in model.
     */
    fun buildModel(): BenKeSearchModel {
        return BenKeSearchModel(this)
    }

    override fun createModel(): BenKeSearchModel {
        return BenKeSearchModel(this)
    }

    /*
     当搜索框变化时，设置model
      */
    fun search(it: String?) {
        if (model == null) {
            model = BenKeSearchModel(this)
        }
        (model as BenKeSearchModel).setQuery(it)
    }
}
