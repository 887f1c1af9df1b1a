/*
 * Row view for a BenKeRecItem: it inflates item_search_benke_rec_item, hands the item to the data
 * binding for display, and on a tap of the row opens the personal page for the item's account_id
 * through a BenShiPinService from VocServiceLoader.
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
import cn.com.elrotor.mobile.xhnsearch.databinding.ItemSearchBenkeRecItemBinding

@SuppressLint("ViewConstructor")
class BenKeRecItemView(context: Context) :
    BaseCustomView<ItemSearchBenkeRecItemBinding, BenKeRecItem>(context) {
    override fun setViewLayoutId(): Int {
        return R.layout.item_search_benke_rec_item
    }

    override fun setDataToView(data: BenKeRecItem) {
        dataBinding.viewModel = data
    }

    override fun onRootClick(view: View) {
        VocServiceLoader.load(BenShiPinService::class.java).toPersonalPage(context, viewModel.account_id)
    }

    /**
     * Empty, so only a tap on the row root does anything.
     */
    override fun onClick(v: View) {
    }

}
