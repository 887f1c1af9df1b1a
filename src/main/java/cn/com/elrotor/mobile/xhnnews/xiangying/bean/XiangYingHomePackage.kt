/*
 * Moshi's generated adapter maps this class; every field is nullable and starts null, so a JSON
 * key that is absent leaves its field null.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import com.squareup.moshi.JsonClass

/**
 * The 响应 home (v5/xhntransmit/getXiangyingMain) as the suspend call reads it; its fields are those
 * XiangYingHomePackageJsonAdapter reads and writes.
 */
@JsonClass(generateAdapter = true)
class XiangYingHomePackage {
    var data: XiangYingHomePackageData? = null
    var message: String? = null
    var requestTime: Int? = null
    var stateCode: Int? = null
}
