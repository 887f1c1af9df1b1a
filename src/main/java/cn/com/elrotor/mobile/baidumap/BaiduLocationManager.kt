/*
 * Wraps the Baidu location SDK in a singleton that takes one-shot, high-accuracy fixes, saves the
 * resolved address and coordinates through SharedPreferencesTools and announces results on RxBus.
 * getInstance builds the manager once under locLock. The constructor sets the privacy flags,
 * initializes the map SDK, creates the LocationClient with the option from getLocationOption and
 * registers the result listener. requestLocation starts the client at most once per five minutes
 * unless forced, and every path through the listener stops the client and posts LocaitonEvent. The
 * manager also listens for background switches and may request a fix then.
 */
package cn.com.elrotor.mobile.baidumap

import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LocaitonEvent
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.network.environment.LocationSuccessEvent
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.google.gson.Gson

class BaiduLocationManager : LifecycleObserver, ForegroundListener {
    private val tag: String = BaiduLocationManager::class.java.simpleName
    private constructor() {
        //隐私开关，在百度地图初始化前调用
        LocationClient.setAgreePrivacy(true)
        SDKInitializer.setAgreePrivacy(ComposeBaseApplication.instance,true)
        //百度地图sdk初始化
        SDKInitializer.initialize(ComposeBaseApplication.instance);
        // BD09LL here matches the "bd09ll" coorType requested in getLocationOption, so the SDK and
        // the location results use the same coordinate type.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //定位项目初始化
        if(locationClient == null){
            //创建LocationClient实例
            locationClient = LocationClient(ComposeBaseApplication.instance);
            //配置定位SDK参数
            locationClient?.setLocOption(getLocationOption())
            //注册定位结果监听，异步获取定位结果
            locationClient?.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // Only GPS, offline and network fixes are usable; any other type, or a null
                    // location, stops the client and still posts LocaitonEvent so that waiting
                    // callers are released.
                    if(location==null || (location?.locType != BDLocation.TypeGpsLocation && location?.locType != BDLocation.TypeOffLineLocation && location?.locType != BDLocation.TypeNetWorkLocation) ){
                        stopLocation()
                        RxBus.getDefault().post(LocaitonEvent())
                        return
                    }
                    // Inside this run block, this is the address string addrStr, which is what
                    // saveLocation receives as its address argument further down.
                    location.addrStr.run {

                    var locationCountry = location.country
                    var locationProvince = location.province
                    var locationCity = location.city
                    var locationTown = location.town
                    var locationDistrict = location.district

                    var locationStreet = location.street
                    var locationStreetNumber = location.streetNumber
                    var locationAdcode = location.adCode
                    var locationLatitude = location.latitude.toString()
                    var locationLongitude = location.longitude.toString()
                    // Only the first POI is kept, serialized to JSON; a null or empty POI list
                    // stores null.
                    var locationPoi = if (location.poiList != null && location.poiList.size > 0)
                        Gson().toJson(location.poiList[0]) else null
                    // replace removes every occurrence of the character, not only a trailing one.
                    if (!TextUtils.isEmpty(locationCity)) {
                        // 市区是地级市时会出现末尾带"市"字， 地名显示空间不够，因此切割掉
                        locationCity = locationCity.replace("市", "")
                        // 湘西统一显示为"湘西"
                        if(locationCity.contains("湘西"))
                            locationCity = "湘西"
                    }
                    when {
                        // An empty city counts as a failed lookup: zeroing lastLocateTime lets the
                        // next requestLocation start at once instead of waiting out five minutes.
                        // The fix is still saved below either way.
                        TextUtils.isEmpty(locationCity) -> {
                            lastLocateTime = 0
                        }
                        else -> {
                            // Only a fix with a city posts LocationSuccessEvent, while
                            // LocaitonEvent is posted after saving in both cases.
                            RxBus.getDefault().post(LocationSuccessEvent())
                        }
                    }

                    (if (TextUtils.isEmpty(locationProvince)) locationProvince else locationProvince.replace("省", "")).let {
                        SharedPreferencesTools.saveLocation(
                            locationCountry,
                            locationLatitude,
                            locationLongitude,
                            it,
                            locationCity,
                            locationCity,
                            locationDistrict,
                            this,
                            locationAdcode,
                            locationTown,
                            locationStreet,
                            locationStreetNumber,
                            locationPoi
                        )
                    }
                    // Stopping after each fix means the single-request client (scanSpan 0) is not
                    // left started, so requestLocation, which only starts a client that is not
                    // started, can start it again.
                    stopLocation()
                    RxBus.getDefault().post(LocaitonEvent())
                    }
                }
            })
        }

        // 监听前后台切换
        ForegroundManager.addListener(this)
    }

    private var locationOption: LocationClientOption? = null
    /**
     * The property initializers here run before the constructor body, so locationClient is always
     * null when the constructor checks it.
     */
    var locationClient: LocationClient? = null
    private var lastLocateTime = 0L

    companion object {
        /**
         * Guards singleton creation and every start and stop of the client.
         */
        val locLock: Any = Any()
        private var instance: BaiduLocationManager? = null

        @JvmStatic
        fun getInstance(): BaiduLocationManager {
            synchronized(locLock) {
                // 项目这边定位比较多，存在多个页面同时调用
                if (instance == null)
                    instance = BaiduLocationManager()
            }
            // instance is never reset, so it stays non-null after the first call.
            return instance!!
        }
    }

    // 后台切换前台
    override fun onEnterForeground() {

    }

    // 前台切后台定位
    override fun onEnterBackground() {
        // 渠道9需要后台静默定位
        if (ComposeBaseApplication.isChannelNine) {
            //权限申请
            DexterExt.requestLocationPermission(
                ForegroundManager.getCurrentActivity(),
                object : DexterExt.CheckPermissionCallback() {
                    override fun onGranted() {
                        requestLocation()
                    }

                    override fun onDenied() {
                    }
                }
            )
        }
    }

    override fun canRunTask(): Boolean = false


    /**
     * 获取定位参数对象
     */
    fun getLocationOption(): LocationClientOption? {
        // Built once and cached; later calls return the same option object.
        if (locationOption == null)
            locationOption = LocationClientOption().apply {
                locationMode =
                    LocationClientOption.LocationMode.Hight_Accuracy //设置定位模式为高精度
                coorType = "bd09ll" //设置返回经纬度坐标类型为百度经纬度坐标
                scanSpan = 0 //设置发起定位请求的间隔，设置为0代表单次定位
                setIsNeedAddress(true) //设置是否返回逆地理地址信息
                // setIsNeedLocationDescribe is called again below with false, and that later call
                // decides the value.
                setIsNeedLocationDescribe(true) //设置是否返回位置语义化信息
                setNeedDeviceDirect(false)
                setLocationNotify(false) //设置是否当卫星定位有效时按照1S/1次频率输出卫星定位结果
                setIgnoreKillProcess(true) //设置是否在stop的时候杀死定位进程
                setIsNeedLocationDescribe(false) //是否需要位置描述信息
                setIsNeedLocationPoiList(true) //是否需要POI结果，可以在BDLocation.getPoiList()中得到
                this.SetIgnoreCacheException(false)
                setOpenGps(true) //设置是否使用gps
                setIsNeedAltitude(false)
            }
        return locationOption
    }

    fun requestLocation(block: Boolean = false) {
        // 开发包停用定位
        if (ComposeBaseApplication.isDebugBuild) {
            return
        }
        synchronized(locLock) {
            // 距上次定位超过5分钟才重新定位
            if (block || System.currentTimeMillis() - lastLocateTime > 300000L) {
                // A running client is not restarted, and lastLocateTime only moves when a start is
                // actually made.
                if (locationClient != null && !locationClient!!.isStarted) {
                    lastLocateTime = System.currentTimeMillis()
                    locationClient!!.start()
                }
            }
        }
    }

    /**
     * 停止定位
     */
    fun stopLocation() {

        // Takes locLock, the same lock requestLocation holds while starting, so a stop and a start
        // never overlap.
        synchronized(locLock){
            locationClient?.stop()
        }

    }
}
