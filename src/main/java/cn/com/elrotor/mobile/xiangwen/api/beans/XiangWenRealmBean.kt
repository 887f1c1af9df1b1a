/*
 * Response whose data is a list of RealmEntity items, starting as an empty list instead of null.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmEntity

@NotProguard
class XiangWenRealmBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data = arrayListOf<RealmEntity>()
}
