/*
 * Keeps one shared instance of each app service interface, each looked up through VocServiceLoader
 * by its class. All properties are set in the object's initializer in declaration order, so the
 * first access to any member, or a call to warmUp, runs every lookup at once. Properties with a
 * nullable type must be null-checked by callers. Those declared var can be reassigned after
 * loading, while the val ones stay fixed.
 */
package cn.com.elrotor.mobile.common.services

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.mobile.common.services.audio.IAudioPlayerService
import cn.com.elrotor.mobile.common.services.audiorecord.IAudioRecorderService
import cn.com.elrotor.mobile.common.services.gaodemapservice.IGaodeMapService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.scan.IScanService
import cn.com.elrotor.mobile.common.services.search.ISearchService
import cn.com.elrotor.mobile.common.services.share.ShareService
import cn.com.elrotor.mobile.common.services.shortvideo.IShortVideoService
import cn.com.elrotor.mobile.common.services.unityar.IUnityArService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService

import kotlin.jvm.JvmStatic

object SPIInstance {
    /**
     * Runs when SPIInstance is first initialized, not when xhnVideo is first read, so any
     * exception thrown inside load surfaces during that initialization.
     */
    val xhnVideo: IXhnVideoService = VocServiceLoader.load(IXhnVideoService::class.java)
    val audioRecorder: IAudioRecorderService = VocServiceLoader.load(IAudioRecorderService::class.java)
    /**
     * Typed nullable, unlike the vals above it, so every use of local needs a null check or safe
     * call.
     */
    val local: ILocalService? = VocServiceLoader.load(ILocalService::class.java)
    val xiangWen: XiangWenService? = VocServiceLoader.load(XiangWenService::class.java)
    val message: IMessageService =
        VocServiceLoader.load(IMessageService::class.java)
    /**
     * Nullable and reassignable, so code may later replace or clear the loaded location service.
     */
    var location: ILocationService? =
        VocServiceLoader.load(ILocationService::class.java)
    var audioPlayer: IAudioPlayerService = VocServiceLoader.load(IAudioPlayerService::class.java)
    var splash: ISplashService = VocServiceLoader.load(ISplashService::class.java)
    /**
     * Makes the monitor getter and setter static for Java callers. Java reaches the other
     * properties through the object's INSTANCE field.
     */
    @JvmStatic
    var monitor: MonitorService =
        VocServiceLoader.load(MonitorService::class.java)
    var share: ShareService = VocServiceLoader.load(ShareService::class.java)
    var updateApp: UpdateAppService =
        VocServiceLoader.load(UpdateAppService::class.java)
    var xinHuNanHao: IXinHuNanHaoService =
        VocServiceLoader.load(IXinHuNanHaoService::class.java)
    var zhengWu: IZhengWuService? = VocServiceLoader.load(IZhengWuService::class.java)
    var media: IMediaService =
        VocServiceLoader.load(IMediaService::class.java)
    var unityAr: IUnityArService? = VocServiceLoader.load(IUnityArService::class.java)
    var news: INewsService = VocServiceLoader.load(INewsService::class.java)
    var searchService: ISearchService = VocServiceLoader.load(ISearchService::class.java)
    var umeng: IUmengService =
        VocServiceLoader.load(IUmengService::class.java)
    var common: ICommonService = VocServiceLoader.load(ICommonService::class.java)
    var login: ILoginService = VocServiceLoader.load(ILoginService::class.java)
    var scan: IScanService =
        VocServiceLoader.load(IScanService::class.java)
    var newsListFragment: INewsListFragmentService =
        VocServiceLoader.load(INewsListFragmentService::class.java)
    var gaodeMap: IGaodeMapService? =
        VocServiceLoader.load(IGaodeMapService::class.java)
    var shortVideo: IShortVideoService? = VocServiceLoader.load(IShortVideoService::class.java)
    /**
     * This is the last lookup. Because warmUp has an empty body, calling it only forces the
     * initialization that runs all of these assignments.
     */
    var unimp: IUnimpService? =
        VocServiceLoader.load(IUnimpService::class.java)

    /**
     * 预热方法，让类加载器初始化各个字段
     */
    @JvmStatic
    fun warmUp() {

    }
}
