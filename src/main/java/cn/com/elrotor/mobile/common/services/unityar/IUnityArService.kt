package cn.com.elrotor.mobile.common.services.unityar

import android.content.Context

/**
 * AR 扫描服务（SPI，SPIInstance.unityAr；未注册实现时为 null）
 */
interface IUnityArService {
    /** 打开 AR 扫一扫 */
    fun openArScan(context: Context)
}
