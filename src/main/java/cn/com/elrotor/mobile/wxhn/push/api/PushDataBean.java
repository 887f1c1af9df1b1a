/*
 * Captures device, user, location, network and permission state as a Gson-serializable payload,
 * with JSON names set by @SerializedName and every field marked @Expose. Each field is filled by
 * its initializer at construction, reading preferences, Build constants, the application context
 * and static fields of PushDeviceTokenUtil. The values therefore describe the moment the object
 * was created, and request_time holds that moment in milliseconds. All values are strings,
 * including "1"/"0" flags. The only constructor input is the root status, and call_type starts
 * empty.
 */
package cn.com.elrotor.mobile.wxhn.push.api;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.wxhn.UMengApplicationInitHandler;
import cn.com.elrotor.mobile.wxhn.push.PushDeviceTokenUtil;
import cn.com.elrotor.mobile.wxhn.push.UPushConfig;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.snail.antifake.jni.EmulatorDetectUtil;

/**
 * Field initializers run in declaration order before the constructor body. getLocationCoordinates
 * is therefore called once per field: lat uses index 0 and lng uses index 1. getAddressInfo is
 * likewise called four times: city uses 0, province 2, area 4 and country 5. The emulator check,
 * the permission checks and the notification check also run again on every construction. "mac"
 * carries the UMID cached by UMengApplicationInitHandler, not a hardware address, and is "" until
 * that background init has stored it.
 */
@NotProguard
public class PushDataBean {
    /**
     * app_id
     */
    @Expose
    @SerializedName(value = "app_id")
    public String app_id = ComposeBaseApplication.instance.getString(R.string.appid);

    /**
     * app版本
     */
    @Expose
    @SerializedName(value = "app_version")
    public String app_version = ComposeBaseApplication.channelName;

    /**
     * 设备token(deviceToken)
     */
    @Expose
    @SerializedName(value = "device_token")
    public String device_token = SharedPreferencesTools.getDeviceToken();

    /**
     * 设备品牌
     */
    @Expose
    @SerializedName(value = "device_brand")
    public String device_brand = Build.BRAND;

    /**
     * 设备型号
     */
    @Expose
    @SerializedName(value = "device_model")
    public String device_model = Build.MODEL;

    /**
     * 移动站登录用户id
     */
    @Expose
    @SerializedName(value = "user_id")
    public String user_id = SharedPreferencesTools.getUserInfo("uid");

    /**
     * 移动站登录用户昵称
     */
    @Expose
    @SerializedName(value = "user_name")
    public String user_name = SharedPreferencesTools.getUserInfo("nickname");

    /**
     * 用户手机号
     */
    @Expose
    @SerializedName(value = "user_mobile")
    public String user_mobile = SharedPreferencesTools.getUserInfo("mobile");

    /**
     * 经度(longitude)
     */
    @Expose
    @SerializedName(value = "lng")
    public String lng = SharedPreferencesTools.getLocationCoordinates()[1];

    /**
     * 纬度(latitude)
     */
    @Expose
    @SerializedName(value = "lat")
    public String lat = SharedPreferencesTools.getLocationCoordinates()[0];

    /**
     * 国家
     */
    @Expose
    @SerializedName(value = "country")
    public String country = SharedPreferencesTools.getAddressInfo()[5];

    /**
     * 省份
     */
    @Expose
    @SerializedName(value = "province")
    public String province = SharedPreferencesTools.getAddressInfo()[2];

    /**
     * 城市
     */
    @Expose
    @SerializedName(value = "city")
    public String city = SharedPreferencesTools.getAddressInfo()[0];

    /**
     * 区域
     */
    @Expose
    @SerializedName(value = "area")
    public String area = SharedPreferencesTools.getAddressInfo()[4];

    /**
     * Android版本号
     */
    @Expose
    @SerializedName(value = "app_build_version")
    public String app_build_version = String.valueOf(ComposeBaseApplication.versionCode);

    /**
     * 系统版本
     */
    @Expose
    @SerializedName(value = "device_system_version")
    public String device_system_version = String.valueOf(Build.VERSION.SDK_INT);

    /**
     * 是否root(0：正常、1：root)
     */
    @Expose
    @SerializedName(value = "root_status")
    public String root_status = "0";

    /**
     * 通知权限(1：开启、0：关闭)
     */
    @Expose
    @SerializedName(value = "notification_status")
    public String notification_status = NotificationManagerCompat.from(ComposeBaseApplication.instance).areNotificationsEnabled() ? "1" : "0";

    /**
     * 位置权限(1：开启、0：关闭)
     */
    @Expose
    @SerializedName(value = "location_status")
    public String location_status = ComposeBaseApplication.instance.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED ? "0" : "1";

    /**
     * 操作系统；1：Android
     */
    @Expose
    @SerializedName(value = "device_os")
    public String device_os = "1";

    /**
     * 设备标识ID
     */
    @Expose
    @SerializedName(value = "device_id")
    public String device_id = Tools.getDeviceId();

    /**
     * 友盟umid
     */
    @Expose
    @SerializedName(value = "mac")
    public String mac = SharedPreferencesTools.getString(UMengApplicationInitHandler.umidKey, "");

    /**
     * 网络类型
     */
    @Expose
    @SerializedName(value = "network")
    public String network = PushDeviceTokenUtil.network;

    /**
     * wifi名称
     */
    @Expose
    @SerializedName(value = "wifi")
    public String wifi = PushDeviceTokenUtil.wifi;

    /**
     * 运营商
     */
    @Expose
    @SerializedName(value = "carrier")
    public String carrier = PushDeviceTokenUtil.carrier;

    /**
     * oaid
     */
    @Expose
    @SerializedName(value = "oaid")
    public String oaid = SharedPreferencesTools.getString(UPushConfig.oaidKey, "");

    /**
     * 调用类型
     */
    @Expose
    @SerializedName(value = "call_type")
    public String call_type = "";

    /**
     * 请求时间戳
     */
    @Expose
    @SerializedName(value = "request_time")
    public String request_time = String.valueOf(System.currentTimeMillis());

    /**
     * 是否为模拟器
     */
    @Expose
    @SerializedName(value = "emulator_status")
    public String emulator_status = EmulatorDetectUtil.isEmulator(ComposeBaseApplication.instance) ? "1" : "0";

    /**
     * The int is stored as its decimal string, replacing the default "0": 1 becomes "1". Any int
     * is accepted, not just the documented 0 and 1.
     */
    public PushDataBean(int rootStatus) {
        root_status = String.valueOf(rootStatus);
    }
}
