/*
 * A ViewModelProvider.Factory that ignores the requested class and returns whatever the creator
 * builds, cast to T.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseNewsListViewModelViewModelFactoryClosure(
    private val creator: () -> ViewModel,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
