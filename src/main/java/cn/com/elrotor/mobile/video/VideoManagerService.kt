/*
 * Registers, under an ARouter path, a service that forwards every call to static members of
 * VideoManager. init2, startService and stopService pass the context on to its resume, pause and
 * destroy handlers, openVideo stops the current instance if there is one, and isVideoEnabled and
 * handleBackPressed both return its back-press result.
 */
package cn.com.elrotor.mobile.video

import android.app.Activity
import android.content.Context

import cn.com.elrotor.mobile.common.router.video.IVideoManagerService

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/video_manager/service")
class VideoManagerService : IVideoManagerService {

    /**
     * Left empty; of the two init methods, only init2 reaches VideoManager.
     */
    override fun init(context: Context?) {
    }

    override fun init2(context: Context?) {
        VideoManager.onActivityResume(context);
    }

    override fun getServiceName(): String {
        return "XhnVideo";
    }

    override fun startService(context: Context?) {
        VideoManager.onActivityPause(context);
    }

    override fun stopService(context: Context?) {
        VideoManager.onActivityDestroy(context);
    }

    override fun openVideo(context: Context?) {
        VideoManager.getInstance()?.stop()
    }

    override fun isVideoEnabled(): Boolean {
        return VideoManager.handleBackPressed();
    }

    override fun handleBackPressed(): Boolean = VideoManager.handleBackPressed()

    override fun onActivityPause(activity: Activity) = VideoManager.onActivityPause(activity)

    override fun onActivityResume(activity: Activity) = VideoManager.onActivityResume(activity)
}
