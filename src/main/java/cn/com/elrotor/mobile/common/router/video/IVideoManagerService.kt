/*
 * Defines, as an ARouter IProvider, a video manager that can be initialized, started, stopped,
 * asked to open video and checked for being enabled. Back-press handling and activity pause and
 * resume have do-nothing defaults, so implementations only override them if needed.
 */
package cn.com.elrotor.mobile.common.router.video

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IVideoManagerService : IProvider {

    fun init2(context: Context?)
    fun startService(context: Context?)
    fun stopService(context: Context?)
    fun getServiceName(): String
    fun openVideo(context: Context?);
    fun isVideoEnabled(): Boolean
    /** 全屏播放等由视频管理处理返回键时为 true */
    fun handleBackPressed(): Boolean = false
    fun onActivityPause(activity: Activity) {}
    fun onActivityResume(activity: Activity) {}
}
