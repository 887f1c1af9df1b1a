/*
 * Item data for one city cell, which can also serve as an entry in a wheel picker.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city.view

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

import com.zyyoona7.wheel.IWheelEntity

@NotProguard
class CityTypeViewModel : BaseViewModel(), IWheelEntity {
    override fun getWheelText(): String {
        // A null area_name shows in the wheel as an empty string.
        return area_name?: ""
    }

    var area_id: String = ""
    var area_name: String? = ""
    var icon_url: String = ""
}
