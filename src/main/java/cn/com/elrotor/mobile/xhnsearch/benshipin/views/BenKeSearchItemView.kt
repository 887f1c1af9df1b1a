/*
 * Shows one recommended account in the View-based search list. Data binding fills the
 * item_search_benke layout, and a tap on the root view opens that account's home page through
 * BenShiPinService.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem
import cn.com.elrotor.mobile.xhnsearch.databinding.ItemSearchBenkeBinding

@SuppressLint("ViewConstructor")
class BenKeSearchItemView(context: Context) :
    BaseCustomView<ItemSearchBenkeBinding, BenKeRecItem>(context) {
    override fun setViewLayoutId() = R.layout.item_search_benke
    override fun setDataToView(data: BenKeRecItem) {
        // The bean is handed straight to the binding, which fills the layout's fields from it.
        dataBinding.setItem(data)
    }

    override fun onClick(v: View) {

    }

    override fun onRootClick(view: View) {
        // The account_id comes from the base class's viewModel, not from the bean passed to
        // setDataToView.
        VocServiceLoader.load(BenShiPinService::class.java).toBenShiPinHome(context, viewModel.account_id)
    }
}
