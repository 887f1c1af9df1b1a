package cn.com.elrotor.mobile.common.router.video

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider; every method taking a nullable Context leaves null handling to the
 * implementation.
 */
interface IVideoManagerService : IProvider {

    fun init2(context: Context?)
    fun startService(context: Context?)
    fun stopService(context: Context?)
    fun getServiceName(): String
    fun openVideo(context: Context?);
    fun isVideoEnabled(): Boolean
}
