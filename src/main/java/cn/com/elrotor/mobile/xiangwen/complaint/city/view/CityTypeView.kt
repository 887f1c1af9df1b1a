/*
 * One grid cell for a city. It binds a CityTypeViewModel to its layout and, when tapped, opens the
 * complaint list for that area.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city.view

import android.app.Activity
import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCityViewBinding

import org.jetbrains.anko.startActivity

class CityTypeView(context: Context?) : BaseNewsListItemView<ItemXwCityViewBinding, CityTypeViewModel>(context) {

    override fun onRootClick(view: View?) {
        context?.run {
            // Passes type 1 with the area id and name as extras, then finishes the host screen;
            // the cast throws if the context is not an Activity.
            context.startActivity<XiangWenComplaintListActivity>("type" to 1, "areaId" to viewModel.area_id, "areaName" to viewModel.area_name)
            (context as Activity).finish()
        }
    }

    override fun setViewLayoutId(): Int {
        return R.layout.item_xw_city_view
    }

    override fun setDataToView(data: CityTypeViewModel) {
        dataBinding.viewModel = data
    }
}
