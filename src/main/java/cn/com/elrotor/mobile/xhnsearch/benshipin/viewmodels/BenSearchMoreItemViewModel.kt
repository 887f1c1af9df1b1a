/*
 * Carries one search word, empty by default, as a list item.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class BenSearchMoreItemViewModel(var word:String = "") : BaseViewModel()
