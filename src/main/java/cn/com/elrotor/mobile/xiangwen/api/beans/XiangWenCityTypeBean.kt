/*
 * Response whose data is a list of CityTypeViewModel items, starting empty rather than null when
 * nothing is filled in.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel

@NotProguard
class XiangWenCityTypeBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data = arrayListOf<CityTypeViewModel>()
}
