/*
 * Exposes the Baidu location manager through ILocationService, registered for service lookup by
 * AutoService: start and stop go to the shared singleton, and startLocationForResult opens
 * BaiduLocationActivity so the caller gets its result under requestCode.
 */
package cn.com.elrotor.mobile.baidumap

import android.app.Activity
import android.content.Intent
import cn.com.elrotor.mobile.common.services.ILocationService
import com.google.auto.service.AutoService

@AutoService(ILocationService::class)
class LocationService :ILocationService {
    override fun startLocation(block: Boolean) {
        BaiduLocationManager.getInstance().requestLocation(block)
    }

    override fun startLocationForResult(activity: Activity, requestCode: Int) {
        activity.apply {
            startActivityForResult(
                Intent(
                    this,
                    BaiduLocationActivity::class.java
                ),
                requestCode
            )
        }
    }

    override fun stopLocation() {
        BaiduLocationManager.getInstance().stopLocation()
    }
}
